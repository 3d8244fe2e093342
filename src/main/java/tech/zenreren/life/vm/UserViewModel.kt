/*
 * Coordinates account actions for the UI: each public method except uploadContacts launches a
 * coroutine in viewModelScope, calls UserApi, and reports results by updating CacheUtil, LiveData
 * fields or named FlowBus channels. Successful logins store the returned user in CacheUtil.user,
 * announce the login state and schedule background refresh work through WorkManager. Logout and
 * account deletion both go through clearUserCache, which wipes the cached user and local tables.
 * Most calls read CacheUtil.user.uid, so they act on whichever user CacheUtil currently holds. API
 * exceptions are caught by runCatching in every launched method, while uploadContacts lets them
 * reach its caller.
 */
package tech.zenreren.life.vm

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.remote.api.UserApi
import com.dylanc.longan.isIgnorable
import com.dylanc.longan.log
import com.dylanc.longan.simpleClassName
import com.google.gson.Gson
import kotlinx.coroutines.launch
import tech.zenreren.life.bus.FlowBus
import tech.zenreren.life.db.AppDataBase
import tech.zenreren.life.remote.request.ContactUploadBody
import tech.zenreren.life.remote.request.Login
import tech.zenreren.life.remote.request.LoginWX
import tech.zenreren.life.remote.request.UserRequestBody
import tech.zenreren.life.remote.response.UserResponse
import tech.zenreren.life.remote.response.WXPayResponse
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.util.buildOneTimeWorkRequest
import tech.zenreren.life.util.imagesDirectory
import tech.zenreren.life.util.saveToLocal
import tech.zenreren.life.worker.InitJournalWorker
import tech.zenreren.life.worker.QiNiuTokenWorker
import tech.zenreren.life.worker.RefreshJournalWorker
import tech.zenreren.life.worker.RefreshMediaWorker
import tech.zenreren.life.worker.RefreshSelfBioWorker
import tech.zenreren.life.worker.RefreshUserWorker
import tech.zenreren.life.worker.UpdateUserWorker
import java.util.concurrent.TimeUnit

/**
 * Dependencies are passed in through the constructor. The Context is used for WorkManager and for
 * saving the avatar locally.
 */
class UserViewModel(
    private val userService: UserApi,
    private val appDataBase: AppDataBase,
    private val context: Context,
    private val gson: Gson
) : ViewModel() {

    private val _user by lazy {
        MutableLiveData<UserResponse>()
    }
    /**
     * Reading _user here forces the lazy delegate to run during construction. Observers receive
     * the same mutable instance that getMyInfo writes to.
     */
    val userLiveData: MutableLiveData<UserResponse> = _user

    /**
     * Holds the order string from a successful Alipay request. It is set only by getAliOrderInfo.
     */
    val aliOrderInfoLazy: MutableLiveData<String> by lazy { MutableLiveData() }

    /**
     * Holds the whole WeChat payment response, whether or not that response reports success.
     */
    val wxOrderInfoLazy: MutableLiveData<WXPayResponse> by lazy {
        MutableLiveData()
    }

    /**
     * Resets both in-memory caches before touching the database, so observers of CacheUtil stop
     * seeing the old user first.
     */
    private suspend fun clearUserCache() {
        CacheUtil.user = UserResponse()
        CacheUtil.uploadToken = ""
        // Deleting the three tables in one transaction means a failure cannot leave some tables
        // cleared and others intact.
        appDataBase.withTransaction {
            appDataBase.mediaDao().deleteAll()
            appDataBase.bioDao().deleteAll()
            appDataBase.journalDao().deleteAll()
        }
        // The InitJournalWorker is enqueued only after the tables are emptied.
        WorkManager.getInstance(context)
            .enqueue(OneTimeWorkRequestBuilder<InitJournalWorker>().build())
    }

    /**
     * A thrown exception makes getOrNull return null, so nothing is posted and the caller gets no
     * result on that path.
     */
    fun bindEmail(email: String, code: String) {
        viewModelScope.launch {
            runCatching {
                userService.bindEmail(CacheUtil.user.uid, Login(email, code))
            }.getOrNull()?.let { r ->
                if (r.isSuccess) {
                    // getMyInfo launches its own coroutine and returns at once, so the bind result
                    // below is posted before the refreshed profile arrives.
                    getMyInfo()
                }
                // Posts the bound email on success and an empty string otherwise.
                FlowBus.getBus("bind-email-result")
                    .post(this, if (r.isSuccess) email else "")
            }
        }
    }

    fun bindWX(code: String) {
        viewModelScope.launch {
            runCatching {
                userService.bindWeixin(CacheUtil.user.uid, LoginWX(code))
            }.getOrNull()?.let { r ->
                if (r.isSuccess) {
                    // Only the wechat field is sent to CacheUtil.updateUser; the other fields keep
                    // their defaults in the request body.
                    CacheUtil.updateUser(UserRequestBody(wechat = r.data.wechat))
                }
                FlowBus.getBus("bind-wx-result").post(this, r.isSuccess)
            }
        }
    }

    fun deleteUser() {
        viewModelScope.launch {
            runCatching {
                userService.deleteUser(CacheUtil.user.uid)
            }.getOrNull()?.let { r ->
                if (r.isSuccess) {
                    // The local cache is cleared only when the server confirms the deletion. On
                    // failure, the session stays logged in.
                    clearUserCache()
                    FlowBus.getBus("login-state").post(this, false)
                }
                FlowBus.getBus("hint-message")
                    .post(this, if (r.isSuccess) "" else "")
            }
        }
    }

    fun getAliOrderInfo(productId: String) {
        viewModelScope.launch {
            // The Result is kept instead of being unwrapped, so success and exception can be
            // checked separately below.
            val r = runCatching {
                userService.getAliPayment(
                    CacheUtil.user.uid, productId
                )
            }
            r.getOrNull()?.let { resp ->
                if (resp.isSuccess) {
                    // A response that is not successful sets nothing and posts nothing. Only a
                    // thrown exception reaches the hint below.
                    aliOrderInfoLazy.value = resp.msg
                }
            }
            if (r.exceptionOrNull() != null) {
                FlowBus.getBus("hint-message").post(
                    this,
                    ""
                )
            }
        }
    }

    fun getCode(email: String) {
        viewModelScope.launch {
            val r = runCatching {
                userService.sendMailCode(Login(email, ""))
            }
            // A response without success and a thrown exception both produce the same failure
            // text.
            val msg = r.getOrNull()?.let {
                if (it.isSuccess) "验证码发送成功" else "验证码发送失败"
            } ?: "验证码发送失败"
            FlowBus.getBus("").post(this, msg)
        }
    }

    fun getMyInfo() {
        viewModelScope.launch {
            // Only onFailure handles thrown exceptions. A response that is not successful is
            // silently ignored.
            runCatching { userService.getUser(CacheUtil.user.uid) }
                .onSuccess { resp ->
                    if (resp.isSuccess) {
                        val user = resp.data
                        // saveToLocal may return null. In that case the previously cached avatar
                        // is kept instead of the remote one.
                        val localAvatar = saveToLocal(context, user.avatar) ?: CacheUtil.user.avatar
                        val userRequest = UserRequestBody(
                            name = user.name,
                            nickname = user.nickname,
                            birth = user.birth,
                            avatar = localAvatar, wechat = user.wechat,
                            email = user.email,
                            mediaSlots = user.mediaSlots,
                            mediaEverSlots = user.mediaEverSlots, hasContacts = user.hasContacts,
                            pro = user.pro, proExpire = user.proExpire
                        )
                        // The merged cache entry, not the raw response, is published, so the local
                        // avatar path reaches observers.
                        CacheUtil.updateUser(userRequest)
                        _user.value = CacheUtil.user
                    }
                }.onFailure {
                    // Error log tagged with the first stack frame the logger does not skip
                    val frame = Thread.currentThread().stackTrace.firstOrNull { element -> !element.isIgnorable }
                    log(Log.ERROR, frame?.let { element -> element.simpleClassName } ?: "", "${it.message}", null)
                }
        }
    }

    fun getWXOrderInfo(productId: String) {
        viewModelScope.launch {
            val r = runCatching {
                userService.getWeixinPayment(CacheUtil.user.uid, productId)
            }
            // Unlike the Alipay path, the response is published without checking isSuccess.
            r.getOrNull()?.let { resp ->
                wxOrderInfoLazy.value = resp
            }
            if (r.exceptionOrNull() != null) {
                FlowBus.getBus("hint-message").post(
                    this,
                    ""
                )
            }
        }
    }

    /**
     * The email and verification code are sent to createUser, which serves as both sign-up and
     * login.
     */
    fun login(email: String, code: String) {
        viewModelScope.launch {
            val r = runCatching { userService.createUser(Login(email, code)) }
            r.getOrNull()?.let { resp ->
                if (resp.isSuccess) {
                    // The user is cached before any worker is scheduled, so workers that read
                    // CacheUtil see the new uid.
                    CacheUtil.user = resp.data
                    FlowBus.getBus("login-state").post(this, true)
                    FlowBus.getBus("hint-message").post(this, "")
                    // REPLACE swaps out any schedule already held under the same unique name, so
                    // repeated logins do not stack duplicate periodic jobs. The token worker
                    // repeats every 50 minutes.
                    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                        "", ExistingPeriodicWorkPolicy.REPLACE,
                        PeriodicWorkRequestBuilder<QiNiuTokenWorker>(50, TimeUnit.MINUTES).build()
                    )
                    // Fifteen minutes is the shortest interval WorkManager accepts for periodic
                    // work.
                    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                        "refresh-user-info",
                        ExistingPeriodicWorkPolicy.REPLACE,
                        PeriodicWorkRequestBuilder<RefreshUserWorker>(
                            15, TimeUnit.MINUTES
                        ).build()
                    )
                    // The request is built first so its id can be published, letting observers
                    // track the journal refresh before it is enqueued.
                    val wr = buildOneTimeWorkRequest(RefreshJournalWorker::class.java)
                    FlowBus.getBus("refresh-journal-worker-id")
                        .post(this, wr.id)
                    // The chain runs journal, then self bio, then media. Each step starts only
                    // after the previous one succeeds.
                    WorkManager.getInstance(context)
                        .beginWith(wr)
                        .then(buildOneTimeWorkRequest(RefreshSelfBioWorker::class.java))
                        .then(buildOneTimeWorkRequest(RefreshMediaWorker::class.java))
                        .enqueue()
                } else {
                    FlowBus.getBus("hint-message").post(this, "")
                }
            }
            if (r.exceptionOrNull() != null) {
                FlowBus.getBus("hint-message").post(this, "")
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            // The qualified call makes it explicit that clearUserCache belongs to the view model
            // rather than the coroutine scope. It suspends until the tables are cleared, so
            // login-state is posted only afterwards.
            this@UserViewModel.clearUserCache()
            FlowBus.getBus("login-state").post(this, false)
            FlowBus.getBus("hint-message").post(this, "")
        }
    }

    fun updateMyInfo(userRequest: UserRequestBody) {
        viewModelScope.launch {
            // The cache is updated before the request, so the UI reflects the change even if the
            // network call fails.
            CacheUtil.updateUser(userRequest)
            // Only a thrown exception schedules a retry. A server response that reports failure
            // leaves the local change unsynced.
            runCatching {
                userService.updateUser(CacheUtil.user.uid, userRequest)
            }.onFailure {
                // Retry the update later through a worker
                WorkManager.getInstance(context).enqueue(
                    buildOneTimeWorkRequest(
                        UpdateUserWorker::class.java,
                        Data.Builder().putString("request", gson.toJson(userRequest)).build()
                    )
                )
            }
        }
    }

    /**
     * Not launched in viewModelScope: the caller's coroutine suspends on the call, and any
     * exception propagates to it.
     */
    suspend fun uploadContacts(contacts: List<String>) =
        userService.uploadContacts(CacheUtil.user.uid, ContactUploadBody(contacts))

    fun wxLogin(code: String) {
        viewModelScope.launch {
            val r = runCatching { userService.loginWeixin(LoginWX(code)) }
            r.getOrNull()?.let { resp ->
                if (resp.isSuccess) {
                    val user = resp.data
                    // The rewrite is skipped for an empty avatar, which is left as received.
                    if (user.avatar.isNotEmpty()) {
                        // Point the avatar at its .png under imagesDirectory
                        user.avatar =
                            user.avatar.split(*charArrayOf()).first().split(*charArrayOf()).last()
                                .let {
                                    if (it.endsWith("")) "$imagesDirectory/${it.split("")[1]}.png"
                                    else "$imagesDirectory/$it.png"
                                }
                    }
                    // Logs the rewritten avatar path, tagged with the first stack frame the logger
                    // does not skip.
                    val frame = Thread.currentThread().stackTrace.firstOrNull { element -> !element.isIgnorable }
                    log(Log.ERROR, frame?.let { element -> element.simpleClassName } ?: "", "avatar:${user.avatar}", null)
                    // resp.data is the same object as user, so the rewritten avatar is what gets
                    // cached.
                    CacheUtil.user = resp.data
                    FlowBus.getBus("login-state").post(this, true)
                    FlowBus.getBus("hint-message").post(this, "")
                    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                        "",
                        ExistingPeriodicWorkPolicy.REPLACE,
                        PeriodicWorkRequestBuilder<QiNiuTokenWorker>(
                            50,
                            TimeUnit.MINUTES
                        ).build()
                    )
                    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                        "refresh-user-info",
                        ExistingPeriodicWorkPolicy.REPLACE,
                        PeriodicWorkRequestBuilder<RefreshUserWorker>(
                            15, TimeUnit.MINUTES
                        ).build()
                    )
                    val wr = buildOneTimeWorkRequest(RefreshJournalWorker::class.java)
                    FlowBus.getBus("refresh-journal-worker-id")
                        .post(this, wr.id)
                    // Unlike login, this chain refreshes media before the self bio.
                    WorkManager.getInstance(context)
                        .beginWith(wr)
                        .then(buildOneTimeWorkRequest(RefreshMediaWorker::class.java))
                        .then(buildOneTimeWorkRequest(RefreshSelfBioWorker::class.java))
                        .enqueue()
                } else {
                    FlowBus.getBus("hint-message").post(this, "")
                }
            }
            if (r.exceptionOrNull() != null) {
                FlowBus.getBus("hint-message").post(this, "")
            }
        }
    }
}
