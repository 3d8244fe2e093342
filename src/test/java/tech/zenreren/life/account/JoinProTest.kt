/*
 * Checks the Join Pro screen's offers and both payment paths against the test server. openJoinPro
 * reaches the screen from the settings tab and checks the spans on each price. The tests then tap
 * an offer, pick a payment method, and either hand in WeChat's answer or let the Alipay call fail
 * by itself. Throughout, the user's pro must stay 0, both in CacheUtil and on the server, unless
 * the server itself marks the user pro.
 */
package tech.zenreren.life.account

import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tech.zenreren.life.R
import tech.zenreren.life.TestServer
import tech.zenreren.life.ui.activity.JoinProActivity
import tech.zenreren.life.ui.activity.MainActivity
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.wxapi.WXPayEntryActivity

/** Issue 11, job 1: Join Pro. Billing answers unpaid; only the server (the test's setPro) makes a user pro. */
@RunWith(RobolectricTestRunner::class)
class JoinProTest {
    /** The settings tab's pro row opens Join Pro, with both prices. */
    private fun openJoinPro(): JoinProActivity {
        TestServer.point()
        CacheUtil.isAgreePrivacy = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.tab_setting
        idleUntil { main.shows(R.id.pro_text) }
        main.view<View>(R.id.pro_text).tap()
        // JoinProActivity is built from the intent MainActivity started on the tap.
        val pro = Robolectric.buildActivity(JoinProActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // the large, bold part of each offer is its price
        for ((id, price) in listOf(R.id.subscribe_year_price_text to "128", R.id.subscribe_lifetime_price_text to "798")) {
            // Each price text must carry exactly one size span and one bold span; single() fails
            // when there are none or more than one.
            val text = pro.view<TextView>(id).text as Spanned
            val size = text.getSpans(0, text.length, AbsoluteSizeSpan::class.java).single()
            val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
            // The size span covers only the whole-number part and the bold span the full amount,
            // for example "128" inside "128.00".
            assertEquals(price, text.substring(text.getSpanStart(size), text.getSpanEnd(size)))
            assertEquals("$price.00", text.substring(text.getSpanStart(bold), text.getSpanEnd(bold)))
        }
        return pro
    }

    @Test
    fun signedOutBuyingAsksToSignIn() {
        val pro = openJoinPro()
        // No sign-in precedes this test, so tapping the yearly offer must show the sign-up button
        // and no pay button.
        pro.view<View>(R.id.year_pro_pay).tap()
        assertTrue(pro.shows(R.id.register_button))
        assertFalse(pro.shows(R.id.btn_pay))
    }

    @Test
    fun weChatPayAnswersUnpaid() {
        // WeChat is made to look installed before the screen opens; the weixin box checked below
        // is what the screen then shows by default.
        installWeChat()
        TestServer.signIn()
        val pro = openJoinPro()
        pro.view<View>(R.id.year_pro_pay).tap()
        // The pay button shows the yearly price with two decimals.
        assertEquals("加入会员 ¥128.00", pro.view<TextView>(R.id.btn_pay).text.toString())
        assertTrue(pro.view<CheckBox>(R.id.check_weixin).isChecked)
        pro.view<View>(R.id.btn_pay).tap()
        // the server's order goes to the WeChat app
        val order = PayReq().apply { fromBundle(nextWeChatRequest()) }
        assertTrue(order.prepayId.isNotEmpty())

        // and WeChat answers: not paid
        val toasts = ShadowToast.shownToastCount()
        answerFromWeChat(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; prepayId = order.prepayId }, WXPayEntryActivity::class.java)
        idleUntil { ShadowToast.shownToastCount() > toasts }
        // A cancelled payment leaves pro at 0 in the stored user and on the server.
        assertEquals(0, CacheUtil.user.pro)
        assertEquals(0, serverUser(CacheUtil.user)["pro"].asInt)
    }

    @Test
    fun alipayAnswersUnpaid() {
        TestServer.signIn()
        val pro = openJoinPro()
        pro.view<View>(R.id.ever_pro_pay).tap()
        // Picking Alipay unchecks WeChat, and the button then shows the lifetime price.
        pro.view<View>(R.id.check_alipay).tap()
        assertFalse(pro.view<CheckBox>(R.id.check_weixin).isChecked)
        assertEquals("支付宝支付 ¥798.00", pro.view<TextView>(R.id.btn_pay).text.toString())
        val toasts = ShadowToast.shownToastCount()
        pro.view<View>(R.id.btn_pay).tap()
        // PayTask reaches no Alipay here: its answer is not 9000 (paid)
        idleUntil { ShadowToast.shownToastCount() > toasts }
        // The pay dialog stays on screen after the failed answer.
        assertTrue(pro.shows(R.id.btn_pay))
        assertEquals(0, CacheUtil.user.pro)
        assertEquals(0, serverUser(CacheUtil.user)["pro"].asInt)
    }

    @Test
    fun onlyTheServerMakesAUserPro() {
        installWeChat()
        val user = TestServer.signIn()
        val pro = openJoinPro()
        pro.view<View>(R.id.year_pro_pay).tap()
        pro.view<View>(R.id.btn_pay).tap()
        val order = PayReq().apply { fromBundle(nextWeChatRequest()) }
        // even a "paid" answer handed to the app makes nobody pro: pro is what the server says
        answerFromWeChat(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK; prepayId = order.prepayId }, WXPayEntryActivity::class.java)
        // The pay button going away shows the answer was handled.
        idleUntil { !pro.shows(R.id.btn_pay) }
        // The sleep and the extra looper pass give any follow-up request caused by the answer time
        // to finish before pro is read.
        Thread.sleep(500)
        idleUntil { true }
        assertEquals(0, CacheUtil.user.pro)

        // once the server has the user as pro (the test's own call), the same answer shows it
        TestServer.server.setPro(user.uid, true)
        answerFromWeChat(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK; prepayId = order.prepayId }, WXPayEntryActivity::class.java)
        // Pro comes only from the server, so the stored user reaching 1 shows the app asked the
        // server after the answer.
        idleUntil { CacheUtil.user.pro == 1 }
    }
}
