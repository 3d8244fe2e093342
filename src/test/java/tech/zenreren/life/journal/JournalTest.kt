/*
 * Robolectric tests that drive the app's journal screens against TestServer: the timeline tab, a
 * day's editor with its time badge and pictures, sharing and deleting a day, the guide, past-today
 * and search. Each test signs in and seeds days, either on the server through putJournal or in the
 * local database through dao(). It then builds a screen and polls with idleUntil until the
 * asynchronous loads settle. Activities the app starts are never really launched: a test reads the
 * intent the shadow recorded, builds that activity itself and hands its result back with
 * receiveResult. Background sync is checked by awaiting the named WorkManager worker and then
 * reading the server's copy, and Album takes MediaStore's authority so that saving to the album
 * writes real files.
 */
package tech.zenreren.life.journal

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewRootImpl
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkManager
import com.drake.brv.utils.bindingAdapter
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.loper7.date_time_picker.DateTimePicker
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tech.zenreren.life.R
import tech.zenreren.life.TestServer
import tech.zenreren.life.account.idleUntil
import tech.zenreren.life.account.launchApp
import tech.zenreren.life.account.localJournal
import tech.zenreren.life.account.tap
import tech.zenreren.life.account.topSheet
import tech.zenreren.life.databinding.PopupJournalMoreBinding
import tech.zenreren.life.db.entity.JournalEntity
import tech.zenreren.life.db.entity.MediaEntity
import tech.zenreren.life.remote.request.BioRequestBody
import tech.zenreren.life.remote.request.JournalRequestBody
import tech.zenreren.life.remote.response.UserResponse
import tech.zenreren.life.ui.activity.BioSelfActivity
import tech.zenreren.life.ui.activity.JoinProActivity
import tech.zenreren.life.ui.activity.JournalDetailActivity
import tech.zenreren.life.ui.activity.JournalGuideActivity
import tech.zenreren.life.ui.activity.MediaDetailActivity
import tech.zenreren.life.ui.activity.PastTodayActivity
import tech.zenreren.life.ui.activity.SearchActivity
import tech.zenreren.life.ui.adapter.MediaPagerAdapter
import tech.zenreren.life.ui.fragment.JournalFragment
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.worker.DelMediaWorker
import tech.zenreren.life.worker.InitJournalWorker
import tech.zenreren.life.worker.UpdateJournalWorker
import tech.zenreren.life.worker.UpdateMediaWorker
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.UUID

/** Issue 7: the Journal tab, writing a day, its pictures, sharing, the guide, past today and search. */
@RunWith(RobolectricTestRunner::class)
class JournalTest {
    /**
     * A getter rather than a stored value, so every use reads whatever application TestServer
     * holds at that moment.
     */
    private val app get() = TestServer.app
    /**
     * The yyyy-MM-dd key that every day row, intent extra and server call in these tests uses; it
     * is fixed when JUnit builds the test instance.
     */
    private val today = LocalDate().toString("yyyy-MM-dd")

    @Before
    fun setUp() {
        TestServer.point()
        // Marks the privacy agreement as accepted before any screen is built.
        CacheUtil.isAgreePrivacy = true
        // Kept false so the timeline shows its guide card, which the first test expects at index
        // 1, and so the guide test can see the flag turn true.
        CacheUtil.isHideGuide = false
        // PictureSelector keeps the time of its last call in a static field, which outlives a test's clock
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    /**
     * Covers the timeline end to end: order, loading older days, the month title, the guide and
     * past-today cards, the date picker, and a round trip through a day's editor whose result
     * refreshes the row.
     */
    @Test
    fun timelineListsDaysNewestFirstLoadsMoreJumpsToADateAndOpensADay() {
        val user = TestServer.signIn()
        // A day exactly one year back on the server gives the past-today card something to show.
        putJournal(user, LocalDate().minusYears(1).toString("yyyy-MM-dd"), "去年今日")
        // the last three months' days are there before the tab's first load (on a busy machine the app's own
        // seeding of every day may end after it)
        runBlocking { dao().insertAll((0..90).map { JournalEntity(LocalDate().minusDays(it).toString("yyyy-MM-dd")) }) }
        // Launched only after the rows above exist, so the tab's first load finds them.
        val main = launchApp()
        // Waits for the worker that the launch enqueues before inspecting the tab.
        TestServer.awaitWorkers(InitJournalWorker::class.java)
        // single() fails unless the main activity holds exactly one JournalFragment.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<JournalFragment>().single()
        val list = tab.binding.recyclerView
        // the past-today card takes today's place, the guide follows it, then the days of the month
        idleUntil { tab.adapter.data.size > 20 && tab.adapter.data[0].type == 2 }
        // Row 1 is the guide card (type 1), present because setUp cleared isHideGuide.
        assertEquals(1, tab.adapter.data[1].type)
        // Type-0 rows are the day rows; only their dates are compared.
        fun days() = tab.adapter.data.filter { it.type == 0 }.map { it.date }
        // yyyy-MM-dd strings sort in date order, so a descending sort that changes nothing proves
        // newest first.
        assertEquals(days().sortedDescending(), days())

        // a while later the user scrolls to the end of the month
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Reaching the last row is what makes the list load its next, older page.
        list.scrollToPosition(tab.adapter.itemCount - 1)
        val monthAgo = LocalDate().minusMonths(1)
        // A day three days older than a month ago can only be there if an older page was appended.
        idleUntil { days().contains(monthAgo.minusDays(3).toString("yyyy-MM-dd")) }
        // distinct() also proves the appended page repeated no day already listed.
        assertEquals(days().sortedDescending().distinct(), days())
        // the month title follows the list
        val mid = LocalDate().minusMonths(1).withDayOfMonth(15)
        // Scrolls to the 15th of last month; 15 is well inside the month, so the title cannot
        // belong to a neighbouring one.
        list.smoothScrollToPosition(tab.adapter.data.indexOfFirst { it.date == mid.toString("yyyy-MM-dd") })
        // Five seconds of main-looper time let the smooth scroll finish and the title catch up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // The title has no leading zero on the month, so a March date gives the year followed by
        // 年3月.
        assertEquals(mid.toString("yyyy年M月"), tab.binding.toolbar.title.text.toString())

        list.scrollToPosition(0)
        // Row 1 has to be bound again after the jump to the top before its view can be read.
        idleUntil { list.findViewHolderForAdapterPosition(1) != null }
        val card = list.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup
        // The guide card is laid out and its first child's text is filled in.
        assertTrue(card.height > 0 && (card.getChildAt(0) as TextView).text.isNotEmpty())
        card.tap()
        // The guide is started for a result; the shadow only records the intent.
        val guide = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(JournalGuideActivity::class.java.name, guide.component!!.className)
        // The guide opened from the timeline carries the extra that shows its hide button.
        assertTrue(guide.getBooleanExtra("show_guide_hide_button", false))
        // Row 0 is itself a nested RecyclerView holding the past-today cards.
        val cards = list.findViewHolderForAdapterPosition(0)!!.itemView as RecyclerView
        idleUntil { cards.findViewHolderForAdapterPosition(0) != null }
        cards.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        // Tapping the first card starts PastTodayActivity.
        assertEquals(PastTodayActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // jump to a date with the picker
        val target = LocalDate().minusMonths(8).withDayOfMonth(10)
        // The right toolbar icon opens the date picker as a top sheet.
        tab.binding.toolbar.rightIcon.tap()
        // Sets the picker's value directly instead of spinning its wheels.
        topSheet().findViewById<DateTimePicker>(R.id.datePicker).setDefaultMillisecond(target.toDate().time)
        topSheet().findViewById<View>(R.id.confirm_button).tap()
        // After a jump the list restarts with the chosen date at position 0.
        idleUntil { tab.adapter.data.firstOrNull()?.date == target.toString("yyyy-MM-dd") }
        assertEquals(target.toString("yyyy年M月"), tab.binding.toolbar.title.text.toString())

        // open the day, write, come back: its row shows the text
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        // Tapping row 0 starts the day's editor for a result.
        list.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        val request = shadowOf(main).nextStartedActivityForResult
        // The editor is built from the exact intent the timeline recorded, so it opens the same
        // date.
        val detail = Robolectric.buildActivity(JournalDetailActivity::class.java, request.intent).setup().get()
        // The header shows the day of the month, 10 here from withDayOfMonth(10), once the day has
        // loaded.
        idleUntil { detail.binding.firstTextView.text.toString() == "10" }
        detail.binding.editor.lastFocusEditText.setText("那天下雪")
        // The edit is saved locally while the screen is still open.
        idleUntil { localJournal(target.toString("yyyy-MM-dd"))?.content == "那天下雪" }
        // fourthImage closes the day's screen.
        detail.binding.fourthImage.tap()
        // Passes the editor's result back to the main activity as if it had returned.
        shadowOf(main).receiveResult(request.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        // Row 0 shows the new text once that result has been handled.
        idleUntil { tab.adapter.data[0].content == "那天下雪" }
    }

    /**
     * Writes today as two lines with a time badge between them and checks the exact stored text,
     * first locally and then on the server after sync.
     */
    @Test
    fun aDayWrittenWithTwoLinesAndATimeBadgeReachesTheServer() {
        val user = TestServer.signIn()
        val detail = openDay(today)
        val editor = detail.binding.editor
        // The cursor goes after the four characters of the first line, so the badge is inserted
        // there.
        editor.lastFocusEditText.apply { setText("早上跑步"); setSelection(4) }
        // secondImage inserts the time badge; it is only shown on today's screen.
        detail.binding.secondImage.tap()
        // After the badge the focused field is a new one, which takes the second line.
        editor.lastFocusEditText.setText("晚上读书")
        // Stored form: the badge becomes its own line of today's key, a space and HH:mm inside
        // backticks, e.g. 07:45; minutes vary, hence \d\d.
        val written = Regex("早上跑步\n`$today \\d\\d:\\d\\d`\n晚上读书")
        idleUntil { localJournal(today)?.content?.let(written::matches) == true }
        detail.binding.fifthImage.tap()
        // After fifthImage and then fourthImage the screen is finishing.
        detail.binding.fourthImage.tap()
        assertTrue(detail.isFinishing)
        // Waits for the upload worker so the server copy is read only after the sync.
        TestServer.awaitWorkers(UpdateJournalWorker::class.java)
        // !! fails if the server holds no entry for today.
        assertTrue(written.matches(serverJournal(user, today)!!))
    }

    /**
     * Backspace at the start of the line after a badge removes the badge, and the two texts become
     * one item separated by a newline.
     */
    @Test
    fun backspaceAfterATimeBadgeDeletesItAndJoinsTheTwoLines() {
        TestServer.signIn()
        val detail = openDay(today)
        val editor = detail.binding.editor
        editor.lastFocusEditText.apply { setText("早上跑步"); setSelection(4) }
        detail.binding.secondImage.tap()
        // Cursor at the very start of the second line, so the delete key acts on the badge before
        // it.
        editor.lastFocusEditText.apply { setText("晚上读书"); setSelection(0) }
        // the window manager shows the window on a phone (a hidden window plays no layout transitions)
        (detail.window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
        // Lets the visibility change reach the window before the key press.
        shadowOf(Looper.getMainLooper()).idle()
        // Only the key-down is sent; that alone triggers the delete.
        editor.lastFocusEditText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        // Two seconds of looper time let the removal transition run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // collectItems now holds one text item: no badge remains and the lines are joined by a
        // newline.
        assertEquals(listOf("早上跑步\n晚上读书"), editor.collectItems().map { it.text })
        // The saved content has no backtick line left either.
        idleUntil { localJournal(today)?.content == "早上跑步\n晚上读书" }
    }

    /**
     * A pro user picks a picture; it uploads, shows in the day's banner, gets an intro in
     * MediaDetailActivity that syncs, and is then deleted there and from the server.
     */
    @Test
    fun aProUsersPictureIsUploadedShownInTheDayAndEditedAndDeletedInMediaDetail() {
        TestServer.signIn()
        // Must follow signIn, because proUser reads the signed-in user from CacheUtil.
        val user = proUser()
        val detail = openDay(today)
        pickPicture(detail)
        // Waits until the single picture carries a dash-free id like those the server hands out
        // (compare the synced id built in mediaDetailsBackSubmitsOnlyMediaWithServerIds).
        idleUntil { detail.mediaList.singleOrNull()?.id?.contains('-') == false }
        val media = detail.mediaList.single()
        // The local day row now links exactly that one media id.
        idleUntil { localJournal(today)!!.medias.map { it.id } == listOf(media.id) }
        // The banner's first child is the ViewPager holding one page per picture.
        val pages = detail.binding.banner.getChildAt(0) as ViewPager
        assertEquals(1, pages.adapter!!.count)

        // a banner tap opens the picture; its intro is edited and sent on back
        val (_, page) = openBannerPage(detail)
        // Typing in the description field is all it takes to edit the intro.
        page.binding.imageDesc.setText("海边")
        // The intro is saved to the local media table before the screen is left.
        idleUntil { runBlocking { TestServer.component.provideMetaDaoProvider.get().getById(media.id) }?.intro == "海边" }
        page.onBackPressedDispatcher.onBackPressed()
        // Back reports the action "return" to the day's screen.
        assertEquals("return", shadowOf(page).resultIntent.getStringExtra("action"))
        // Waits for the upload of the edited intro.
        TestServer.awaitWorkers(UpdateMediaWorker::class.java)
        assertEquals("海边", serverMedia(user, media.id)!!.intro)

        // deleted there, it leaves the day and the server
        val (request, again) = openBannerPage(detail)
        // delBtn asks for confirmation through a DialogX MessageDialog.
        again.binding.delBtn.tap()
        confirmDialog()
        // The result names the deleted picture so the day's screen can drop it.
        assertEquals(media.id, shadowOf(again).resultIntent.getStringExtra("self_media_current_id"))
        // Hands that result to the day's screen, which empties its mediaList.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, shadowOf(again).resultIntent)
        assertTrue(detail.mediaList.isEmpty())
        TestServer.awaitWorkers(DelMediaWorker::class.java)
        // serverMedia gives null both for a failed call and for a missing media, so the deletion
        // shows as null.
        assertNull(serverMedia(user, media.id))
    }

    @Test
    fun aDayIsSharedAsAnImageAndDeleted() {
        val user = TestServer.signIn()
        val date = LocalDate().minusDays(3).toString("yyyy-MM-dd")
        // The server id is copied into the local row below, so both sides describe the same entry.
        val id = putJournal(user, date, "要分享的一天")
        // Seeded locally as well, so the editor opens showing this text.
        runBlocking { dao().insert(JournalEntity(date, id = id, content = "要分享的一天")) }
        grantPictures()
        // Registers Album under MediaStore's authority so that saving writes a real file the test
        // can inspect.
        Robolectric.setupContentProvider(Album::class.java, MediaStore.AUTHORITY)
        val detail = openDay(date)
        idleUntil { detail.binding.editor.collectItems().any { it.text == "要分享的一天" } }

        // The menu's first entry saves the image and then shares it.
        moreMenu(detail).firstTextView.tap()
        // The toast text confirms the picture was saved to the album.
        idleUntil { ShadowToast.getTextOfLatestToast() == "图片已保存到相册" }
        var chooser: Intent? = null
        // Other activities may be recorded before the chooser; each call to nextStartedActivity
        // takes one off, so the loop discards those until the chooser appears.
        idleUntil {
            shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }?.let { chooser = it }
            chooser != null
        }
        // The chooser wraps the real share intent in EXTRA_INTENT.
        val shared = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        // Exactly one album file was written, and it is not empty.
        assertTrue(Album.files.single().length() > 0)

        // The menu's second entry deletes the day after confirmation.
        moreMenu(detail).secondTextView.tap()
        confirmDialog()
        // The result names the deleted date for the screen that opened the day.
        assertEquals(date, shadowOf(detail).resultIntent.getStringExtra("self_journal_date"))
        TestServer.awaitWorkers(UpdateJournalWorker::class.java)
        // Deleting keeps the day's entry on both sides and empties its content, so both checks
        // compare to an empty string rather than null.
        assertEquals("", serverJournal(user, date))
        assertEquals("", localJournal(date)!!.content)
    }

    @Test
    fun theGuideShowsThreeTextsAndDontShowAgainIsKept() {
        // Opened the same way the timeline's guide card opens it, with the hide button shown.
        val guide = Robolectric.buildActivity(
            JournalGuideActivity::class.java,
            Intent(app, JournalGuideActivity::class.java).putExtras(bundleOf("show_guide_hide_button" to true))
        ).setup().get()
        // texts() joins every TextView in each hyper-text view with newlines; trim drops the edge
        // whitespace before comparing.
        val texts = with(guide.binding) { listOf(firstHyperText, secondHyperText, thirdHyperText) }.map { it.texts().trim() }
        assertEquals(listOf(R.string.article_example1, R.string.article_example2, R.string.article_example3).map { app.getString(it) }, texts)
        // The button stores isHideGuide and closes the guide.
        guide.binding.button.tap()
        assertTrue(CacheUtil.isHideGuide)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun pastTodayListsThisDayInEarlierYearsAndARowOpensThatDay() {
        val user = TestServer.signIn()
        val lastYear = LocalDate().minusYears(1).toString("yyyy-MM-dd")
        // Only last year's id is kept, because that entry is seeded locally and reopened below.
        val id = putJournal(user, lastYear, "去年的今天")
        putJournal(user, LocalDate().minusYears(2).toString("yyyy-MM-dd"), "前年的今天")
        val screen = Robolectric.buildActivity(PastTodayActivity::class.java).setup().get()
        val list = screen.binding.recyclerView
        // Two rows, one per earlier year; row 0 must also be bound before it is read.
        idleUntil { list.bindingAdapter.models?.size == 2 && list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Last year's row is labelled with a relative word rather than a date.
        assertEquals("去年", row.findViewById<TextView>(R.id.date).text.toString())
        assertEquals("去年的今天", row.findViewById<TextView>(R.id.content).text.toString())

        row.tap()
        val opened = shadowOf(screen).nextStartedActivity
        // The row opens the day by its date key.
        assertEquals(lastYear, opened.getStringExtra("self_journal_date"))
        // Seeded locally before the editor opens, so it shows the server's text.
        runBlocking { dao().insert(JournalEntity(lastYear, id = id, content = "去年的今天")) }
        val detail = Robolectric.buildActivity(JournalDetailActivity::class.java, opened).setup().get()
        idleUntil { detail.binding.editor.collectItems().any { it.text == "去年的今天" } }
        detail.binding.editor.lastFocusEditText.setText("去年的今天，重读")
        idleUntil { localJournal(lastYear)?.content == "去年的今天，重读" }
        detail.binding.fourthImage.tap()
        // Waits until the edit has been uploaded, so the list's reload finds it.
        TestServer.awaitWorkers(UpdateJournalWorker::class.java)
        // back from the day, the list reloads from the server a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Until row 0 is bound, the safe calls give null and toString() gives "null", so the poll
        // keeps going instead of throwing.
        idleUntil {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.content)?.text.toString() == "去年的今天，重读"
        }
    }

    @Test
    fun searchFindsAWrittenWordAndOpensTheDayOrTheBio() {
        val user = TestServer.signIn()
        // A random six-character suffix keeps the word unique, so only the data written here can
        // match.
        val word = "鲸" + UUID.randomUUID().toString().take(6)
        val date = LocalDate().minusDays(5).toString("yyyy-MM-dd")
        putJournal(user, date, "今天看到了$word")
        val bio = runBlocking {
            TestServer.component.bioServiceProvider.get().createBio(user.uid, BioRequestBody("关于$word", "海", 0, 0, 1)).data.id
        }
        // The extra fills the query, so the search runs as soon as the screen starts.
        val screen = Robolectric.buildActivity(
            SearchActivity::class.java, Intent(app, SearchActivity::class.java).putExtra("search-content", word)
        ).setup().get()
        // Matching days are shown in resultList and matching bios in suggestionList.
        val journals = screen.binding.resultList
        val bios = screen.binding.suggestionList
        // Each list must hold two models and have its second row bound, since the second row is
        // the one tapped.
        idleUntil {
            journals.bindingAdapter.models?.size == 2 && bios.bindingAdapter.models?.size == 2 &&
                journals.findViewHolderForAdapterPosition(1) != null && bios.findViewHolderForAdapterPosition(1) != null
        }
        journals.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        val day = shadowOf(screen).nextStartedActivity
        assertEquals(JournalDetailActivity::class.java.name, day.component!!.className)
        // The day's row opens the editor on that date.
        assertEquals(date, day.getStringExtra("self_journal_date"))
        bios.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        val editor = shadowOf(screen).nextStartedActivity
        assertEquals(BioSelfActivity::class.java.name, editor.component!!.className)
        // The bio's row opens BioSelfActivity with that bio's id.
        assertEquals(bio, editor.getStringExtra("self_bio_id"))
    }

    // ---------------------------------------------------------------- rules

    @Test
    fun theTimeBadgeIsOfferedOnlyOnToday() {
        TestServer.signIn()
        assertEquals(View.VISIBLE, openDay(today).binding.secondImage.visibility)
        assertEquals(View.GONE, openDay(LocalDate().minusDays(1).toString("yyyy-MM-dd")).binding.secondImage.visibility)
    }

    @Test
    fun picturesNeedProAndAreLimitedToTheMediaSlotsLeft() {
        TestServer.signIn()
        grantPictures()
        val detail = openDay(today)
        // The user is not pro yet, so the picture button leads to JoinProActivity.
        detail.binding.firstImage.tap()
        assertEquals(JoinProActivity::class.java.name, shadowOf(detail).nextStartedActivityForResult.intent.component!!.className)

        proUser()
        // Three slots left should cap the picker at three pictures.
        CacheUtil.user = CacheUtil.user.apply { mediaSlots = 3 }
        detail.binding.firstImage.tap()
        // !! fails if no picker was started; the call also clears it, so the check further down
        // only sees a newer start.
        shadowOf(detail).nextStartedActivityForResult!!
        // The picker library keeps the config of its latest launch in this singleton.
        assertEquals(3, SelectorProviders.getInstance().selectorConfig.maxSelectNum)
        CacheUtil.user = CacheUtil.user.apply { mediaSlots = 0 }
        detail.binding.firstImage.tap()
        // With zero slots left no activity is started at all.
        assertNull(shadowOf(detail).nextStartedActivityForResult)
    }

    @Test
    fun mediaDetailsBackSubmitsOnlyMediaWithServerIds() {
        TestServer.signIn()
        val mediaDao = TestServer.component.provideMetaDaoProvider.get()
        // Keeps the entity's default id: a media not yet synced.
        val local = MediaEntity(url = "", bindType = 1)
        // A dash-free UUID, the shape of a server id.
        val synced = MediaEntity(id = UUID.randomUUID().toString().replace("-", ""), url = "", bindType = 1)
        runBlocking { mediaDao.insert(local); mediaDao.insert(synced) }
        val page = Robolectric.buildActivity(
            MediaDetailActivity::class.java, Intent(app, MediaDetailActivity::class.java).putExtras(bundleOf(
                "self_media_type" to 1, "self_journal_date" to today, "self_media_current_id" to local.id,
                "self_media_ids" to arrayOf(local.id, synced.id)
            ))
        ).setup().get()
        // Both pages have loaded before back is pressed.
        idleUntil { (page.binding.mediaPager.adapter as MediaPagerAdapter).data.size == 2 }
        page.onBackPressedDispatcher.onBackPressed()
        // Work is tagged with the worker's class name; exactly one request is there.
        val work = WorkManager.getInstance(app).getWorkInfosByTag(UpdateMediaWorker::class.java.name).get()
        assertEquals(1, work.size)
        assertTrue(page.isFinishing)
    }

    // ---------------------------------------------------------------- helpers

    private fun dao() = TestServer.component.provideAppDataBaseProvider.get().journalDao()

    /** The day's screen as the timeline opens it (the app keeps a row for every day). */
    private fun openDay(date: String): JournalDetailActivity {
        // Seeds an empty row for the date first, as the timeline would already have one.
        runBlocking { dao().insert(JournalEntity(date)) }
        val intent = Intent(app, JournalDetailActivity::class.java).putExtras(bundleOf("self_journal_date" to date))
        return Robolectric.buildActivity(JournalDetailActivity::class.java, intent).setup().get().also {
            // The header shows the day of the month as an Int, so 2024-03-07 gives "7" with no
            // leading zero; that text marks the day as loaded.
            idleUntil { it.binding.firstTextView.text.toString() == LocalDate.parse(date).dayOfMonth.toString() }
        }
    }

    private fun proUser(): UserResponse {
        val user = CacheUtil.user
        // The server side must know the user is pro.
        TestServer.server.setPro(user.uid, true)
        // The cached copy says pro as well, and 1000 slots keeps the slot cap out of the way.
        CacheUtil.user = CacheUtil.user.apply { pro = 1; mediaSlots = 1000 }
        // Uploads need a token, so it is fetched from the server and cached for the app.
        CacheUtil.uploadToken = runBlocking { TestServer.component.mediaServiceProvider.get().getMediaToken(user.uid).data.token }
        grantPictures()
        return user
    }

    /**
     * Grants both the newer and the older image permission, so whichever one the app checks is
     * granted.
     */
    private fun grantPictures() =
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)

    /** Taps the picture button and answers the picker with one picture. */
    private fun pickPicture(detail: JournalDetailActivity) {
        detail.binding.firstImage.tap()
        val picker = shadowOf(detail).nextStartedActivityForResult
        // A real 4x4 PNG is written so the media entry built from it points to a readable image.
        val file = File.createTempFile("pic", ".png").also { f ->
            f.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // realPath is set to the same path the entry was built from.
        val picked = LocalMedia.generateLocalMedia(app, file.path).apply { realPath = file.path }
        // Answers the picker the way the picker library does: a list of one LocalMedia under its
        // result key.
        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(picked)))
    }

    /** Taps the day's picture: the request it makes and the MediaDetailActivity that request opens. */
    private fun openBannerPage(detail: JournalDetailActivity): Pair<Intent, MediaDetailActivity> {
        val pages = detail.binding.banner.getChildAt(0) as ViewPager
        // Waits for the first page view before tapping it.
        idleUntil { pages.childCount > 0 }
        pages.getChildAt(0).tap()
        val request = shadowOf(detail).nextStartedActivityForResult.intent
        // Builds the media screen from the recorded intent, so it gets the same ids and date.
        val page = Robolectric.buildActivity(MediaDetailActivity::class.java, request).setup().get()
        // Waits until the pager has loaded its data.
        idleUntil { (page.binding.mediaPager.adapter as MediaPagerAdapter).data.isNotEmpty() }
        return request to page
    }

    private fun moreMenu(detail: JournalDetailActivity): PopupJournalMoreBinding {
        // sixthImage opens the more popup.
        detail.binding.sixthImage.tap()
        // Binds from firstTextView's parent, taken as the popup's root; the result's firstTextView
        // and secondTextView are its two entries.
        return PopupJournalMoreBinding.bind(shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.firstTextView).parent as View)
    }

    private fun confirmDialog() {
        // DialogX keeps running dialogs in a static list; the poll waits for a MessageDialog to
        // appear there.
        idleUntil { BaseDialog.getRunningDialogList().any { it is MessageDialog } }
        // last() takes the newest one, since older dialogs may still be in the list.
        val dialog = BaseDialog.getRunningDialogList().filterIsInstance<MessageDialog>().last()
        // Taps the OK button; single fails if no text or more than one text equals it.
        dialog.dialogView.allViews().filterIsInstance<TextView>().single { it.text.toString() == "确定" }.tap()
    }

    /**
     * Depth-first, with each view listed before its children.
     */
    private fun View.allViews(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).allViews() } else emptyList()

    /**
     * Text of every TextView under this group, one per line in tree order.
     */
    private fun ViewGroup.texts() = allViews().filterIsInstance<TextView>().joinToString("\n") { it.text }

    /** Writes the day straight to the server (as another device of the user would); returns its id. */
    private fun putJournal(user: UserResponse, date: String, content: String): String = runBlocking {
        // Sends an empty list with the content; !! fails if the server returns no id.
        TestServer.component.journalServiceProvider.get().updateJournal(user.uid, date, JournalRequestBody(content, listOf())).data.id!!
    }

    private fun serverJournal(user: UserResponse, date: String): String? = runBlocking {
        // Asks for the range from date to date, i.e. that single day; null when the server has no
        // entry or has more than one.
        TestServer.component.journalServiceProvider.get().listJournals(user.uid, date, date).data.singleOrNull()?.content
    }

    private fun serverMedia(user: UserResponse, id: String) = runBlocking {
        // runCatching turns a thrown error into null, and takeIf turns an unsuccessful response
        // into null, so a deleted media reads as null.
        runCatching { TestServer.component.mediaServiceProvider.get().getMedia(user.uid, id) }.getOrNull()?.takeIf { it.isSuccess }?.data
    }
}

/** The phone's album as ImageUtils.save2Album uses it (Robolectric's own media store refuses its MIME type): a file a row. */
class Album : ContentProvider() {
    /**
     * Static, because the provider instance is created by Robolectric while the tests read the
     * files through the class.
     */
    companion object {
        val files = mutableListOf<File>()
    }

    /**
     * Row ids are 1-based: id 1 is files[0].
     */
    private fun file(uri: Uri) = files[ContentUris.parseId(uri).toInt() - 1]
    /**
     * Clears the list whenever the provider is set up, so each registration starts empty.
     */
    override fun onCreate() = true.also { files.clear() }
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Files are named by count: album0.png, album1.png and so on.
        val file = File(context!!.cacheDir, "album${files.size}.png").apply { createNewFile() }
        files += file
        // The new size becomes the row id, e.g. the first insert gives id 1, which file() maps
        // back to files[0].
        return ContentUris.withAppendedId(uri, files.size.toLong()).also {
            // Points any output stream opened on this uri at the file, so the bytes the app writes
            // land there.
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(it) { FileOutputStream(file) }
        }
    }
    /**
     * Ignores the projection and selection and always answers one _data row with the file's path.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(file(uri).path)) }
    /**
     * Reports one row updated.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 1
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    /**
     * Every row is a PNG.
     */
    override fun getType(uri: Uri) = "image/png"
}
