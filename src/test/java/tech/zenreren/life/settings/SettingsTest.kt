/*
 * Drives the settings screens of the app under Robolectric against the test server and checks what
 * each screen shows, which screen each row starts, and what ends up in CacheUtil or on the server.
 * Every activity is built through screen, which records its controller so that close can destroy
 * it after the test. This matters because DialogX dialogs that stay open would otherwise carry
 * over into the next test. Dialog contents are looked up through dialogView, and asynchronous
 * results are awaited with until, which advances the main looper's clock in steps. press and draw
 * send real touch events wherever a plain click would not reach the code under test.
 */
package tech.zenreren.life.settings

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import app.di.AppLifecycleObserver
import app.di.ViewModelFactory
import com.andrognito.patternlockview.PatternLockView
import com.angcyo.tablayout.DslTabLayout
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import tech.zenreren.life.R
import tech.zenreren.life.TestServer
import tech.zenreren.life.db.entity.BioEntity
import tech.zenreren.life.remote.response.UserResponse
import tech.zenreren.life.ui.activity.AboutActivity
import tech.zenreren.life.ui.activity.ContactActivity
import tech.zenreren.life.ui.activity.CradleActivity
import tech.zenreren.life.ui.activity.JoinProActivity
import tech.zenreren.life.ui.activity.MainActivity
import tech.zenreren.life.ui.activity.MoreSettingsActivity
import tech.zenreren.life.ui.activity.PatternLockActivity
import tech.zenreren.life.ui.activity.SetPatternLockActivity
import tech.zenreren.life.ui.activity.StorySaveActivity
import tech.zenreren.life.ui.activity.firstSettingsItem
import tech.zenreren.life.ui.activity.fifthSettingsItem
import tech.zenreren.life.ui.activity.secondSettingsItem
import tech.zenreren.life.ui.activity.fourthSettingsItem
import tech.zenreren.life.ui.activity.thirdSettingsItem
import tech.zenreren.life.ui.fragment.SettingFragment
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.vm.JournalDetailViewModel
import tech.zenreren.life.vm.JournalHomeViewModel
import tech.zenreren.life.vm.UserViewModel
import java.io.File
import java.util.concurrent.TimeUnit

/** Issue 10: the Settings tab, more settings, the app lock, the cradle, about, contact and story save. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * JUnit makes a new instance for each test method, so this runs once per test and points the
     * app at the test server before any screen is built. pro and the cradle test change the user's
     * pro state through it.
     */
    private val server = TestServer.point()

    @Before
    fun start() {
        // Both flags are set before any activity is built, so no test depends on what an earlier
        // test left in the cache.
        CacheUtil.isAgreePrivacy = true
        CacheUtil.isShowNineGuide = false
    }

    /**
     * Holds every controller that screen built, in build order. close skips those a test already
     * destroyed itself, such as the set-pattern and more-settings screens in the lock test.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** Closes this test's screens (and so their dialogs, which DialogX keeps in a static list). */
    @After
    fun close() = screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    /**
     * The activity is built with the given intent (or none), taken through its start-up lifecycle
     * and made visible, so its views are laid out with real sizes. draw needs those sizes to place
     * its touches.
     */
    private fun <T : Activity> screen(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().visible().also { screens += it }

    /**
     * Runs only the tasks already due on the main looper and does not advance its clock. Anything
     * delayed, such as dialog animations, needs until or idleFor instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for cond, letting the main looper's clock run (dialogs animate in and out). */
    private fun until(cond: () -> Boolean): Boolean {
        // Runs at most 300 rounds, each advancing the looper clock by 100 ms and then sleeping 20
        // ms of real time. That is 30 s of looper time and at least 6 s of wall time. The real
        // sleep lets background threads (coroutines, database, network) make progress between
        // checks. The final check is returned, so callers can either assert on the result or
        // ignore it.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (cond()) return true
            Thread.sleep(20)
        }
        return cond()
    }

    /**
     * Searches only running BottomDialogs, and returns the first view with this id from any of
     * them. A null result means no such dialog is showing yet, so callers poll this inside until.
     */
    private fun dialogView(id: Int): View? =
        BaseDialog.getRunningDialogList().filterIsInstance<BottomDialog>().firstNotNullOfOrNull { it.dialogView?.findViewById(id) }

    /**
     * Each call removes the intent it returns from the shadow's queue. A second call for the same
     * start therefore returns a later intent or null, and every assertion sees only the start
     * caused by its own click.
     */
    private fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** A finger press on the view (the switches act only on a press, not on a programmatic change). */
    private fun press(v: View) {
        // Both events share one timestamp and touch the point (1, 1) inside the view. idle then
        // runs the click that the view posts on ACTION_UP.
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    /** Draws cells (0..8, row by row) on the pattern view, then waits for its reset. */
    private fun draw(view: PatternLockView, vararg cells: Int) {
        // w and h are the size of one cell in the 3x3 grid inside the padding. For example, a 300
        // by 300 view without padding gives w = h = 100. Cell 5 (column 5 % 3 = 2, row 5 / 3 = 1)
        // is then touched at x = 250, y = 150. The first cell gets ACTION_DOWN and the others
        // ACTION_MOVE, and the last cell also gets ACTION_UP at the same point. The 400 ms of
        // looper time lets the view's delayed clear run.
        val w = (view.width - view.paddingLeft - view.paddingRight) / 3f
        val h = (view.height - view.paddingTop - view.paddingBottom) / 3f
        val t = SystemClock.uptimeMillis()
        cells.forEachIndexed { i, cell ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            val x = view.paddingLeft + w * (cell % 3 + 0.5f)
            val y = view.paddingTop + h * (cell / 3 + 0.5f)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
            if (i == cells.lastIndex) view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(400, TimeUnit.MILLISECONDS)
    }

    /**
     * Signs in, marks the user pro on the server, and has UserViewModel fetch the user again. It
     * returns only after the fetched user has reached CacheUtil with pro == 1, and the assertion
     * fails the test if that never happens within until's limit.
     */
    private fun pro(): UserResponse {
        val me = TestServer.signIn()
        server.setPro(me.uid, true)
        ViewModelFactory.of(TestServer.app).create(UserViewModel::class.java).getMyInfo()
        assertTrue(until { CacheUtil.user.pro == 1 })
        return me
    }

    /** The day's journal as the app stores it (Room), with this text. */
    private fun journal(day: String, text: String) {
        // External storage is mounted so the export tests can write to Downloads. The first wait
        // makes sure the day's row exists before updateContent runs. The second wait holds until
        // the text is stored, so callers see the journal in Room.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val home = ViewModelFactory.of(TestServer.app).create(JournalHomeViewModel::class.java)
        home.initLocal(day)
        until { runBlocking { home.repository.getFromDate(day) } != null }
        ViewModelFactory.of(TestServer.app).create(JournalDetailViewModel::class.java).updateContent(1L, day, text)
        until { runBlocking { home.repository.getFromDate(day) }?.content == text }
    }

    /**
     * Reads the user straight from the server's user service, not from CacheUtil, so the
     * assertions check what the server actually holds.
     */
    private fun serverUser(uid: String) = runBlocking { TestServer.component.userServiceProvider.get().getUser(uid) }.data

    @Test
    fun theSettingsTabShowsTheAccountAndItsRowsLeadOn() {
        // A blank, signed-out user, so the tab shows the sign-in label and the login row opens the
        // code dialog.
        CacheUtil.user = UserResponse()
        val controller = screen(MainActivity::class.java)
        val main = controller.get()
        main.findViewById<View>(R.id.tab_setting).performClick()
        // The settings tab's fragment is found by its tag "f3". The wait lasts until its view
        // exists, because the binding is not usable before then.
        until { (main.supportFragmentManager.findFragmentByTag("f3") as SettingFragment?)?.view != null }
        val tab = main.supportFragmentManager.findFragmentByTag("f3") as SettingFragment
        assertEquals("登录 / 注册", tab.binding.name.text.toString())
        assertEquals("版本 1.0", tab.binding.ntoleLogoText.text.toString())
        tab.binding.newUserLogin.performClick()
        assertTrue(until { dialogView(R.id.getCodeBtn) != null })

        val me = TestServer.signIn()
        // Pausing and resuming gives the tab a chance to re-read the user that signed in
        // meanwhile, before its email is checked.
        controller.pause().resume()
        assertEquals(me.email, tab.binding.email.text.toString())
        // journal privacy goes to the server
        tab.binding.settingItem4.performClick()
        assertTrue(until { dialogView(R.id.privacy_view) != null })
        // The privacy dialog opened from the settings tab shows no agree button.
        assertNull(dialogView(R.id.button_agree))
        (dialogView(R.id.privacy_view) as DslTabLayout).getChildAt(2).performClick()
        assertTrue(until { serverUser(me.uid).journalPrivacy == 2 })
        dialogView(R.id.close_btn)!!.performClick()
        // feedback: copy the address
        tab.binding.settingItem1.performClick()
        until { dialogView(R.id.copy_btn) != null }
        dialogView(R.id.copy_btn)!!.performClick()
        val clipboard = TestServer.app.getSystemService(ClipboardManager::class.java)
        assertEquals("feedback@studio.example", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // the other rows open their screens
        run {
            for ((row, screen) in listOf(
                tab.binding.settingItem3 to MoreSettingsActivity::class.java,
                tab.binding.storySaveProgram to StorySaveActivity::class.java,
                tab.binding.dislikeApp to ContactActivity::class.java,
                tab.binding.ntoleLogoText to AboutActivity::class.java,
                tab.binding.settingItem5Right to JoinProActivity::class.java,
            )) {
                // 600 ms of clock time pass before each click, so no two rows are clicked at the
                // same instant.
                SystemClock.sleep(600)
                row.performClick()
                assertEquals(screen.name, next(main)!!.component!!.className)
            }
        }
    }

    @Test
    fun moreSettingsExportsJournalsAndSwitchesToDark() {
        TestServer.signIn()
        // Dates are kept as yyyy-MM-dd strings. Both the Room lookups and the expected export text
        // use this form.
        val day = LocalDate().toString("yyyy-MM-dd")
        journal(day, "rain today")
        val more = screen(MoreSettingsActivity::class.java).get()
        more.binding.firstSettingsItem.uiView.performClick()
        assertTrue(until { dialogView(R.id.export_btn) != null })
        dialogView(R.id.export_btn)!!.performClick()
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "export_journal.txt")
        assertTrue(until { file.exists() })
        // The text export holds the date on one line and the journal's content on the next.
        assertEquals("$day\nrain today", file.readText())

        // The tab at index 1 stores uiMode 1 and sets the default night mode to MODE_NIGHT_YES.
        // The theme tab test covers the other two tabs.
        more.binding.fourthSettingsItem.tabLayout.getChildAt(1).performClick()
        assertEquals(1, CacheUtil.uiMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // in night mode (as AppCompat configures the screens) the background is dark, and text without a colour of its own is light
        val config = Configuration(TestServer.app.resources.configuration).apply {
            // The night bits are cleared with the inverted mask and NIGHT_YES is set, while the
            // other uiMode bits (the UI type) are kept. For example, 0x11 (normal type, night no)
            // becomes 0x21.
            uiMode = Configuration.UI_MODE_NIGHT_YES or (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        }
        val night = ContextThemeWrapper(TestServer.app.createConfigurationContext(config), R.style.Theme_EverJournal)
        val background = night.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground)).getColor(0, 0)
        // The luminance bounds are below 0.1 for the background and above 0.6 for the default text
        // colour, so only a clearly dark theme passes.
        assertTrue(ColorUtils.calculateLuminance(background) < 0.1)
        assertTrue(ColorUtils.calculateLuminance(TextView(night).currentTextColor) > 0.6)
    }

    @Test
    fun theThemeTabsMapToLightDarkAndSystem() {
        val more = screen(MoreSettingsActivity::class.java).get()
        val tabs = more.binding.fourthSettingsItem.tabLayout
        // The value stored in uiMode is the tab's own index. Index 1 is exercised in the export
        // test above.
        for ((index, mode) in listOf(2 to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, 0 to AppCompatDelegate.MODE_NIGHT_NO)) {
            tabs.getChildAt(index).performClick()
            assertEquals(index, CacheUtil.uiMode)
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
        }
    }

    @Test
    fun theJournalsExportAsJson() {
        TestServer.signIn()
        val day = LocalDate().toString("yyyy-MM-dd")
        journal(day, "snow")
        val more = screen(MoreSettingsActivity::class.java).get()
        more.binding.firstSettingsItem.uiView.performClick()
        until { dialogView(R.id.export_text_item) != null }
        (dialogView(R.id.export_text_item)!!.findViewById<DslTabLayout>(R.id.dsl_tab_view)).getChildAt(1).performClick()
        dialogView(R.id.export_btn)!!.performClick()
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "export_journal.json")
        assertTrue(until { file.exists() })
        // The file text is passed as the failure message, so a failed match shows what was
        // written.
        assertTrue(file.readText(), file.readText().contains("\"$day\"") && file.readText().contains("\"snow\""))
    }

    @Test
    fun anExportThatCannotBeWrittenSaysSo() {
        TestServer.signIn()
        journal(LocalDate().toString("yyyy-MM-dd"), "rain today")
        // A bio is stored so that there is also something to export in the second round.
        runBlocking { TestServer.component.bioDao_Provider.get().insert(BioEntity(title = "childhood", content = "text")) }
        // folders stand where the export files would be written, so neither file can be written
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // mkdirs makes directories at the exact paths of both export files, so opening them as
        // files for writing fails.
        File(downloads, "export_journal.txt").mkdirs()
        File(downloads, "export_bio.txt").mkdirs()
        val more = screen(MoreSettingsActivity::class.java).get()
        more.binding.firstSettingsItem.uiView.performClick()
        until { dialogView(R.id.export_btn) != null }
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text
        dialogView(R.id.export_btn)!!.performClick()
        // until polls the latest toast. ShadowToast.reset then clears it, so the second wait
        // cannot be satisfied by the toast from the first export.
        until { toast() == "导出失败！" }
        assertEquals("导出失败！", toast())
        ShadowToast.reset()
        // The second tab of export_excel_item's group is chosen, and 600 ms pass before exporting
        // again. The same failure toast must appear.
        dialogView(R.id.export_excel_item)!!.findViewById<DslTabLayout>(R.id.dsl_tab_view).getChildAt(1).performClick()
        SystemClock.sleep(600)
        dialogView(R.id.export_btn)!!.performClick()
        until { toast() == "导出失败！" }
        assertEquals("导出失败！", toast())
    }

    @Test
    fun aDayOneExportIsImportedIntoTheDaysItsEntriesWereWrittenOn() {
        TestServer.signIn()
        val day = LocalDate().toString("yyyy-MM-dd")
        journal(day, "old")
        val file = File(TestServer.app.cacheDir, "dayone.json")
        // Both entries are at 01:00 and 02:00 UTC, which is 09:00 and 10:00 in their time zone.
        // Both fall on the same calendar day as day.
        file.writeText("""{"entries":[{"creationDate":"${day}T01:00:00Z","text":"sun","timeZone":"Asia/Shanghai"},
            {"creationDate":"${day}T02:00:00Z","text":"wind","timeZone":"Asia/Shanghai"}]}""")
        // The permission is granted up front, so the import row leads straight to the GET_CONTENT
        // picker.
        shadowOf(TestServer.app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val more = screen(MoreSettingsActivity::class.java).get()
        more.binding.secondSettingsItem.uiView.performClick()
        assertTrue(until { shadowOf(more).peekNextStartedActivityForResult() != null })
        val pick = shadowOf(more).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Hands the picker result back to the screen, with the file's URI as the chosen document.
        shadowOf(more).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        val repo = ViewModelFactory.of(TestServer.app).create(JournalHomeViewModel::class.java).repository
        // The imported entries replace the existing "old" text and are joined with a newline in
        // their order in the file. The day is left unsubmitted, so it is still pending upload.
        assertTrue(until { runBlocking { repo.getFromDate(day) }?.content == "sun\nwind" })
        assertFalse(runBlocking { repo.getFromDate(day) }!!.isSubmit)
    }

    @Test
    fun theProSwitchesSendANonProUserToJoinPro() {
        TestServer.signIn()
        val more = screen(MoreSettingsActivity::class.java).get()
        // The third and fifth rows hold the app lock and the past-today switch. For a signed-in
        // user who is not pro, a press sends them to JoinPro and leaves both the switch and its
        // cache flag off.
        for (row in listOf(more.binding.thirdSettingsItem, more.binding.fifthSettingsItem)) {
            press(row.uiSwitch)
            assertEquals(JoinProActivity::class.java.name, next(more)!!.component!!.className)
            assertFalse(row.uiSwitch.isChecked)
        }
        assertFalse(CacheUtil.isAppLocked)
        assertFalse(CacheUtil.isShowPastToday)
    }

    @Test
    fun aProUserSetsTheLockAndUnlocksAfterTenMinutesAway() {
        pro()
        val moreScreen = screen(MoreSettingsActivity::class.java)
        val more = moreScreen.get()
        press(more.binding.thirdSettingsItem.uiSwitch)
        val setIntent = next(more)!!
        assertEquals(SetPatternLockActivity::class.java.name, setIntent.component!!.className)
        val setScreen = screen(SetPatternLockActivity::class.java, setIntent)
        val set = setScreen.get()
        // The pattern has to be drawn twice. After the first time, the hint asks for it again.
        // After the matching second time, the screen finishes, the lock is turned on, and the
        // pattern is stored as its cell indices in order ("01258").
        draw(set.binding.lockView, 0, 1, 2, 5, 8)
        assertEquals("请再次绘制解锁图案", set.binding.tvHint.text.toString())
        draw(set.binding.lockView, 0, 1, 2, 5, 8)
        assertTrue(set.isFinishing)
        assertTrue(CacheUtil.isAppLocked)
        assertEquals("01258", CacheUtil.lockValue)

        // The set-pattern and more-settings screens are destroyed first, so only MainActivity goes
        // through the background-and-return cycle below.
        setScreen.pause().stop().destroy()
        moreScreen.pause().stop().destroy()
        // the app comes to the front, goes away for ten minutes, then comes back locked
        val main = screen(MainActivity::class.java)
        main.pause().stop()
        // The application's private list of lifecycle callbacks is read by reflection. Exactly one
        // AppLifecycleObserver must be registered, or single throws.
        val callbacks = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks")
            .apply { isAccessible = true }.get(TestServer.app) as List<*>
        val observer = callbacks.filterIsInstance<AppLifecycleObserver>().single()
        // lastStopTime is moved back by 10 * 60 * 1000 ms, so the app looks as if it left the
        // foreground ten minutes earlier. Coming back then starts PatternLockActivity.
        AppLifecycleObserver::class.java.getDeclaredField("lastStopTime").apply { isAccessible = true }
            .set(observer, System.currentTimeMillis() - 10 * 60 * 1000)
        main.start().resume()
        val lockIntent = next(main.get())!!
        assertEquals(PatternLockActivity::class.java.name, lockIntent.component!!.className)
        val lock = screen(PatternLockActivity::class.java, lockIntent).get()
        draw(lock.binding.lockView, 0, 1, 2)
        // One wrong pattern leaves five attempts.
        assertEquals("图案错误，还可尝试 5 次", lock.binding.tvHint.text.toString())
        draw(lock.binding.lockView, 0, 1, 2, 5, 8)
        assertTrue(lock.isFinishing)
        // A correct pattern only finishes the lock screen and starts nothing else.
        assertNull(next(lock))
    }

    @Test
    fun sixMissesLockThePatternForFiveMinutesAcrossARestart() {
        CacheUtil.isAppLocked = true
        CacheUtil.lockValue = "01258"
        // The lock screen gets the extra "from-type" = 0. With this value, the correct pattern
        // below starts MainActivity.
        val intent = Intent(TestServer.app, PatternLockActivity::class.java).putExtra("from-type", 0)
        val lock = screen(PatternLockActivity::class.java, intent).get()
        // Five misses leave one attempt and the view still takes input. The sixth miss disables
        // it.
        repeat(5) { draw(lock.binding.lockView, 3, 4, 5) }
        assertEquals("图案错误，还可尝试 1 次", lock.binding.tvHint.text.toString())
        assertTrue(lock.binding.lockView.isEnabled)
        draw(lock.binding.lockView, 3, 4, 5)
        assertFalse(lock.binding.lockView.isEnabled)
        // the lockout is kept: a new lock screen starts locked
        val again = screen(PatternLockActivity::class.java, intent)
        // A second lock screen built after the lockout starts disabled, because the lockout is
        // kept in CacheUtil and not in the first screen.
        assertFalse(again.get().binding.lockView.isEnabled)
        // five minutes later both take patterns again
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.MINUTES)
        assertTrue(lock.binding.lockView.isEnabled)
        // The stored lockout time is set more than five minutes back (by 1 ms). The second screen
        // reads it on resume and finds the lockout over.
        CacheUtil.lockErrorTime = System.currentTimeMillis() - 5 * 60 * 1000 - 1
        again.pause().resume()
        assertTrue(again.get().binding.lockView.isEnabled)
        draw(again.get().binding.lockView, 0, 1, 2, 5, 8)
        assertEquals(MainActivity::class.java.name, next(again.get())!!.component!!.className)
    }

    @Test
    fun aProUserOpensTheCradleAndItsSettingsReachTheServer() {
        val me = pro()
        val cradle = screen(CradleActivity::class.java).get()
        with(cradle.binding) {
            // fourthInput and fifthInput hold the user's own email and phone. firstInput to
            // thirdInput hold the contact's name, email and phone. The tab at index 2 must arrive
            // on the server as cradleBioPrivacy 2.
            fourthInput.setText("me@test.local")
            fifthInput.setText("13812345678")
            firstInput.setText("Mum")
            secondInput.setText("mum@test.local")
            thirdInput.setText("13912345678")
            firstTabLayout.getChildAt(2).performClick()
            fourthButton.performClick()
            assertEquals("运行中", labelText.text.toString())
        }
        assertTrue(until { serverUser(me.uid).cradle == 1 })
        // Leaving by the back button is followed by the wait for the contact's email on the
        // server. The earlier check only covered the cradle switch.
        cradle.onBackPressedDispatcher.onBackPressed()
        assertTrue(until { serverUser(me.uid).cradleContactEmail == "mum@test.local" })
        val onServer = serverUser(me.uid)
        assertEquals("13812345678", onServer.cradlePhone)
        assertEquals(2, onServer.cradleBioPrivacy)
    }

    @Test
    fun theCradleRefusesABadPhoneAndANonProUser() {
        val me = pro()
        val cradle = screen(CradleActivity::class.java).get()
        cradle.binding.fourthInput.setText("me@test.local")
        // A five-digit phone number is refused, and the label keeps its off text.
        cradle.binding.fifthInput.setText("12345")
        cradle.binding.fourthButton.performClick()
        assertEquals("未开启", cradle.binding.labelText.text.toString())
        server.setPro(me.uid, false)
        // Pro is revoked both on the server and in the cached user. With pro = 0 in the cache, the
        // button sends the user to JoinPro, and the server's cradle stays at 0.
        CacheUtil.user = CacheUtil.user.apply { pro = 0 }
        SystemClock.sleep(600)
        cradle.binding.fourthButton.performClick()
        assertEquals(JoinProActivity::class.java.name, next(cradle)!!.component!!.className)
        assertEquals(0, serverUser(me.uid).cradle)
    }

    @Test
    fun aboutContactAndStorySaveRows() {
        val about = screen(AboutActivity::class.java).get()
        about.binding.firstItem.uiView.performClick()
        assertEquals("http://beian.miit.gov.cn/", next(about)!!.data.toString())
        about.binding.thirdItem.uiView.performClick()
        assertTrue(until { dialogView(R.id.report_submit) != null })
        dialogView(R.id.report_submit)!!.performClick()
        // Submitting with no text leaves the report dialog open. With text entered, the dialog
        // closes.
        assertTrue(dialogView(R.id.report_submit) != null)
        (dialogView(R.id.report_content) as android.widget.EditText).setText("spam")
        SystemClock.sleep(600)
        dialogView(R.id.report_submit)!!.performClick()
        assertTrue(until { dialogView(R.id.report_submit) == null })

        val contact = screen(ContactActivity::class.java).get()
        contact.binding.firstItem.uiView.performClick()
        // The started intent is a chooser wrapping the mail intent in EXTRA_INTENT. The mail must
        // have exactly one recipient.
        val mail = next(contact)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("feedback@studio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        contact.binding.secondItem.uiView.performClick()
        val clipboard = TestServer.app.getSystemService(ClipboardManager::class.java)
        // The second row copies the expected text to the clipboard and also opens the dialog with
        // the copy_wechat button.
        assertEquals("示例团队", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(until { dialogView(R.id.copy_wechat) != null })

        // story save: the text, and ten taps switch to development (signed out, restarted)
        TestServer.signIn()
        // Ten seconds of looper time pass after signing in before the story screen is built.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        val story = screen(StorySaveActivity::class.java).get()
        // The rich editor having children shows that the story text was loaded.
        assertTrue(story.binding.richeditor01.childCount > 0)
        repeat(10) { story.binding.savefab.performClick() }
        // Ten taps on savefab open a MessageDialog. The last running one is taken, and its message
        // must name the current environment. Confirming switches to development, sets isDevModel,
        // and signs the user out.
        val dialog = BaseDialog.getRunningDialogList().filterIsInstance<MessageDialog>().last()
        assertEquals("生产", dialog.message.toString())
        dialog.dialogView.findViewById<View>(com.kongzue.dialogx.R.id.btn_selectPositive).performClick()
        assertTrue(CacheUtil.isDevModel)
        assertTrue(until { !CacheUtil.user.isLogin })
    }
}
