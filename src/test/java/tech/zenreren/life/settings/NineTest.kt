/*
 * Robolectric tests for the Nine tab: its status count while signed out, opening it through the
 * privacy and contacts dialogs or declining them, its one-time guide, the grid of other users'
 * journals and NineViewModel's daily cache. A test plays two users: otherUserOnNine signs in
 * another user, writes and opens nine through the services, then puts the original cached user
 * back. Dialogs are DialogX BottomDialogs found through DialogX's static running list, and until()
 * moves the main looper's clock in 100 ms steps because they animate. Every screen built is
 * recorded in screens and destroyed after the test, so no dialog carries over into the next test.
 */
package tech.zenreren.life.settings

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import app.di.ViewModelFactory
import com.angcyo.tablayout.DslTabLayout
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import java.util.concurrent.TimeUnit
import tech.zenreren.life.R
import tech.zenreren.life.TestServer
import tech.zenreren.life.remote.request.JournalRequestBody
import tech.zenreren.life.remote.response.NineResponse
import tech.zenreren.life.remote.response.UserResponse
import tech.zenreren.life.ui.activity.MainActivity
import tech.zenreren.life.ui.activity.NineJournalActivity
import tech.zenreren.life.ui.fragment.NineFragment
import tech.zenreren.life.ui.rolltext.RollingTextView
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.vm.NineViewModel

/** Issue 9: the Nine tab, opening it through its dialogs, its guide and its grid of journals. */
@RunWith(RobolectricTestRunner::class)
class NineTest {
    /**
     * A field initializer, so point() runs for each test, since JUnit builds a new instance for
     * every test.
     */
    private val server = TestServer.point()

    @Before
    fun start() {
        CacheUtil.isAgreePrivacy = true
        // Off by default so only the guide test meets the guide.
        CacheUtil.isShowNineGuide = false
    }

    /** Another user who opened nine and wrote today; returns the user. */
    private fun otherUserOnNine(text: String): UserResponse {
        // The cached user is saved here and restored at the end, so the caller keeps the user it
        // had before.
        val me = CacheUtil.user
        val other = TestServer.signIn()
        runBlocking {
            TestServer.component.journalServiceProvider.get()
                .updateJournal(other.uid, LocalDate().toString("yyyy-MM-dd"), JournalRequestBody(text, listOf()))
            // Turns nine on for the other user, after today's journal is written.
            TestServer.component.nineServiceProvider.get().updateNineStatus(other.uid)
        }
        CacheUtil.user = me
        return other
    }

    /**
     * Controllers of the screens built in this test, destroyed in close().
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** Closes this test's screens (and so their dialogs, which DialogX keeps in a static list). */
    @After
    fun close() = screens.forEach { it.pause().stop().destroy() }

    private fun nineTab(): Pair<MainActivity, NineFragment> {
        // visible() attaches the window, so clicks and layout work as on a phone.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().also { screens += it }.get()
        main.findViewById<View>(R.id.tab_nine).performClick()
        // Waits until the fragment under tag f2 has a view.
        until { (main.supportFragmentManager.findFragmentByTag("f2") as NineFragment?)?.view != null }
        return main to main.supportFragmentManager.findFragmentByTag("f2") as NineFragment
    }

    /** Waits for cond, letting the main looper's clock run (dialogs animate in and out). */
    private fun until(cond: () -> Boolean): Boolean {
        // At most 300 rounds of 100 ms looper time each, about 30 simulated seconds; the real 20
        // ms sleep gives background threads time to finish.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (cond()) return true
            Thread.sleep(20)
        }
        // Returns the last result instead of throwing, so each caller decides whether to assert
        // it.
        return cond()
    }

    private fun rolling(fragment: NineFragment, id: Int) =
        (fragment.requireView().findViewById<View>(id).findViewById<RollingTextView>(R.id.rollingTextView)).text.toString()

    private fun dialogView(id: Int): View? =
        BaseDialog.getRunningDialogList().filterIsInstance<BottomDialog>().firstNotNullOfOrNull { it.dialogView?.findViewById(id) }

    @Test
    fun signedOutTheTabShowsTheStatusAndOpeningAsksToSignIn() {
        // Another user on nine makes the total non-zero.
        otherUserOnNine("sea")
        // An empty UserResponse counts as signed out.
        CacheUtil.user = UserResponse()
        val (_, fragment) = nineTab()
        val total = runBlocking { TestServer.component.nineServiceProvider.get().getMyNineStatus() }.data.total
        assertTrue(until { rolling(fragment, R.id.light_up_person) == "$total" })
        assertEquals(View.VISIBLE, fragment.binding.secondContainer.visibility)
        fragment.binding.firstButton.performClick()
        until { dialogView(R.id.getCodeBtn) != null }
        assertTrue(dialogView(R.id.getCodeBtn) != null)
        // The total is unchanged, so asking to open while signed out did not count.
        assertEquals(total, runBlocking { TestServer.component.nineServiceProvider.get().getMyNineStatus() }.data.total)
    }

    @Test
    fun signedInOpensNineThroughPrivacyAndContactsConsent() {
        val me = TestServer.signIn()
        shadowOf(TestServer.app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Contacts answers the app's contacts query with one number.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, Contacts())
        val (_, fragment) = nineTab()
        fragment.binding.firstButton.performClick()
        assertTrue(until { dialogView(R.id.privacy_view) != null })
        (dialogView(R.id.privacy_view) as DslTabLayout).getChildAt(1).performClick()
        dialogView(R.id.ok_btn)!!.performClick()
        // The privacy dialog is replaced by the contacts dialog, which reuses ok_btn.
        assertTrue(until { dialogView(R.id.privacy_view) == null && dialogView(R.id.ok_btn) != null })
        assertEquals("同意并上传", (dialogView(R.id.ok_btn) as TextView).text.toString())
        dialogView(R.id.ok_btn)!!.performClick()
        assertTrue(until { fragment.binding.recyclerView.visibility == View.VISIBLE })
        val onServer = runBlocking { TestServer.component.userServiceProvider.get().getUser(me.uid) }.data
        assertEquals(1, onServer.journalPrivacy)
        assertEquals(1, onServer.hasContacts)
        // The server now reports nine as on for this user.
        assertEquals(1, runBlocking { TestServer.component.nineServiceProvider.get().getNineStatus(me.uid) }.data.on)
    }

    @Test
    fun declinedContactsAreNotUploadedAndNineStaysClosed() {
        val me = TestServer.signIn()
        val (_, fragment) = nineTab()
        fragment.binding.firstButton.performClick()
        until { dialogView(R.id.privacy_view) != null }
        dialogView(R.id.close_btn)!!.performClick()
        // close_btn now belongs to the contacts dialog.
        assertTrue(until { dialogView(R.id.privacy_view) == null && dialogView(R.id.close_btn) != null })
        dialogView(R.id.close_btn)!!.performClick()
        until { dialogView(R.id.close_btn) == null }
        assertEquals(0, runBlocking { TestServer.component.userServiceProvider.get().getUser(me.uid) }.data.hasContacts)
        assertEquals(0, runBlocking { TestServer.component.nineServiceProvider.get().getNineStatus(me.uid) }.data.on)
    }

    @Test
    fun theGuideShowsTheFirstTimeOnly() {
        CacheUtil.isShowNineGuide = true
        nineTab()
        assertTrue(until { dialogView(R.id.close_btn) != null })
        dialogView(R.id.close_btn)!!.performClick()
        assertFalse(CacheUtil.isShowNineGuide)
    }

    @Test
    fun theGridShowsOthersJournalsAndACellOpensOne() {
        otherUserOnNine("a walk by the sea")
        val me = TestServer.signIn()
        // The grid loads only after this user's nine status is updated through the service.
        runBlocking { TestServer.component.nineServiceProvider.get().updateNineStatus(me.uid) }
        val (main, fragment) = nineTab()
        assertTrue(until { fragment.nineJournalAdapter.data.any { it.content == "a walk by the sea" } })
        val cell = fragment.nineJournalAdapter.data.indexOfFirst { it.content == "a walk by the sea" }
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(cell)!!.itemView.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(NineJournalActivity::class.java.name, next.component!!.className)
        val journal = Robolectric.buildActivity(NineJournalActivity::class.java, next).setup().also { screens += it }.get()
        val day = LocalDate()
        assertEquals("${day.monthOfYear}月", journal.binding.dataJournal.text.toString())
        assertEquals("${day.dayOfMonth}", journal.binding.tvJournal.text.toString())
        // The opened journal shows a single entry.
        assertEquals(1, journal.binding.journalList.adapter!!.itemCount)
    }

    @Test
    fun theJournalsAreCachedUntilTheNextDay() {
        otherUserOnNine("first")
        val me = TestServer.signIn()
        runBlocking { TestServer.component.nineServiceProvider.get().updateNineStatus(me.uid) }
        // Built straight from the factory; no screen is involved.
        val vm = ViewModelFactory.of(TestServer.app).create(NineViewModel::class.java)
        vm.getNineJournals()
        assertTrue(until { vm.nineJournalsData.value?.any { it.content == "first" } == true })
        val cached = vm.nineJournalsData.value!!.map(NineResponse::content)
        otherUserOnNine("second")
        vm.getNineJournals()
        // The sleep and idle give any fetch time to finish, so an unchanged list proves the cache
        // held.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(cached, vm.nineJournalsData.value!!.map(NineResponse::content))
        // Fetched yesterday: the cache no longer holds
        CacheUtil.nineRefreshTime = LocalDate().minusDays(1).toDateTimeAtStartOfDay().millis
        // With the refresh time in the past, this call reaches the server and picks up the second
        // journal.
        vm.getNineJournals()
        assertTrue(until { vm.nineJournalsData.value!!.any { it.content == "second" } })
    }

    /** The phone's contacts: one number. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the uri and arguments and always returns a single row in the phone-number
         * column.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)).apply { addRow(arrayOf("13812345678")) }
        /**
         * No type, no inserts, and every delete or update reports zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }
}
