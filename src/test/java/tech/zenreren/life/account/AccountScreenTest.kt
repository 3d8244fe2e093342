/*
 * Exercises the account screen against the test server. Each test signs a user in, switches
 * MainActivity to the settings tab, taps the account row, and builds AccountActivity from the
 * intent that MainActivity started for a result. Edits go through DialogX input dialogs and are
 * checked both on screen and in the server's copy of the user via serverUser. The picture picker's
 * and WeChat's answers are handed in by hand, and the results of log-out and deletion are returned
 * to MainActivity.
 */
package tech.zenreren.life.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.work.WorkInfo
import app.di.ViewModelFactory
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.utils.DoubleUtils
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tech.zenreren.life.R
import tech.zenreren.life.TestServer
import tech.zenreren.life.remote.request.UserRequestBody
import tech.zenreren.life.remote.response.UserResponse
import tech.zenreren.life.ui.activity.AccountActivity
import tech.zenreren.life.ui.activity.MainActivity
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.vm.UserViewModel
import tech.zenreren.life.worker.UpdateUserWorker
import tech.zenreren.life.wxapi.WXEntryActivity
import java.io.File
import com.kongzue.dialogx.R as DialogX

/** Issue 6, job 4: the account screen. */
@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {
    /**
     * Set by openAccount and shared by the helpers and assertions of a single test.
     */
    private lateinit var user: UserResponse
    private lateinit var main: MainActivity
    private lateinit var launch: Intent
    private lateinit var account: AccountActivity

    /** Signed in, the settings tab's account row opens the account screen through MainActivity.loginLauncher. */
    private fun openAccount(signIn: () -> UserResponse = { TestServer.signIn() }, fromLauncher: Boolean = false) {
        // signIn is a parameter, so a test can start from a WeChat user instead of a mail user.
        user = signIn()
        CacheUtil.isAgreePrivacy = true
        // Starting through the splash, as the launcher does, is what gives the app an upload
        // token; otherwise MainActivity is built directly.
        main = if (fromLauncher) launchApp() else Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.tab_setting
        // The row is waited for rather than assumed, since it appears only after the looper has
        // run the tab switch.
        idleUntil { main.shows(R.id.account_view) }
        main.view<View>(R.id.account_view).tap()
        // The intent started for a result is kept in launch, so confirmAndReturn can later deliver
        // the account screen's result against it.
        launch = shadowOf(main).nextStartedActivityForResult.intent
        account = Robolectric.buildActivity(AccountActivity::class.java, launch).setup().get()
        // Waiting until the shown nickname equals the stored user's means the screen has loaded
        // before a test taps anything.
        idleUntil { account.view<TextView>(R.id.nick_name).text == CacheUtil.user.nickname }
    }

    /** Types into the input dialog shown and confirms it. */
    private fun input(text: String) {
        // DialogX shows its input dialog in the activity's window, so its views are found through
        // account.view.
        account.view<EditText>(DialogX.id.txt_input).setText(text)
        account.view<View>(DialogX.id.btn_selectPositive).tap()
    }

    /**
     * A depth-first search for the first Button whose text equals text. It returns null when none
     * matches, which the caller's !! turns into a failure.
     */
    private fun button(root: View, text: String): Button? = when {
        root is Button && root.text == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { button(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theNicknameAndOnceTheRealNameAndBirthday() {
        openAccount()
        account.view<View>(R.id.nick_name).tap()
        input("Annie")
        // The server's copy is polled first, so the screen is checked only after the update has
        // reached the server.
        idleUntil { serverUser(user)["nickname"].asString == "Annie" }
        assertEquals("Annie", account.view<TextView>(R.id.nick_name).text.toString())

        account.view<View>(R.id.user_name).tap()
        input("Ann Lee")
        idleUntil { serverUser(user)["name"].asString == "Ann Lee" }
        // A second tap on the real-name row must not open the input dialog again, because the name
        // can be set only once.
        account.view<View>(R.id.user_name).tap()
        assertFalse(account.shows(DialogX.id.txt_input))

        // the birthday: a word of warning, then the date picker
        account.view<View>(R.id.user_birth).tap()
        // This positive button dismisses the warning. The date picker is then the latest platform
        // dialog, and its confirm button is found by its label.
        account.view<View>(DialogX.id.btn_selectPositive).tap()
        button(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.performClick()
        // The picker is confirmed without changing its date, so the stored birthday is today's
        // date in yyyy-MM-dd form.
        idleUntil { serverUser(user)["birth"].asString == LocalDate().toString("yyyy-MM-dd") }
        account.view<View>(R.id.user_birth).tap()
        assertFalse(account.shows(DialogX.id.btn_selectPositive))
    }

    @Test
    fun aNicknameSentWhileTheServerIsOutOfReachIsRetriedLater() {
        // point() runs first because it sets life.baseUrl itself; the override that follows sends
        // the app's requests to a port where nothing listens.
        TestServer.point()
        // nothing listens on this local port: the server cannot be reached
        System.setProperty("life.baseUrl", "http://127.0.0.1:9/")
        // A bare user with only a uid is enough for the update to be attempted; nobody is signed
        // in on the server.
        CacheUtil.user = UserResponse().apply { uid = "u1" }
        // The view model is made directly through the app's factory, with no screen, so only the
        // update and its hand-off to work are exercised.
        ViewModelFactory.of(TestServer.app).create(UserViewModel::class.java).updateMyInfo(UserRequestBody(nickname = "Annie"))
        // ENQUEUED after a run means the worker asked to be retried, and single() requires that
        // there is exactly one such work.
        assertEquals(WorkInfo.State.ENQUEUED, TestServer.awaitWorkers(UpdateUserWorker::class.java).single().state)
    }

    /** Taps the avatar and picks a picture in PictureSelector. */
    private fun pickAvatar() {
        // The read-media permission is granted up front, so the avatar tap goes on to the picker.
        shadowOf(TestServer.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // PictureSelector keeps the time of its last call in a static field, which outlives a test's clock
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        account.view<View>(R.id.user_avatar).tap()
        // The picker itself never runs; its result is delivered below against the intent the app
        // started.
        val selector = shadowOf(account).nextStartedActivityForResult.intent
        val photo = File(TestServer.app.cacheDir, "me.png")
        // A real 40×40 red PNG in the cache directory gives the app a readable file to process and
        // upload.
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = LocalMedia().apply { realPath = photo.path; path = photo.path }
        // The picker hands back its selection as this list under
        // PictureConfig.EXTRA_RESULT_SELECTION.
        shadowOf(account).receiveResult(selector, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(picked)))
    }

    @Test
    fun anewAvatarBecomesTheCover() {
        // Started through the launcher, so the app holds an upload token and the upload can
        // succeed.
        openAccount(fromLauncher = true)
        pickAvatar()
        // A non-empty avatar on the server means both the upload and the user update went through.
        idleUntil { serverUser(user)["avatar"].asString.isNotEmpty() }
        // the stored user holds it at once, so the settings tab shows it
        idleUntil { CacheUtil.user.avatar.endsWith("/me.png") }
        // The stored avatar is a local file path at this point, and that file must exist.
        assertTrue(File(CacheUtil.user.avatar).exists())
    }

    @Test
    fun anAvatarThatCannotBeUploadedSaysSo() {
        openAccount() // the app was not started through its launcher: it holds no upload token
        val before = CacheUtil.user.avatar
        pickAvatar()
        // The failure is seen only through the latest toast, whose text must match exactly.
        idleUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text == "头像上传失败，稍后自动重试" }
        // When the upload fails, neither the stored user nor the server's copy changes.
        assertEquals(before, CacheUtil.user.avatar)
        assertEquals("", serverUser(user)["avatar"].asString)
    }

    @Test
    fun bindWeChat() {
        installWeChat()
        openAccount()
        // Tapping the WeChat row sends an auth request to the faked WeChat package; its state has
        // to be echoed back in the answer.
        account.view<View>(R.id.bind_wx).tap()
        // The packed request is unpacked into a SendAuth.Req, so its state can be copied into the
        // answer below.
        val request = SendAuth.Req(nextWeChatRequest())
        answerFromWeChat(SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            // A unique code, so the server's convention yields a WeChat identity no other test has
            // used.
            code = unique("ann")
            state = request.state
        }, WXEntryActivity::class.java)
        // The screen's label is waited for first; after that, the server must hold a non-empty
        // wechat field.
        idleUntil { account.view<TextView>(R.id.wechat).text == "已关联" }
        assertTrue(serverUser(user)["wechat"].asString.isNotEmpty())
    }

    @Test
    fun bindAnEmail() {
        val mail = unique("bob") + "@example.com"
        // The user signs in through WeChat rather than by mail, so the account is not tied to this
        // address from sign-up.
        openAccount({ signInWithWeChat(unique("bob")) })
        account.view<View>(R.id.bind_email).tap()
        // topSheet takes the last BottomDialog shown, which is the one the bind-email row has just
        // opened.
        val sheet = topSheet()
        sheet.findViewById<EditText>(R.id.email).setText(mail)
        sheet.findViewById<View>(R.id.getCodeBtn).tap()
        // The server records each code it mails, so polling for it waits until the app's send
        // request has arrived.
        idleUntil { TestServer.server.lastMailCode(mail) != null }
        sheet.findViewById<EditText>(R.id.emailText).setText(TestServer.server.lastMailCode(mail))
        sheet.findViewById<View>(R.id.bind_email_btn).tap()
        idleUntil { account.view<TextView>(R.id.email).text == mail }
        assertEquals(mail, serverUser(user)["email"].asString)
    }

    /** What the account screen hands back reaches MainActivity as the result of its launcher. */
    private fun confirmAndReturn(action: String) {
        // Confirms the dialog opened by the caller's tap; the app then clears its signed-in user
        // and finishes the screen.
        account.view<View>(DialogX.id.btn_selectPositive).tap()
        idleUntil { !CacheUtil.user.isLogin }
        assertTrue(account.isFinishing)
        assertEquals(action, shadowOf(account).resultIntent.getStringExtra("account_action"))
        // Robolectric does not pass a finished activity's result back by itself, so it is handed
        // to MainActivity against the intent kept in launch.
        shadowOf(main).receiveResult(launch, shadowOf(account).resultCode, shadowOf(account).resultIntent)
        // MainActivity showing the sign-in title again is how the test sees the result applied.
        idleUntil { main.view<TextView>(R.id.account_title).text == "登录 / 注册" }
    }

    @Test
    fun logOut() {
        openAccount()
        account.view<View>(R.id.log_out).tap()
        confirmAndReturn("logout")
        // After log-out the ticket still works on the server, so serverUser succeeds and returns
        // the same uid.
        assertTrue(serverUser(user)["uid"].asString == user.uid)
    }

    @Test
    fun deleteTheAccount() {
        openAccount()
        account.view<View>(R.id.del_account).tap()
        confirmAndReturn("del")
        // After deletion the server no longer answers for this user with the old ticket, so
        // serverUser throws.
        assertFalse(runCatching { serverUser(user) }.isSuccess)
    }
}
