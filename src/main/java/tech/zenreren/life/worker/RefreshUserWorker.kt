/*
 * Refreshes the cached profile of the logged-in user. It reads the user's uid from CacheUtil,
 * calls UserApi.getUser, and passes the response fields into a UserRequestBody. That body is
 * handed to CacheUtil.updateUser, with the avatar swapped for whatever saveToLocal returns. A
 * login check must come first, and the avatar must be converted before the update.
 */
package tech.zenreren.life.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.remote.api.UserApi
import tech.zenreren.life.util.CacheUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import tech.zenreren.life.remote.request.UserRequestBody
import tech.zenreren.life.util.saveToLocal

@HiltWorker
class RefreshUserWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val userService: UserApi
) : CoroutineWorker(context, workerParams) {
    /**
     * Reloads the logged-in user's profile from the server and stores it through
     * CacheUtil.updateUser.
     */
    override suspend fun doWork(): Result {
        // The check runs before the network call, so a logged-out user's uid is never sent to
        // getUser.
        if (CacheUtil.user.isLogin.not()) return Result.failure()
        // Unlike RefreshSelfBioWorker, there is no try/catch here. Exceptions from getUser,
        // saveToLocal or updateUser propagate out of doWork instead of becoming Result.failure().
        val userResponse = userService.getUser(CacheUtil.user.uid)
        return if (userResponse.isSuccess) {
            val user = userResponse.data
            val name = user.name
            val pro = user.pro
            val email = user.email
            val wechat = user.wechat
            val proExpire = user.proExpire
            val birth = user.birth
            val mediaSlots = user.mediaSlots
            val mediaEverSlots = user.mediaEverSlots
            val hasContacts = user.hasContacts
            val avatar = user.avatar
            // The cache receives localUrl, not the server's avatar value. saveToLocal runs inside
            // doWork, so a slow conversion delays the whole refresh.
            val localUrl = saveToLocal(applicationContext, avatar)
            val journalPrivacy = user.journalPrivacy
            val membershipType = user.membershipType
            val cradle = user.cradle
            val cradleWillPrivacy = user.cradleWillPrivacy
            val cradleBioPrivacy = user.cradleBioPrivacy
            val cradleJournalPrivacy = user.cradleJournalPrivacy
            val cradlePhone = user.cradlePhone
            val cradleEmail = user.cradleEmail
            val cradleContact = user.cradleContact
            val cradleContactEmail = user.cradleContactEmail
            val cradleContactPhone = user.cradleContactPhone
            // name is the only positional argument and must stay first to match the constructor's
            // first parameter. All other fields are named, so their order can change freely, but a
            // renamed constructor parameter breaks this call.
            CacheUtil.updateUser(
                UserRequestBody(
                    name,
                    birth = birth,
                    avatar = localUrl,
                    wechat = wechat,
                    email = email,
                    journalPrivacy = journalPrivacy,
                    membershipType = membershipType,
                    mediaSlots = mediaSlots,
                    mediaEverSlots = mediaEverSlots,
                    hasContacts = hasContacts,
                    pro = pro,
                    proExpire = proExpire,
                    cradle = cradle,
                    cradleWillPrivacy = cradleWillPrivacy,
                    cradleBioPrivacy = cradleBioPrivacy,
                    cradleJournalPrivacy = cradleJournalPrivacy,
                    cradlePhone = cradlePhone,
                    cradleEmail = cradleEmail,
                    cradleContact = cradleContact,
                    cradleContactEmail = cradleContactEmail,
                    cradleContactPhone = cradleContactPhone
                )
            )
            Result.success()
        } else {
            // On an unsuccessful response the cached user is left unchanged, since updateUser is
            // only reached in the success branch.
            Result.failure()
        }
    }
}
