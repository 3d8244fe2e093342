/*
 * Checks that the app's WorkManager workers move journals, bios, media and the user between Room
 * and the test server in both directions. Each test signs in first. It then either edits Room or
 * the server directly, or triggers work through a view model. After that, it runs the workers:
 * singly with enqueue, or as the whole chain with toBackgroundAndBack. Finally, it compares both
 * sides. The later tests pin down the rules that the chain relies on: dashed ids never reach the
 * server, only a newer server row overwrites a local day, and a journal waits for its media.
 */
package tech.zenreren.life.worker

import android.app.Activity
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di.AppComponent
import app.di.ViewModelFactory
import com.google.gson.Gson
import common.Clock
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tech.zenreren.life.TestServer
import tech.zenreren.life.db.AppDataBase
import tech.zenreren.life.db.entity.BioEntity
import tech.zenreren.life.db.entity.JournalEntity
import tech.zenreren.life.db.entity.MediaEntity
import tech.zenreren.life.remote.request.BioRequestBody
import tech.zenreren.life.remote.request.JournalRequestBody
import tech.zenreren.life.remote.request.MediaRequestBody
import tech.zenreren.life.remote.request.UserRequestBody
import tech.zenreren.life.remote.response.MediaId
import tech.zenreren.life.remote.response.UserResponse
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.util.QiniuUploader
import tech.zenreren.life.util.buildOneTimeWorkRequest
import tech.zenreren.life.vm.BioPrivacyViewModel
import tech.zenreren.life.vm.JournalDetailViewModel
import tech.zenreren.life.vm.MediaViewModel
import java.io.File
import java.util.Base64

/**
 * Issue 5: what the user writes lives in Room and reaches the server through the app's workers
 * (WorkManager as LifeApp configures it), and the server's data comes back the same way.
 */
@RunWith(RobolectricTestRunner::class)
class SyncWorkTest {
    /**
     * Set by signIn before every test. The uid is used to address the server's lists.
     */
    private lateinit var user: UserResponse
    /**
     * c and db are getters, so every use re-reads the current component and asks its provider for
     * the database.
     */
    private val c: AppComponent get() = TestServer.component
    private val db: AppDataBase get() = c.provideAppDataBaseProvider.get()
    /**
     * Fixed when the instance is created, in the same yyyy-MM-dd form that the DAOs and services
     * take.
     */
    private val today = LocalDate().toString("yyyy-MM-dd")

    @Before
    fun signIn() {
        user = TestServer.signIn()
    }

    /** Going to the background runs the app's chain: refresh journal+bio, refresh media, submit media, submit journal+bio. */
    private fun toBackgroundAndBack() {
        // Setting up and then stopping a bare activity takes the app to the background and starts
        // the chain. The wait covers only the two submit workers at its end.
        Robolectric.buildActivity(Activity::class.java).setup().stop()
        TestServer.awaitWorkers(SubmitJournalWorker::class.java, SubmitBioWorker::class.java)
    }

    private fun enqueue(worker: Class<out androidx.work.ListenableWorker>, data: Data? = null): WorkInfo {
        // The request is built with the app's own helper. The returned WorkInfo is whatever
        // awaitWork reports for its id, and callers check its state, which may be FAILED or
        // ENQUEUED as well as SUCCEEDED.
        val request = buildOneTimeWorkRequest(worker, data)
        WorkManager.getInstance(TestServer.app).enqueue(request)
        return TestServer.awaitWork(request.id)
    }

    /** A 1x1 PNG file in the app's files. */
    private fun picture(): String = File(TestServer.app.filesDir, "p${System.nanoTime()}.png").apply {
        writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="))
    }.path

    /** The upload token, kept by QiNiuTokenWorker as after sign-in. */
    private fun uploadToken() = enqueue(QiNiuTokenWorker::class.java)

    /** A media file uploaded and created on the server, as another device of the user would. */
    private fun serverMedia(): String = runBlocking {
        // The upload needs the token, so it is fetched first. The key returned by the upload is
        // then registered as a media on the server, and the server's id is returned.
        uploadToken()
        val key = QiniuUploader.upload(picture())!!.response.getString("key")
        c.mediaServiceProvider.get().uploadMedia(user.uid, MediaRequestBody(0, 1, 0, key)).data.id
    }

    @Test
    fun firstLaunchSeedsEveryDayFromTheJournalStartToToday() {
        WorkManager.getInstance(TestServer.app).enqueue(OneTimeWorkRequestBuilder<InitJournalWorker>().build())
        TestServer.awaitWorkers(InitJournalWorker::class.java)
        runBlocking {
            // InitJournalWorker creates one row per day from Clock.journalStartDate up to and
            // including today, hence the + 1. For example, a start two days back gives 3 rows.
            assertEquals(today, db.journalDao().getLatestDate())
            val days = db.journalDao().getByDateRange(Clock.journalStartDate.toString("yyyy-MM-dd"), today)
            assertEquals(Clock.daysSince(Clock.journalStartDate) + 1, days.size)
        }
    }

    @Test
    fun aDayEditedLocallyReachesTheServerWithItsNewMediaAndBio() = runBlocking {
        uploadToken()
        db.journalDao().insert(JournalEntity(today))
        val journals = AppComponent.createJournalRepository(c)
        journals.updateContent(today, "a day", Clock.now())
        // The media is created locally and unsubmitted. The journal refers to it by both its ids,
        // and the bio is unsubmitted as well.
        val localMedia = db.mediaDao().createAndGetNewMedia(MediaEntity(bindType = 1, url = picture(), isSubmit = false))!!
        journals.updateMedias(today, listOf(MediaId(localMedia.id, localMedia.localId)))
        db.bioDao().insert(BioEntity(title = "childhood", content = "text", isSubmit = false))

        toBackgroundAndBack()

        val media = c.mediaServiceProvider.get().listMedia(user.uid).data.single()
        val journal = c.journalServiceProvider.get().listJournals(user.uid, today, today).data.single()
        assertEquals("a day", journal.content)
        // On the server, the journal refers to the uploaded media's server id.
        assertEquals(listOf(media.id), journal.medias.map { it.id })
        assertEquals("childhood", c.bioServiceProvider.get().listBios(user.uid).data.single().title)
        val local = db.journalDao().getByDate(today)!!
        assertTrue(local.isSubmit)
        // After submission, the local rows take the server's ids. The journal takes its id, and
        // the media row found by its localId now carries the server id.
        assertEquals(journal.id, local.id)
        assertEquals(media.id, db.mediaDao().getByLocalId(localMedia.localId.toString())!!.id)
        // A submitted bio no longer has a dashed local id.
        assertFalse(db.bioDao().getAll().single().id.contains('-'))
    }

    @Test
    fun aJournalABioAndAMediaOnTheServerComeIntoRoom() = runBlocking {
        val mediaId = serverMedia()
        c.journalServiceProvider.get().updateJournal(user.uid, today, JournalRequestBody("from the web", listOf(mediaId)))
        val bioId = c.bioServiceProvider.get().createBio(user.uid, BioRequestBody("my life", "once", 0, 0, 1)).data.id
        // An empty local row for the day lets the refresh fill it from the server.
        db.journalDao().insert(JournalEntity(today))

        toBackgroundAndBack()

        val journal = db.journalDao().getByDate(today)!!
        assertEquals("from the web", journal.content)
        assertTrue(journal.isSubmit)
        assertEquals("my life", db.bioDao().getById(bioId!!)!!.title)
        val media = db.mediaDao().getById(mediaId)!!
        // The day's media reference points at the local media row through its localId, and that
        // row's url is a downloaded file.
        assertEquals(media.localId, journal.medias.single().localId)
        // RefreshMediaWorker downloaded the image: the row now names a local file.
        assertTrue(media.url, File(media.url).exists())
    }

    @Test
    fun localEditsOfAJournalABioAndAMediaAreSentByTheirUpdateWorkers() = runBlocking {
        db.journalDao().insert(JournalEntity(today))
        c.journalServiceProvider.get().updateJournal(user.uid, today, JournalRequestBody("to clear", listOf()))
        // First the server's text is pulled into Room. Then resetJournal empties the day and
        // schedules UpdateJournalWorker, which sends the empty content.
        enqueue(RefreshJournalWorker::class.java)
        ViewModelFactory.of(TestServer.app).create(JournalDetailViewModel::class.java).resetJournal(today)
        assertEquals(WorkInfo.State.SUCCEEDED, TestServer.awaitWorkers(UpdateJournalWorker::class.java).single().state)
        assertEquals("", c.journalServiceProvider.get().listJournals(user.uid, today, today).data.single().content)

        val bioId = c.bioServiceProvider.get().createBio(user.uid, BioRequestBody("old title", "c", 0, 0, 0)).data.id!!
        db.bioDao().insert(BioEntity(id = bioId, title = "old title", content = "c"))
        val bio = db.bioDao().getById(bioId)!!.apply { title = "new title" }
        // updateLocalBio schedules UpdateBioWorker for the changed row, and the server takes the
        // new title.
        ViewModelFactory.of(TestServer.app).create(BioPrivacyViewModel::class.java).updateLocalBio(bio)
        TestServer.awaitWorkers(UpdateBioWorker::class.java)
        assertEquals("new title", c.bioServiceProvider.get().listBios(user.uid).data.single().title)

        val mediaId = serverMedia()
        db.mediaDao().insert(MediaEntity(id = mediaId, url = "x"))
        ViewModelFactory.of(TestServer.app).create(MediaViewModel::class.java).updateIntro(mediaId, "a caption")
        // updateIntro stores the caption locally. UpdateMediaWorker is then run directly with the
        // media's id, and afterwards the row is marked submitted.
        TestServer.until { runBlocking { db.mediaDao().getById(mediaId)!!.intro } == "a caption" }
        enqueue(UpdateMediaWorker::class.java, Data.Builder().putString("media_id", mediaId).build())
        assertEquals("a caption", c.mediaServiceProvider.get().listMedia(user.uid).data.single().intro)
        assertTrue(db.mediaDao().getById(mediaId)!!.isSubmit)
    }

    @Test
    fun aPictureSavedOnThePhoneIsUploadedAndCreated() = runBlocking {
        uploadToken()
        ViewModelFactory.of(TestServer.app).create(MediaViewModel::class.java).saveLocalImage(8, 8, picture())
        val info = TestServer.awaitWorkers(CreateMediaWorker::class.java).single()
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        val serverId = c.mediaServiceProvider.get().listMedia(user.uid).data.single().id
        assertEquals(serverId, info.outputData.getString("media_id"))
        // CreateMediaWorker outputs the server id and the local id. The local row, found by its
        // local id, must now carry the server id.
        assertEquals(serverId, db.mediaDao().getByLocalId(info.outputData.getLong("local_id", 0).toString())!!.id)
    }

    @Test
    fun aPictureNotYetDownloadedIsFetchedByTheRefresh() = runBlocking {
        val mediaId = serverMedia()
        // A media row exists for the server media but names no downloaded file. The refresh has to
        // give it the path of an existing file.
        db.mediaDao().insert(MediaEntity(id = mediaId, url = ""))
        enqueue(RefreshMediaWorker::class.java)
        val url = db.mediaDao().getById(mediaId)!!.url
        assertTrue(url, File(url).exists())
    }

    @Test
    fun deletingABioOrAMediaDeletesItOnTheServer() = runBlocking {
        val bioId = c.bioServiceProvider.get().createBio(user.uid, BioRequestBody("gone", "x", 0, 0, 0)).data.id!!
        val mediaId = serverMedia()
        db.bioDao().insert(BioEntity(id = bioId, title = "gone"))
        db.mediaDao().insert(MediaEntity(id = mediaId, url = "x"))

        // Deleting through the view models schedules DelBioWorker and DelMediaWorker. Both lists
        // on the server end up empty, and the local bio row is gone.
        ViewModelFactory.of(TestServer.app).create(BioPrivacyViewModel::class.java).delDBById(bioId)
        ViewModelFactory.of(TestServer.app).create(MediaViewModel::class.java).deleteMedia(0, mediaId, null)
        TestServer.awaitWorkers(DelBioWorker::class.java, DelMediaWorker::class.java)

        assertTrue(c.bioServiceProvider.get().listBios(user.uid).data.isEmpty())
        assertTrue(c.mediaServiceProvider.get().listMedia(user.uid).data.isEmpty())
        assertEquals(null, db.bioDao().getById(bioId))
    }

    @Test
    fun theUserIsSentAndRefreshedAndTheUploadTokenKept() {
        val request = Gson().toJson(UserRequestBody(name = "Ann"))
        // The user request is sent as Gson JSON under the key "request". Pro is then set on the
        // server, so RefreshUserWorker brings back membershipType 1 together with the new name.
        enqueue(UpdateUserWorker::class.java, Data.Builder().putString("request", request).build())
        TestServer.server.setPro(user.uid, true)
        enqueue(RefreshUserWorker::class.java)
        uploadToken()
        assertEquals("Ann", CacheUtil.user.name)
        assertEquals(1, CacheUtil.user.membershipType)
        assertTrue(CacheUtil.uploadToken.isNotEmpty())
    }

    // ---- the rules the jobs rest on

    @Test
    fun idsWithADashAreLocalOnly() = runBlocking {
        // A bio stored without a server id. delDBById only marks it deleted at first.
        db.bioDao().insert(BioEntity(title = "draft", isSubmit = false))
        val local = db.bioDao().getAll().single()
        ViewModelFactory.of(TestServer.app).create(BioPrivacyViewModel::class.java).delDBById(local.id)
        assertTrue(TestServer.until { runBlocking { db.bioDao().getById(local.id)!!.isDeleted } })

        toBackgroundAndBack()

        // No DelBioWorker was tagged for the draft. The chain removed it from Room without calling
        // the server.
        assertTrue(WorkManager.getInstance(TestServer.app).getWorkInfosByTag(DelBioWorker::class.java.name).get().isEmpty())
        assertTrue(db.bioDao().getAll().isEmpty())
        assertTrue(c.bioServiceProvider.get().listBios(user.uid).data.isEmpty())
    }

    @Test
    fun onlyANewerServerRowOverwritesTheLocalDay() = runBlocking {
        db.journalDao().insert(JournalEntity(today))
        c.journalServiceProvider.get().updateJournal(user.uid, today, JournalRequestBody("older, on the server", listOf()))
        // The local edit is made after the server write, so it counts as newer and the refresh
        // keeps it.
        AppComponent.createJournalRepository(c).updateContent(today, "newer, on the phone", Clock.now())
        enqueue(RefreshJournalWorker::class.java)
        assertEquals("newer, on the phone", db.journalDao().getByDate(today)!!.content)

        // A later server write counts as newer than the local edit, so this time the refresh
        // overwrites the day and marks it submitted.
        c.journalServiceProvider.get().updateJournal(user.uid, today, JournalRequestBody("newest, on the server", listOf()))
        enqueue(RefreshJournalWorker::class.java)
        val day = db.journalDao().getByDate(today)!!
        assertEquals("newest, on the server", day.content)
        assertTrue(day.isSubmit)
    }

    @Test
    fun aJournalWaitsForItsMediaToBeUploaded() = runBlocking {
        db.journalDao().insert(JournalEntity(today))
        val journals = AppComponent.createJournalRepository(c)
        journals.updateContent(today, "with a picture", Clock.now())
        val media = db.mediaDao().createAndGetNewMedia(MediaEntity(url = picture(), isSubmit = false))!!
        journals.updateMedias(today, listOf(MediaId(media.id, media.localId)))

        // While the journal's media is still unsubmitted, SubmitJournalWorker fails and
        // UpdateJournalWorker ends up ENQUEUED again. Nothing reaches the server, and the day
        // stays unsubmitted.
        assertEquals(WorkInfo.State.FAILED, enqueue(SubmitJournalWorker::class.java).state)
        val update = enqueue(UpdateJournalWorker::class.java, Data.Builder().putString("date", today).build())
        assertEquals(WorkInfo.State.ENQUEUED, update.state)
        assertTrue(c.journalServiceProvider.get().listJournals(user.uid, today, today).data.isEmpty())
        assertFalse(db.journalDao().getByDate(today)!!.isSubmit)
    }
}
