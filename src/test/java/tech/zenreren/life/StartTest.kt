/*
 * Checks the first run of the app end to end. The splash must finish no sooner than two seconds of
 * wall time, and the intent it starts must name MainActivity. MainActivity, built from that
 * intent, must open on the first of four pages with the Journal fragment resumed and titled with
 * the current year and month.
 */
package tech.zenreren.life

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tech.zenreren.life.ui.activity.MainActivity
import tech.zenreren.life.ui.activity.SplashActivity
import tech.zenreren.life.ui.fragment.JournalFragment

/** The start (issue 2): LifeApp starts, the splash hands on to MainActivity after 2 s, the Journal tab shows. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashHandsOnToMainWithJournalTab() {
        TestServer.point()
        val start = System.currentTimeMillis()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash waits 2 s of real time (its delay runs outside the main looper).
        assertTrue(TestServer.until { splash.isFinishing })
        // Wall-clock time is used because the splash's delay is not driven by Robolectric's looper
        // clock; a splash that finished early fails here.
        assertTrue(System.currentTimeMillis() - start >= 2000)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.tab_home, main.binding.navigationView.selectedItemId)
        assertEquals(4, main.binding.pager.adapter!!.itemCount)
        assertEquals(0, main.binding.pager.currentItem)
        // "f0" is the tag the pager's fragment adapter gives the fragment at position 0, so this
        // is the first page's fragment.
        val journal = main.supportFragmentManager.findFragmentByTag("f0") as JournalFragment
        assertTrue(journal.isResumed)
        // The expected title is built from today's date in the same pattern, so it follows the
        // month in which the test runs.
        assertEquals(org.joda.time.LocalDate().toString("yyyy年M月"), journal.binding.toolbar.title.text.toString())
    }
}
