package tech.zenreren.life.util

import android.util.Log

import backup.BackupItem

import com.dylanc.mmkv.a
import com.dylanc.mmkv.a_2
import com.dylanc.mmkv.b
import com.dylanc.mmkv.c
import com.dylanc.mmkv.d
import com.dylanc.mmkv.e
import com.dylanc.mmkv.mmkvParcelable

import json.JsonConverterBuilder

import reflect.TypeHolder

import tech.zenreren.life.remote.request.UserRequestBody
import tech.zenreren.life.remote.response.UserResponse

object CacheUtil : a_2() {
        private val gson = JsonConverterBuilder().apply {
            /**
             * 关闭 HTML 安全转义
             */
            escapeHtml = false
        }.build()
    var user: UserResponse by mmkvParcelable(UserResponse())
    var firstOpen:Boolean by a(true)
    var isHideGuide:Boolean by a(false)
    var isDevModel:Boolean by a(false)
    var isAgreePrivacy:Boolean by a(false)
    var isShowNineGuide:Boolean by a(true)
    var uploadToken:String by d()
    var isAppLocked:Boolean by a(false)//是否已经开启了应用锁
    var lockValue:String by d()//锁的值
    var lockErrorTime:Long by c()
    var uiMode:Int by b()
    var nineRefreshTime:Long by c()
    var nineJournals:String by e()
    var isShowPastToday:Boolean by a(false)
    var historySearch:String by e()
    var backupDataStr:String by e()//备份数据字符串
    class BackupListType  : TypeHolder<List<BackupItem>>()
    /**
     * Any parse failure is logged and yields an empty list instead of throwing.
     */
    fun parseBackupData(): List<BackupItem> {
        return try {
            gson.fromJson(backupDataStr, BackupListType().type)
        } catch (e: Exception) {
            // 以调用处的类名作为日志标签
            val element = Thread.currentThread().stackTrace.find { !com.dylanc.longan.c(it) }
            com.dylanc.longan.d(Log.ERROR, "解析备份数据失败：" + e, element?.let { com.dylanc.longan.a(it) } ?: "", null)
            emptyList()
        }
    }
    /**
     * Clears only account-bound values. firstOpen, uiMode, the guide flags and isAgreePrivacy are
     * kept.
     */
    fun resetUserData() {
        user = UserResponse()
        isAppLocked = false
        isShowPastToday = false
        historySearch = ""
        lockValue = ""
    }
    /**
     * Stored as one comma-joined string, newest first. A term already present is skipped, not
     * moved up: "a,b" plus "c" gives "c,a,b", then adding "a" leaves it unchanged. A term
     * containing a comma is split into several entries when read back.
     */
    fun addHistorySearch(search: String) {
        if (historySearch.isEmpty()) {
            historySearch = search
        }else{
            val hislist = historySearch.split(',').toMutableList()
            if (!hislist.contains(search)) {
                hislist.add(0, search)
                historySearch = hislist.joinToString(",")
            }
        }
    }
    fun updateUser(userRequestBody: UserRequestBody){
        // Only non-null request fields overwrite. The edited object is assigned back so the
        // delegate setter stores it.
        user = user.apply {
            userRequestBody.name?.let { name = it }

            userRequestBody.nickname?.let { nickname = it }
            userRequestBody.avatar?.let { avatar = it }
            userRequestBody.birth?.let { birth = it }
            userRequestBody.email?.let { email = it }
            userRequestBody.wechat?.let { wechat = it }
            // Int 类型的属性更新
            userRequestBody.pro?.let { pro = it.toInt() }
            // Long 类型的属性更新
            userRequestBody.proExpire?.let { proExpire = it.toLong() }
            userRequestBody.mediaSlots?.let { mediaSlots = it.toInt() }
            userRequestBody.mediaEverSlots?.let { mediaEverSlots = it.toInt() }
            userRequestBody.hasContacts?.let { hasContacts = it.toInt() }
            userRequestBody.journalPrivacy?.let { journalPrivacy = it.toInt() }
            userRequestBody.cradle?.let { cradle = it.toInt() }
            userRequestBody.cradleEmail?.let { cradleEmail = it }
            userRequestBody.cradlePhone?.let { cradlePhone = it }
            userRequestBody.cradleContact?.let { cradleContact = it }
            userRequestBody.cradleContactEmail?.let { cradleContactEmail = it }
            userRequestBody.cradleContactPhone?.let { cradleContactPhone = it }
            userRequestBody.cradleWillPrivacy?.let { cradleWillPrivacy = it.toInt() }
            userRequestBody.cradleBioPrivacy?.let { cradleBioPrivacy = it.toInt() }
            userRequestBody.cradleJournalPrivacy?.let { cradleJournalPrivacy = it.toInt() }
        }
        // 以调用处的类名作为日志标签
        val element = Thread.currentThread().stackTrace.find { !com.dylanc.longan.c(it) }
        // Logged at ERROR level, so it appears under error-only log filters.
        com.dylanc.longan.d(Log.ERROR, "更新用户信息：$user", element?.let { com.dylanc.longan.a(it) } ?: "", null)
    }

}
