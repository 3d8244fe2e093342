/*
 * Drives a first launch of MainActivity under Robolectric and checks the consent sheet. Its two
 * linked spans must open the terms and privacy pages. Agreeing must record consent and let push
 * and crash reporting start, while refusing must finish the activity so that the next launch asks
 * again. Both tests detect the push start only through captured log messages, so the order of
 * "launch, check logs, tap, check logs" matters.
 */
package tech.zenreren.life.account

import android.text.Spanned
import android.widget.TextView
import app.hilt.activity.PrivacySpan
import app.hilt.activity.TermsSpan
import com.tencent.bugly.crashreport.CrashReport
import com.yl.lib.sentry.hook.PrivacySentry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import tech.zenreren.life.R
import tech.zenreren.life.TestServer
import tech.zenreren.life.ui.activity.MainActivity
import tech.zenreren.life.util.CacheUtil

/** Issue 6, job 1: the privacy consent of the first run. */
@RunWith(RobolectricTestRunner::class)
class PrivacyConsentTest {
    /**
     * Becomes true once any captured log message contains the text the push start-up writes.
     * ShadowLog keeps every message for the whole test, so once this is true it stays true.
     */
    private fun pushStarted() = ShadowLog.getLogs().any { it.msg.contains("开始初始化阿里消息推送") }

    /**
     * TestServer.point() runs before the activity is built, so whatever the launch requests goes
     * to the test server. setup() then takes the activity through create, start and resume.
     */
    private fun firstRun(): MainActivity {
        TestServer.point()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun agreeingStoresConsentAndStartsPushAndCrashReports() {
        val main = firstRun()
        // No tap has been made yet, so push must not have started: consent gates it.
        assertFalse(pushStarted())
        // the consent alone: not the diary-privacy sheet's title, close button or tabs
        assertFalse(main.shows(R.id.privacy_view) || main.shows(R.id.close_btn))
        // the terms and privacy links open
        val text = main.view<TextView>(R.id.privacy_content).text as Spanned
        // single() fails on zero spans and on more than one, so a duplicated link fails the test
        // as surely as a missing one.
        val terms = text.getSpans(0, text.length, TermsSpan::class.java).single()
        val privacy = text.getSpans(0, text.length, PrivacySpan::class.java).single()
        assertEquals("《使用条款》", text.substring(text.getSpanStart(terms), text.getSpanEnd(terms)))
        assertEquals("《隐私政策》", text.substring(text.getSpanStart(privacy), text.getSpanEnd(privacy)))
        // Each click starts an activity. nextStartedActivity pops the latest start, so the next
        // assertion sees only the intent from the terms click.
        terms.onClick(main.view(R.id.privacy_content))
        assertEquals("https://app.example/terms-and-conditions-cn.html", shadowOf(main).nextStartedActivity.dataString)
        privacy.onClick(main.view(R.id.privacy_content))
        assertEquals("https://app.example/privacy-policy-cn.html", shadowOf(main).nextStartedActivity.dataString)

        main.view<TextView>(R.id.button_agree).tap()
        // Initialisation finishes asynchronously, so the test polls for a log line that starts
        // with the success text instead of asserting straight away.
        idleUntil { ShadowLog.getLogs().any { it.msg.startsWith("初始化成功") } }
        assertTrue(CacheUtil.isAgreePrivacy)
        assertTrue(PrivacySentry.Privacy.hasShowPrivacy())
        // The crash reporter has been initialised with the app id configured for this build.
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID())
        // The consent sheet is gone once the user agrees.
        assertFalse(main.shows(R.id.button_agree))
    }

    @Test
    fun refusingLeavesTheAppAndAsksAgainNextTime() {
        val main = firstRun()
        main.view<TextView>(R.id.button_cancel).tap()
        // Refusing closes the app and leaves the consent flag false.
        assertTrue(main.isFinishing)
        assertFalse(CacheUtil.isAgreePrivacy)
        assertFalse(pushStarted())
        // A second MainActivity is built in the same test. It shows the agree button again because
        // the refusal stored no consent.
        assertTrue(Robolectric.buildActivity(MainActivity::class.java).setup().get().shows(R.id.button_agree))
    }
}
