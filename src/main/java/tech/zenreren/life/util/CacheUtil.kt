/*
 * Persists app-wide flags and the signed-in user's profile in MMKV through property delegates:
 * reading a property loads the stored value, and assigning it writes the value back. The search
 * history and the backup list are kept as plain strings, a comma-joined list and JSON
 * respectively, and the helpers here convert them. updateUser merges a request body into the
 * stored user and assigns the result back so it is saved. resetUserData clears only the
 * user-related entries.
 */
package tech.zenreren.life.util

import backup.BackupItem

import com.dylanc.longan.logError
import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.mmkvInt
import com.dylanc.mmkv.mmkvLong
import com.dylanc.mmkv.mmkvString
import com.dylanc.mmkv.mmkvParcelable

import com.google.gson.GsonBuilder

import com.google.gson.reflect.TypeToken

import tech.zenreren.life.remote.request.UserRequestBody
import tech.zenreren.life.remote.response.UserResponse

object CacheUtil : MMKVOwner() {
        private val gson = GsonBuilder().apply {
            /**
             * 关闭 HTML 安全转义
             */
            disableHtmlEscaping()
        }.create()
    /**
     * Until something has been stored, reading user yields a fresh UserResponse().
     */
    var user: UserResponse by mmkvParcelable(UserResponse())
    var firstOpen:Boolean by mmkvBool(true)
    var isHideGuide:Boolean by mmkvBool(false)
    var isDevModel:Boolean by mmkvBool(false)
    var isAgreePrivacy:Boolean by mmkvBool(false)
    var isShowNineGuide:Boolean by mmkvBool(true)
    var uploadToken:String by mmkvString()
    var isAppLocked:Boolean by mmkvBool(false)//是否已经开启了应用锁
    var lockValue:String by mmkvString()//锁的值
    var lockErrorTime:Long by mmkvLong()
    var uiMode:Int by mmkvInt()
    var nineRefreshTime:Long by mmkvLong()
    var nineJournals:String by mmkvString()
    var isShowPastToday:Boolean by mmkvBool(false)
    var historySearch:String by mmkvString()
    var backupDataStr:String by mmkvString()//备份数据字符串
    /**
     * Subclassing TypeToken keeps the generic List<BackupItem> type available at runtime, which
     * Gson needs in order to build each element as a BackupItem.
     */
    class BackupListType  : TypeToken<List<BackupItem>>()
    fun parseBackupData(): List<BackupItem> {
        // Any exception thrown during parsing is logged and turned into an empty list, so a
        // corrupt backup string never reaches the caller as an exception.
        return try {
            gson.fromJson(backupDataStr, BackupListType().type)
        } catch (e: Exception) {
            // 以调用处的类名作为日志标签
            logError("解析备份数据失败：" + e)
            emptyList()
        }
    }
    /**
     * firstOpen, privacy consent, uploadToken, uiMode and the other entries keep their stored
     * values.
     */
    fun resetUserData() {
        user = UserResponse()
        isAppLocked = false
        isShowPastToday = false
        historySearch = ""
        lockValue = ""
    }
    fun addHistorySearch(search: String) {
        if (historySearch.isEmpty()) {
            historySearch = search
        }else{
            // The history is kept newest first. With "b,a" stored, adding "c" gives "c,b,a".
            // Adding "a" again leaves the string unchanged rather than moving it to the front.
            val hislist = historySearch.split(',').toMutableList()
            if (!hislist.contains(search)) {
                hislist.add(0, search)
                historySearch = hislist.joinToString(",")
            }
        }
    }
    fun updateUser(userRequestBody: UserRequestBody){
        // Each non-null request field overwrites the matching user field, and null fields keep the
        // current value. Assigning the result back to user goes through the delegate, which is
        // what writes the merged profile to storage.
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
            userRequestBody.membershipType?.let { membershipType = it }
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
        // Logged at ERROR level, so it appears under error-only log filters.
        logError("更新用户信息：$user")
    }

}
