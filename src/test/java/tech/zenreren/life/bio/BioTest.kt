/*
 * Exercises the Bio tab, a public story and its media, an author's profile, the signed-in user's
 * bio list and the BioSelfActivity editor against the test server. Fixtures are made through the
 * app's own BioApi and MediaApi. Because CacheUtil.user decides whose data gets written, several
 * tests swap the cache to the author and then back to an empty user, so that screens are viewed as
 * a guest. Work happens on background threads and in WorkManager workers. Tests therefore idle the
 * main looper, poll with waitFor, and await workers by class before they assert on server state.
 * Views inside dialogs and popups are found by walking the window's decor view tree.
 */
package tech.zenreren.life.bio

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import tech.zenreren.life.R
import tech.zenreren.life.TestServer
import tech.zenreren.life.account.tap
import tech.zenreren.life.settings.NineTest
import tech.zenreren.life.remote.request.BioRequestBody
import tech.zenreren.life.remote.request.MediaRequestBody
import tech.zenreren.life.remote.request.UserRequestBody
import tech.zenreren.life.remote.response.BioPublicBean
import tech.zenreren.life.remote.response.BioSelfResponse
import tech.zenreren.life.remote.response.MediaResponse
import tech.zenreren.life.remote.response.UserResponse
import tech.zenreren.life.db.entity.BioEntity
import tech.zenreren.life.db.entity.MediaEntity
import tech.zenreren.life.ui.activity.BioPublicActivity
import tech.zenreren.life.ui.activity.BioSelfActivity
import tech.zenreren.life.ui.activity.MainActivity
import tech.zenreren.life.ui.activity.MediaPublicActivity
import tech.zenreren.life.ui.activity.PersonProfileActivity
import tech.zenreren.life.ui.activity.UserInfoActivity
import tech.zenreren.life.ui.adapter.MediaPagerAdapter
import tech.zenreren.life.ui.adapter.RichTextAdapter
import tech.zenreren.life.ui.fragment.BioFragment
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.util.QiniuUploader
import tech.zenreren.life.worker.DelBioWorker
import tech.zenreren.life.worker.UpdateBioWorker
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import tech.zenreren.life.worker.CreateMediaWorker
import java.io.File
import java.time.Duration
import java.util.UUID

/**
 * Issue 8: the Bio tab, a story and its media, an author's profile, my bios and the bio editor, against the
 * replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class BioTest {

    /**
     * These are getters rather than stored values, so each read goes to TestServer's current app
     * and component.
     */
    private val app get() = TestServer.app
    private val bioApi get() = TestServer.component.bioServiceProvider.get()

    /**
     * Every test starts pointed at the test server with consent already given, so no consent sheet
     * covers the screens under test.
     */
    @Before
    fun setUp() {
        TestServer.point()
        CacheUtil.isAgreePrivacy = true
    }

    @Test
    fun bioTabListsPublicStoriesRefreshesAndOpensStoryAndAuthor() {
        // The stories are created as this user, because story() posts under CacheUtil.user's uid.
        val author = TestServer.signIn()
        val first = story("春-" + tag(), "春天\n花开")
        val second = story("夏-" + tag(), "夏天")
        // Signing out here means the tab is viewed as a guest.
        CacheUtil.user = UserResponse()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navigationView.selectedItemId = R.id.tab_bio
        idle()
        // single() fails unless the tab attached exactly one BioFragment.
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<BioFragment>().single()
        val list = fragment.binding.recyclerView
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        // Reads the ids currently bound to the list, casting each item to the public-story bean.
        fun ids() = adapter.data.map { (it as BioPublicBean).id }
        // The check uses containsAll rather than equality, because the public list may also hold
        // stories from other tests on the same server.
        waitFor("two stories") { ids().containsAll(listOf(first, second)) }

        // pull to refresh brings a story published meanwhile
        CacheUtil.user = author
        val third = story("秋-" + tag(), "秋天")
        CacheUtil.user = UserResponse()
        // The fragment's listener is fetched by reflection and called directly, doing what a pull
        // gesture would do. Afterwards the spinner must be off.
        refreshListener(fragment.binding.swipeRefresh).onRefresh()
        waitFor("refreshed") { third in ids() }
        assertFalse(fragment.binding.swipeRefresh.isRefreshing)

        // The list scrolls to the row first so that it has a bound holder.
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, and the !!
        // below would then fail.
        val row = ids().indexOf(first)
        list.scrollToPosition(row)
        idle()
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // nextStartedActivity pops the latest start, so each check sees only the intent produced
        // by the click just made.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(BioPublicActivity::class.java.name, opened.component!!.className)
        assertEquals(first, opened.getStringExtra("public_bio_id"))

        // The avatar inside the same row opens the author's profile, keyed by the author's uid.
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.avatar).performClick()
        val profile = shadowOf(app).nextStartedActivity
        assertEquals(PersonProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(author.uid, profile.getStringExtra("person_id"))

        // signed in, the toolbar avatar opens my bios
        CacheUtil.user = author
        // Signed in, the toolbar avatar leads to UserInfoActivity.
        fragment.binding.toolbar.logoImage.performClick()
        assertEquals(UserInfoActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun storyShowsItsContentAndAPictureOpensItsMedia() {
        val author = TestServer.signIn()
        // Uploads a picture owned by the author and registers it with the intro text that later
        // appears under the image.
        val picture = picture(author, "花")
        val title = "图-" + tag()
        // The content is three lines: text, an image reference written as ![](id), then text
        // again.
        val bid = story(title, "春天\n![](${picture.id})\n结尾")
        CacheUtil.user = UserResponse()

        val story = Robolectric.buildActivity(
            BioPublicActivity::class.java, Intent(app, BioPublicActivity::class.java).putExtra("public_bio_id", bid)
        ).setup().get()
        waitFor("story") { story.binding.bioTitle.text.toString() == title }
        assertEquals("人物传记", story.binding.bioCategory.text.toString())
        val items = (story.binding.recyclerView.adapter as RichTextAdapter).data
        // Rich-text item types are 1 for a text line and 2 for the picture line, so the image sits
        // at position 1.
        assertEquals(listOf(1, 2, 1), items.map { it.type })
        val list = story.binding.recyclerView
        idle()
        val imageRow = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The picture row shows the media's intro as its caption.
        assertEquals("花", imageRow.findViewById<android.widget.TextView>(R.id.imageTextView).text.toString())

        imageRow.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MediaPublicActivity::class.java.name, opened.component!!.className)
        // The intent the click started is fed to a fresh MediaPublicActivity, so the media screen
        // gets exactly the extras the story passed.
        val media = Robolectric.buildActivity(MediaPublicActivity::class.java, opened).setup().get()
        // The pager must end up holding this single picture, shown with the story's title and the
        // picture's intro.
        waitFor("media") { (media.binding.pager.adapter as MediaPagerAdapter).data.size == 1 }
        assertEquals(title, media.binding.title.text.toString())
        assertEquals(picture.id, (media.binding.pager.adapter as MediaPagerAdapter).data[0].id)
        assertEquals("花", media.binding.content.text.toString())
        // The year, month and day fields stay empty for this picture.
        assertTrue(listOf(R.id.year, R.id.month, R.id.day).all { media.findViewById<android.widget.TextView>(it).text.isEmpty() })
    }

    @Test
    fun authorProfileShowsNameAvatarAndPublicBios() {
        val author = TestServer.signIn()
        // The nickname is set on the server through the app's user service, so the profile has a
        // known name to show.
        runBlocking { TestServer.component.userServiceProvider.get().updateUser(author.uid, UserRequestBody(nickname = "作者")) }
        story("一-" + tag(), "一")
        story("二-" + tag(), "二")
        // status 0 makes a draft, so the profile must list only the two published stories.
        story("稿-" + tag(), "草稿", status = 0)
        CacheUtil.user = UserResponse()

        val profile = Robolectric.buildActivity(
            PersonProfileActivity::class.java, Intent(app, PersonProfileActivity::class.java).putExtra("person_id", author.uid)
        ).setup().get()
        waitFor("profile") { profile.binding.userName.text.toString() == "作者" }
        // Exactly two entries: the draft is left out.
        assertEquals(2, profile.bioAdapterLazy.value.data.size)
        assertTrue(profile.binding.journalList.visibility == View.VISIBLE)
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun myBiosShowMarksNewRowAndEditProfileAndOpenTheEditor() {
        val user = TestServer.signIn()
        val dao = TestServer.component.bioDao_Provider.get()
        runBlocking {
            // The bios are inserted straight into the local DAO: one public, one draft (status 0)
            // and one private (privacy 2).
            dao.insert(BioEntity(id = "a" + tag(), title = "公开的", content = "x", status = 1))
            dao.insert(BioEntity(id = "b" + tag(), title = "草稿的", content = "y", status = 0))
            dao.insert(BioEntity(id = "c" + tag(), title = "私密的", content = "z", status = 1, privacy = 2))
        }
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        val list = screen.binding.recyclerView
        // Three bios plus the leading new-bio row make four items.
        waitFor("bios") { (list.adapter?.itemCount ?: 0) == 4 }
        idle()
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        fun title(i: Int) = row(i).findViewById<android.widget.TextView>(R.id.bioTextView).text.toString()
        // Row 0 is always the fixed new-bio entry.
        assertEquals("新传记", title(0))
        // The test does not fix the order of rows 1 to 3. Each bio is found by its title, and its
        // row index is the title's index plus one.
        val texts = (1..3).map { title(it) }
        // A draft's row shows its title followed by a draft marker.
        assertTrue(texts.any { it.startsWith("草稿的") && it.contains("(草稿)") })
        assertTrue(texts.contains("公开的"))
        val privateRow = row(texts.indexOf("私密的") + 1)
        // The edit button stays visible on a private bio's row.
        assertEquals(View.VISIBLE, privateRow.findViewById<View>(R.id.editorBtn).visibility)

        // the name is edited in an input dialog and reaches the server
        screen.binding.nicknameText.performClick()
        idle()
        // The input dialog's views hang off the activity's decor view, and exactly one EditText
        // must be there.
        val input = screen.window.decorView.findAll<EditText>().single()
        input.setText("新名字")
        // The confirm button has no id to look it up by, so it is found by its label.
        screen.window.decorView.findAll<android.widget.TextView>().single { it.text.toString() == "确认保存" }.performClick()
        // The new name must arrive on the server, read back through the app's user service.
        waitFor("name on server") {
            runBlocking { TestServer.component.userServiceProvider.get().getUser(user.uid).data.name } == "新名字"
        }

        row(texts.indexOf("公开的") + 1).performClick()
        // The editor is started for a result, so it appears in nextStartedActivityForResult.
        val opened = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(BioSelfActivity::class.java.name, opened.component!!.className)
        // The inserted public bio's id began with "a", so the editor opened that bio.
        assertTrue(opened.getStringExtra("self_bio_id")!!.startsWith("a"))
    }

    @Test
    fun newBioWithTextAndPictureIsPublishedWithServerIdsThenDeleted() {
        val user = TestServer.signIn()
        // pictures are for pro users (the test's own call makes the user pro)
        TestServer.server.setPro(user.uid, true)
        // The cached copy is made pro as well, with 1000 media slots, to match the server.
        CacheUtil.user = CacheUtil.user.apply { pro = 1; mediaSlots = 1000 }
        // The upload token is cached before the editor uploads anything.
        CacheUtil.uploadToken = runBlocking { TestServer.component.mediaServiceProvider.get().getMediaToken(user.uid).data.token }
        // Both the newer image permission and the older storage permission are granted, whichever
        // one the picker checks.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val title = "我的-" + tag()
        val editor = Robolectric.buildActivity(BioSelfActivity::class.java).setup().get()
        editor.binding.inputText.setText(title)
        // Text goes into the focused paragraph with the cursor after its three characters, so the
        // picture is inserted after that paragraph.
        editor.binding.editor.lastFocusEditText.apply { setText("第一段"); setSelection(3) }
        // PictureSelector drops a call within 600 ms of the clock's start as a double click
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        editor.binding.addImgBtn.performClick()
        idle()
        // The add-image click started the picture picker for a result.
        val picker = shadowOf(editor).nextStartedActivityForResult
        val file = pngFile()
        // Builds a LocalMedia from a real PNG file on disk, with realPath set to the same path.
        val picked = LocalMedia.generateLocalMedia(app, file.path).apply { realPath = file.path }
        // The picker's answer is delivered as RESULT_OK with the selection list under the
        // library's result key.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(picked)))
        waitFor("picture in the editor") { editor.binding.editor.collectItems().any { it.type == 2 } }
        // CreateMediaWorker uploads the picture. The editor's media id must then lose its '-', the
        // mark of a local UUID, which shows the server id replaced it.
        TestServer.awaitWorkers(CreateMediaWorker::class.java)
        waitFor("picture's server id") { editor.bioEntity.medias.singleOrNull()?.id?.contains('-') == false }
        val mediaId = editor.bioEntity.medias.single().id
        // The third item in the "more" popup saves the bio and closes the editor with RESULT_OK.
        editor.binding.iconSecond.performClick()
        idle()
        editor.bioMorePopUp.value.binding.thirdTextView.performClick()
        idle()
        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)

        // UpdateBioWorker pushes the bio to the server, so the test waits for it before reading.
        TestServer.awaitWorkers(UpdateBioWorker::class.java)
        val saved = serverBios(user).single { it.title == title }
        assertEquals(1, saved.status)
        // The paragraph is followed by the picture as ![](mediaId); trim drops any newlines around
        // it.
        assertEquals("第一段\n![]($mediaId)", saved.content!!.trim())
        assertEquals(listOf(mediaId), saved.medias!!.map { it.id })
        // status 1 makes the bio show up among the public stories.
        assertTrue(publicStories().any { it.id == saved.id })
        // the local id (with '-') was replaced by the server's
        val local = runBlocking { TestServer.component.bioDao_Provider.get().getById(saved.id) }!!
        assertFalse(local.id.contains('-'))

        // The bio is reopened by its server id to exercise deletion.
        val again = Robolectric.buildActivity(
            BioSelfActivity::class.java, Intent(app, BioSelfActivity::class.java).putExtra("self_bio_id", saved.id)
        ).setup().get()
        waitFor("loaded") { again.binding.inputText.text.toString() == title }
        again.binding.iconSecond.performClick()
        idle()
        // The fourth popup item asks to delete, and the confirm dialog's button is then found by
        // its label.
        again.bioMorePopUp.value.binding.fourthTextView.performClick()
        idle()
        again.window.decorView.findAll<android.widget.TextView>().single { it.text.toString() == "确定" }.performClick()
        idle()
        // DelBioWorker removes the bio on the server, so it is awaited before the check.
        TestServer.awaitWorkers(DelBioWorker::class.java)
        assertTrue(serverBios(user).none { it.id == saved.id })
    }

    @Test
    fun aDraftIsNotPublicAndPrivacyAndTypeReachTheServerAsChosen() {
        val user = TestServer.signIn()
        // draft
        val draft = "稿-" + tag()
        val first = Robolectric.buildActivity(BioSelfActivity::class.java).setup().get()
        first.binding.inputText.setText(draft)
        first.binding.iconSecond.performClick()
        idle()
        // The second popup item saves the bio as a draft; its status 0 is checked after the
        // workers finish.
        first.bioMorePopUp.value.binding.secondTextView.performClick()
        // privacy choices: open 0, half-open 1, private 2; type 自传 1
        val radios = listOf(0, 1, 2).associateWith { "隐私$it-" + tag() }
        for ((privacy, title) in radios) {
            val editor = Robolectric.buildActivity(BioSelfActivity::class.java).setup().get()
            editor.binding.inputText.setText(title)
            editor.binding.iconThird.performClick()
            idle()
            val popup = editor.privacyPopUp.binding
            // The radio's index equals the privacy value the server must store.
            listOf(popup.firstRadio, popup.secondRadio, popup.thirdRadio)[privacy].performClick()
            editor.binding.bioCategory.performClick()
            idle()
            // The first type radio stores type 1 for every bio in this loop.
            editor.bioTypePopUp.value.binding.firstRadio.performClick()
            editor.binding.iconSecond.performClick()
            idle()
            editor.bioMorePopUp.value.binding.thirdTextView.performClick()
        }
        TestServer.awaitWorkers(UpdateBioWorker::class.java)
        // Four bios: the draft plus the three privacy bios.
        waitFor("all saved") { serverBios(user).size == 4 }
        val bios = serverBios(user)
        assertEquals(0, bios.single { it.title == draft }.status)
        for ((privacy, title) in radios) {
            val bio = bios.single { it.title == title }
            assertEquals(privacy, bio.privacy)
            assertEquals(1, bio.type)
        }
        val stories = publicStories().map { it.title }
        // A draft never appears among the public stories.
        assertFalse(draft in stories)
    }

    @Test
    fun choosingHalfOpenWithoutUploadedContactsAsksForThemOnce() {
        val me = TestServer.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // A contacts provider from NineTest is registered with the content resolver, so an upload
        // has rows to read.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, NineTest.Contacts())
        val editor = Robolectric.buildActivity(BioSelfActivity::class.java).setup().get()
        // Choosing open first and half-open second makes the half-open choice a change each time.
        fun chooseHalfOpen() {
            editor.binding.iconThird.tap()
            editor.privacyPopUp.binding.firstRadio.performClick()
            editor.binding.iconThird.tap()
            editor.privacyPopUp.binding.secondRadio.performClick()
            idle()
        }
        // DialogX keeps one global running list, so only showing BottomDialogs owned by this
        // editor count.
        fun sheets() = BaseDialog.getRunningDialogList().filterIsInstance<BottomDialog>().filter { it.ownActivity === editor && it.isShow }
        chooseHalfOpen()
        // Exactly one sheet asks for contacts before half-open can apply.
        val sheet = sheets().single()
        assertEquals("同意并上传", sheet.dialogView.findViewById<android.widget.TextView>(R.id.ok_btn).text.toString())
        sheet.dialogView.findViewById<View>(R.id.ok_btn).tap()
        // Both the cached user and the server must record hasContacts as 1.
        waitFor("contacts uploaded") { CacheUtil.user.hasContacts == 1 }
        assertEquals(1, runBlocking { TestServer.component.userServiceProvider.get().getUser(me.uid) }.data.hasContacts)
        waitFor("sheet closed") { sheets().isEmpty() }
        // The second time, contacts are already uploaded, so no sheet may appear.
        chooseHalfOpen()
        assertTrue(sheets().isEmpty())
    }

    @Test
    fun aTapOnTheEditorOfABioEndingWithAPictureKeepsItsText() {
        TestServer.signIn()
        // The media entity's url is a local PNG path, so the editor can show the picture without
        // any server.
        val media = MediaEntity(id = "m" + tag(), url = pngFile().path)
        // The content ends with the picture line, so the editor's last child is the image.
        val bio = BioEntity(title = "以图结尾", content = "第一段\n![](${media.id})")
        runBlocking {
            TestServer.component.provideAppDataBaseProvider.get().mediaDao().insert(media)
            TestServer.component.bioDao_Provider.get().insert(bio)
        }
        val editor = Robolectric.buildActivity(
            BioSelfActivity::class.java, Intent(app, BioSelfActivity::class.java).putExtra("self_bio_id", bio.id)
        ).setup().get()
        val rich = editor.binding.editor
        waitFor("the picture last") { rich.collectItems().lastOrNull()?.type == 2 }
        // a tap in the gap above the picture reaches the editor itself
        val t = SystemClock.uptimeMillis()
        // Sends only an ACTION_DOWN at x 1, one pixel below the top of the last child. The editor
        // must then focus the first paragraph and keep its text unchanged.
        rich.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, rich.getChildAt(rich.childCount - 1).top + 1f, 0))
        assertEquals("第一段", rich.lastFocusEditText.text.toString())
    }

    // ---------------------------------------------------------------- helpers

    private fun tag() = UUID.randomUUID().toString().take(8)

    /** A bio of the signed-in user, saved through the app's BioApi; returns its server id. */
    private fun story(title: String, content: String, status: Int = 1): String = runBlocking {
        // Posts under CacheUtil.user's uid; status defaults to 1, which is published. A null id
        // fails here through !!.
        bioApi.createBio(CacheUtil.user.uid, BioRequestBody(title, content, 0, 0, status)).data.id!!
    }

    /**
     * Writes a 4x4 ARGB image as PNG to a temp file, which is enough for the picker, the upload
     * and display.
     */
    private fun pngFile(): File = File.createTempFile("pic", ".png").also { file ->
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A picture of the user: uploaded with the app's Qiniu uploader and registered through MediaApi. */
    private fun picture(user: UserResponse, intro: String): MediaResponse = runBlocking {
        val mediaApi = TestServer.component.mediaServiceProvider.get()
        // The token is placed in CacheUtil before the upload. The key the upload returns then
        // becomes the media's url.
        CacheUtil.uploadToken = mediaApi.getMediaToken(user.uid).data.token
        val key = QiniuUploader.upload(pngFile().path)!!.response.getString("key")
        mediaApi.uploadMedia(user.uid, MediaRequestBody(type = 0, bindType = 2, url = key, intro = intro)).data
    }

    private fun serverBios(user: UserResponse): List<BioSelfResponse> = runBlocking {
        // Swaps CacheUtil.user to the given user for listBios and restores it afterwards, so the
        // caller's signed-in state is kept.
        val me = CacheUtil.user
        CacheUtil.user = user
        bioApi.listBios(user.uid).data.also { CacheUtil.user = me }
    }

    private fun publicStories(): List<BioPublicBean> = runBlocking { bioApi.listPublicStories("").data }

    private fun refreshListener(layout: SwipeRefreshLayout): SwipeRefreshLayout.OnRefreshListener =
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as SwipeRefreshLayout.OnRefreshListener

    /**
     * Returns the view itself first, then every descendant, depth first.
     */
    private fun View.allViews(): List<View> =
        listOf(this) + if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).allViews() } else emptyList()

    private inline fun <reified T : View> View.findAll(): List<T> = allViews().filterIsInstance<T>()

    /**
     * Runs every task already due on the main looper, without advancing its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 20 seconds of real time, idling the main looper and sleeping 20 ms between
     * checks so that background threads and workers can finish. After the deadline, check throws
     * IllegalStateException naming what it was waiting for.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle()
            Thread.sleep(20)
        }
    }
}
