/*
 * Tests the login sheet reached from the settings tab's account row. A mailed code signs in to an
 * existing account and pulls down its journals. A malformed address, a missing code or a wrong
 * code leaves the user signed out. A WeChat SendAuth answer, routed through WXEntryActivity, signs
 * the user in on success and not on cancel. Every test sets consent first, so the tabs and the
 * sheet appear rather than the consent prompt.
 */
package tech.zenreren.life.account

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tech.zenreren.life.R
import tech.zenreren.life.TestServer
import tech.zenreren.life.remote.request.JournalRequestBody
import tech.zenreren.life.remote.response.UserResponse
import tech.zenreren.life.ui.activity.MainActivity
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.wxapi.WXEntryActivity

/** Issue 6, jobs 2 and 3: the login sheet, by mailed code and by WeChat, and what it refuses. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * The test server's handle, used here to read the last code it mailed to an address.
     */
    private val server = TestServer.server

    /** The settings tab's account row, tapped while signed out, opens the login sheet. */
    private fun openLoginSheet(main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): MainActivity {
        // Setting selectedItemId runs the same selection listener that a tap on the tab would.
        main.view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.tab_setting
        idleUntil { main.shows(R.id.account_view) }
        main.view<View>(R.id.account_view).tap()
        // The register button's presence is what proves the sheet opened, and every caller relies
        // on this check.
        assertTrue(main.shows(R.id.register_button))
        return main
    }

    @Test
    fun signInWithTheMailedCode() {
        // the account already holds today's journal, written on another phone
        val today = LocalDate().toString("yyyy-MM-dd")
        val mail = unique("ann") + "@example.com"
        // Creates and signs in the account, then writes a journal on the server under its uid, as
        // if from another phone.
        val elsewhere = TestServer.signIn(mail)
        runBlocking { TestServer.component.journalServiceProvider.get().updateJournal(elsewhere.uid, today, JournalRequestBody("written elsewhere", listOf())) }
        // An empty UserResponse in the cache signs the app out, while the server keeps the account
        // and its journal.
        CacheUtil.user = UserResponse()
        CacheUtil.isAgreePrivacy = true
        val main = openLoginSheet(launchApp())

        main.view<EditText>(R.id.email).setText(mail)
        main.view<TextView>(R.id.getCodeBtn).tap()
        // The code is read back from the test server rather than from a mailbox. Waiting for it
        // also waits for the request to finish.
        idleUntil { server.lastMailCode(mail) != null }
        // the button counts down and stays off meanwhile
        assertTrue(main.view<TextView>(R.id.getCodeBtn).text.endsWith(" s"))
        assertFalse(main.view<TextView>(R.id.getCodeBtn).isEnabled)
        main.view<EditText>(R.id.emailText).setText(server.lastMailCode(mail))
        main.view<View>(R.id.register_button).tap()

        // Both conditions must hold: the cached user is logged in, and the sheet has been
        // dismissed.
        idleUntil { CacheUtil.user.isLogin && !main.shows(R.id.register_button) }
        // The uid matches the account made earlier, so signing in by mail reuses the existing
        // account rather than creating a new one.
        assertEquals(elsewhere.uid, CacheUtil.user.uid)
        // "login-state" reached the settings tab, and the user's journals came down
        idleUntil { main.view<TextView>(R.id.account_sub_title).text == mail }
        // The journal written before sign-in must reach the local store, which shows that sign-in
        // triggers a download of the user's journals.
        idleUntil { localJournal(today)?.content == "written elsewhere" }
    }

    @Test
    fun aMalformedMailNoCodeOrAWrongCodeSignNobodyIn() {
        TestServer.point()
        CacheUtil.isAgreePrivacy = true
        val main = openLoginSheet()
        // The address has no top-level domain, so no code may be requested. Nothing is mailed, and
        // the button stays enabled with no countdown.
        main.view<EditText>(R.id.email).setText("bob@example")
        main.view<TextView>(R.id.getCodeBtn).tap()
        assertNull(server.lastMailCode("bob@example"))
        assertTrue(main.view<TextView>(R.id.getCodeBtn).isEnabled)

        val mail = unique("bob") + "@example.com"
        main.view<EditText>(R.id.email).setText(mail)
        // Tapping register before any code is requested is one of the refused cases. Its effect is
        // checked only at the end, together with the wrong code.
        main.view<View>(R.id.register_button).tap()
        main.view<TextView>(R.id.getCodeBtn).tap()
        idleUntil { server.lastMailCode(mail) != null }
        // Picks a code certain to differ from the mailed one: 000000, or 111111 if the server
        // happened to send 000000.
        val wrong = if (server.lastMailCode(mail) == "000000") "111111" else "000000"
        main.view<EditText>(R.id.emailText).setText(wrong)
        main.view<View>(R.id.register_button).tap()
        // A refusal gives nothing positive to wait for, so a fixed pause lets the reply arrive
        // before the looper is drained and the state is checked.
        Thread.sleep(1000)
        idleUntil { true }
        assertFalse(CacheUtil.user.isLogin)
        assertTrue(main.shows(R.id.register_button))
    }

    @Test
    fun signInWithWeChat() {
        TestServer.point()
        CacheUtil.isAgreePrivacy = true
        installWeChat()
        val main = openLoginSheet()
        main.view<View>(R.id.wechatLoginBtn).tap()
        // Rebuilds the bundle the app handed to WeChat as a SendAuth.Req. The app must ask for the
        // user-info scope.
        val request = SendAuth.Req(nextWeChatRequest())
        assertEquals("snsapi_userinfo", request.scope)

        // The answer echoes the request's state, so any state check in the app passes, and it
        // carries a code unique to this run.
        val entry = answerFromWeChat(SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            code = unique("ann")
            state = request.state
        }, WXEntryActivity::class.java)
        // WXEntryActivity finishes after handling the answer, both here and in the error case.
        assertTrue(entry.isFinishing)
        idleUntil { CacheUtil.user.isLogin && !main.shows(R.id.register_button) }
        // The cached user now carries a non-empty wechat field from the WeChat login.
        assertTrue(CacheUtil.user.wechat.isNotEmpty())
    }

    @Test
    fun aWeChatErrorAnswerSignsNobodyIn() {
        TestServer.point()
        CacheUtil.isAgreePrivacy = true
        installWeChat()
        openLoginSheet().view<View>(R.id.wechatLoginBtn).tap()
        nextWeChatRequest()
        // A cancel answer carries no code and no state.
        val entry = answerFromWeChat(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }, WXEntryActivity::class.java)
        assertTrue(entry.isFinishing)
        // The same fixed pause as in the wrong-code case, since a refusal has nothing to wait for.
        Thread.sleep(500)
        idleUntil { true }
        assertFalse(CacheUtil.user.isLogin)
    }
}
