/*
 * Shows and edits one day's journal, chosen by a date string passed in the launching intent.
 * initView asks the view model to load that day, and initData's observer rebuilds the editor items
 * from the stored text and requests each attached media by id. Media arrives through a second
 * observer and is merged into a list that feeds the banner. Every editor change is serialized by
 * extractContent and pushed to the view model. Leaving, whether by back press, the home arrow or
 * the save button, enqueues an update worker for the date and then finishes one of two ways.
 */
package tech.zenreren.life.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.WorkManager
import app.hilt.activity.EditorFocusTouchListener
import app.hilt.activity.JournalDetailResultListener
import app.hilt.activity.LiveDataObserver
import app.push.PushManager
import app.ui.callback.EventRouter
import app.util.PermissionHelper
import app.util.PermissionHelper.imageEngine
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dylanc.longan.doOnClick
import com.dylanc.longan.finishWithResult
import com.dylanc.longan.intentExtras
import com.dylanc.longan.isIgnorable
import com.dylanc.longan.log
import com.dylanc.longan.safeIntentExtras
import com.dylanc.longan.simpleClassName
import com.dylanc.longan.toast
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import common.daysFromToday
import common.now
import common.parseDate
import dagger.hilt.android.AndroidEntryPoint
import editor.parseEditorItems
import extensions.buildTimeBadge
import extensions.formatBadge
import launcher.registerLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import tech.zenreren.life.R
import tech.zenreren.life.bus.FlowBus
import tech.zenreren.life.databinding.ActivityJournalDetailBinding
import tech.zenreren.life.db.entity.JournalEntity
import tech.zenreren.life.db.entity.MediaEntity
import tech.zenreren.life.ui.richeditor.RichEditor
import tech.zenreren.life.ui.richeditor.RichImageSpan
import tech.zenreren.life.ui.widget.JournalMorePopUp
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.util.addBackPressedCallback
import tech.zenreren.life.util.buildOneTimeWorkRequest
import tech.zenreren.life.util.createJournalItemView
import tech.zenreren.life.util.createPictureSelectorStyle
import tech.zenreren.life.util.createViewBitmap
import tech.zenreren.life.util.loadImage
import tech.zenreren.life.util.showMessageDialog
import tech.zenreren.life.util.visible
import tech.zenreren.life.vm.JournalDetailViewModel
import tech.zenreren.life.vm.MediaViewModel
import tech.zenreren.life.worker.UpdateJournalWorker
import java.util.UUID

@AndroidEntryPoint
class JournalDetailActivity : Hilt_JournalDetailActivity<ActivityJournalDetailBinding>(ActivityJournalDetailBinding::inflate) {
    /**
     * The same key carries the date back as the result in saveAndExit and showDeleteDialog.
     */
    val journalDate: String by safeIntentExtras("self_journal_date")
    /**
     * Defaults to false, and decides which exit path saveAndExit and showDeleteDialog take.
     */
    private val fromPastToday: Boolean by intentExtras("is-from-past-today", false)
    val journalViewModel: JournalDetailViewModel by viewModels()
    private val mediaViewModel: MediaViewModel by viewModels()
    @JvmField
    val mediaViewModelLazy: Lazy<MediaViewModel> = lazy { mediaViewModel }
    private val morePopUp by lazy { JournalMorePopUp(this) }
    /**
     * Backs the banner pages in order, so shareJournal can index it with the banner's current
     * item.
     */
    val mediaList by lazy { arrayListOf<MediaEntity>() }

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * registration before the activity starts; the image picker at the first button returns its
     * result here.
     */
    val mediaPickerLauncher: ActivityResultLauncher<Intent> = registerLauncher(JournalDetailResultListener(this))
    /**
     * Assigned only in the journal observer in initData, so it must not be read before that
     * observer has fired.
     */
    lateinit var journalEntity: JournalEntity

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // Resizes the window above the soft keyboard, and keyboard events go to a
        // JournalDetailResultListener.
        ImmersionBar.with(this)
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            .setOnKeyboardListener(JournalDetailResultListener(this))
            .init()

        binding.toolbar.apply {
            toolbar.title = "日记"
            toolbar.setTitleTextAppearance(this@JournalDetailActivity, R.style.Toolbar_TitleText)
            // Attach the Toolbar to the Activity so the system navigation icon and menu are used
            setSupportActionBar(this.toolbar)
            // Ensure default up arrow appears and behaves normally
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }
        }

        // Shown only when the cached user's pro value is 0.
        binding.thirdImage.run { visible(CacheUtil.user.pro == 0) }

        binding.banner.apply {
            // Banner items are MediaEntity objects from mediaList, and each page view is an
            // ImageView loaded from the entity's url.
            loadImage { _, model, view, _ -> (view as ImageView).loadImage((model as MediaEntity).url) }
            setOnItemClickListener(EventRouter(this@JournalDetailActivity, 2))
        }

        binding.firstImage.doOnClick {
            if (CacheUtil.user.pro == 0) {
                startActivity(Intent(this, JoinProActivity::class.java).putExtras(bundleOf()))
            } else {
                // Caps the picker count at 9, so 4 slots allow 4 and 15 slots allow 9; with 0 or
                // fewer slots the click does nothing.
                val maxSelect = 9.coerceAtMost(CacheUtil.user.mediaSlots)
                if (maxSelect > 0) {
                    val deniedPermission = mutableListOf<String>()
                    // Android 13 (API 33) and later need READ_MEDIA_IMAGES, while older versions
                    // need READ_EXTERNAL_STORAGE.
                    deniedPermission += if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    }
                    // The gallery opens only inside the grant callback, and its selection is
                    // delivered to mediaPickerLauncher.
                    PermissionHelper.requestPermissions(this, deniedPermission) {
                        PictureSelector.create(this as Context).openGallery(SelectMimeType.ofImage()).isDisplayCamera(false)
                            .setSelectorUIStyle(createPictureSelectorStyle(this)).setRecyclerAnimationMode(2)
                            .setImageEngine(imageEngine).setLanguage(-1).isPageSyncAlbumCount(true).isPreviewImage(true).isPageStrategy(true, 20)
                            .isPreviewFullScreenMode(true).isPreviewZoomEffect(true).isMaxSelectEnabledMask(true).isDisplayTimeAxis(true).isFastSlidingSelect(true)
                            .setSelectionMode(2).setMaxSelectNum(maxSelect).forResult(mediaPickerLauncher)
                    }
                }
            }
        }

        binding.fifthImage.run { doOnClick { KeyboardUtils.hideSoftInput(this@JournalDetailActivity) } }

        binding.moreBtn.run {
            doOnClick {
                // Show popup with appropriate offsets
                morePopUp.showPopupWindow(
                    ScreenUtils.getScreenWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 195f, Resources.getSystem().displayMetrics).toInt(),
                    ScreenUtils.getScreenHeight() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 215f, Resources.getSystem().displayMetrics).toInt()
                )
            }
        }

        binding.fourthImage.run { doOnClick { saveAndExit() } }

        // A date zero days from today is today, and only then is the badge button shown.
        val isTodayJournal = journalDate.parseDate().daysFromToday() == 0
        binding.addTimeBadgeBtn.run {
            visible(isTodayJournal)
            doOnClick {
                val timestamp = DateTime().toString("yyyy-MM-dd HH:mm:ss")
                val badge = journalDate.buildTimeBadge(timestamp)
                // An empty badge leaves the editor untouched.
                if (badge.isNotEmpty()) {
                    with(binding.editor) {
                        try {
                            val editText = lastFocusEditText
                            val editable = editText.text.toString()
                            // The cursor splits the focused box into trimmed prefix and suffix, so
                            // whitespace-only parts count as empty; "abc|def" gives "abc" and
                            // "def".
                            val position = editText.selectionStart
                            val prefix = editable.substring(0, position).trim()
                            val suffix = editable.substring(position).trim()
                            val index = indexOfChild(lastFocusEditText)
                            when {
                                // An empty box also has an empty prefix, so this branch and the
                                // next give the same layout: badge, a new empty focused box, then
                                // the original box.
                                editable.isEmpty() -> {
                                    insertTimeBadge(index, badge)
                                    insertTextFocused(index + 1, "", false)
                                }

                                prefix.isEmpty() -> {
                                    insertTimeBadge(index, badge)
                                    insertTextFocused(index + 1, "", false)
                                }

                                // With the cursor at the end, the original box is kept, followed
                                // by the badge and then a new empty focused box.
                                suffix.isEmpty() -> {
                                    insertTextFocused(index + 1, "", false)
                                    insertTimeBadge(index + 1, badge)
                                }

                                else -> {
                                    // For "abc|def", the children become abc, badge, an empty
                                    // focused box, then def, because each insert at index+1 pushes
                                    // the earlier inserts down.
                                    lastFocusEditText.setText(prefix)
                                    insertText(index + 1, suffix)
                                    insertTextFocused(index + 1, "", false)
                                    insertTimeBadge(index + 1, badge)
                                }
                            }
                            // Recounts the editor, then notifies the listener so the new layout
                            // reaches updateContent.
                            getContentAndImageCount()
                            onChangeListener?.onContentChanged()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        binding.editor.apply {
            // Image clicks and deletions are ignored, a touched item is deleted, and each content
            // change sends the current time, the date and the re-serialized text to the view
            // model.
            onChangeListener = (
                object : RichEditor.EditorListener {
                    override fun onImageClick(span: RichImageSpan, mediaBean: MediaEntity?) = Unit
                    override fun onImageDeleted(entity: MediaEntity) = Unit
                    override fun onItemTouched(view: View) = deleteItem(view)
                    override fun onContentChanged() = journalViewModel.updateContent(
                        now(),
                        journalDate,
                        extractContent(this@JournalDetailActivity)
                    )
                }
            )
            setOnTouchListener(EditorFocusTouchListener(1, binding, this@JournalDetailActivity))
        }

        morePopUp.setBackground(null)
        morePopUp.setOutSideDismiss(true)
        morePopUp.bindLifecycleOwner(this)
        // Starts the load whose result the journal observer in initData receives.
        journalViewModel.loadJournal(journalDate)
        // Back presses take the same save-and-finish path as the save button.
        addBackPressedCallback { saveAndExit() }
    }

    override fun initData() {
        journalViewModel.journal.observe(this) {
            journalEntity = it
            binding.firstTextView.text = it.getLocalDate().dayOfMonth.toString()
            binding.secondTextView.text = "${it.getLocalDate().monthOfYear}月"
            binding.thirdTextView.text = it.getWeekday()
            // The stored text is rebuilt item by item; a badge shows only on its own day.
            if (it.content.isNotEmpty()) binding.editor.clearContent()
            // Items are inserted at their list positions: type 3 becomes a badge built for this
            // journal's date, and every other type becomes plain text.
            if (it.content.isNotEmpty()) parseEditorItems(it.content).forEachIndexed { index, item ->
                if (item.type == 3) binding.editor.insertTimeBadge(index, journalDate.buildTimeBadge(item.text))
                else binding.editor.insertText(index, item.text)
            }
            // The banner area shows only when the journal has media, and each fetch answers
            // through the getMedia observer below.
            binding.layout.visible(it.medias.isNotEmpty())
            it.medias.forEach { media -> mediaViewModel.getMediaById(media.id) }
        }
        mediaViewModel.getMedia().observe(this) { media ->
            // A picked image comes first with its local id, the day's stored images by their ids.
            mediaList.removeAll { it.localId == media.localId }
            mediaList.add(media)
            binding.layout.visible(true)
            binding.banner.setBannerData(mediaList)
        }
        // The bus delivers a WorkManager request id, and that work's status is observed for as
        // long as this activity lives.
        FlowBus.getBus("create-media").observe(this) {
            WorkManager.getInstance(this).getWorkInfoByIdLiveData(it as UUID).observe(this, LiveDataObserver(this, 0))
        }
    }

    /**
     * On confirmation, resets the journal and exits the same two ways as saveAndExit, without
     * enqueueing the update worker.
     */
    fun showDeleteDialog() {
        showMessageDialog(
            title = "确认删除吗？",
            message = "删除不可恢复，请谨慎操作！",
            callPositive = {
                journalViewModel.resetJournal(journalDate)
                if (fromPastToday) {
                    FlowBus.getBus("is-from-past-today").post(
                        lifecycleScope, fromPastToday
                    )
                    finish()
                } else {
                    finishWithResult("self_journal_date" to journalDate)
                }
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow saves and exits, but the call still falls through to super and returns
        // its value.
        if (item.itemId == android.R.id.home) {
            saveAndExit()
        }
        return super.onOptionsItemSelected(item)
    }

    fun saveAndExit() {
        // Only the journal date is passed to the worker as input data.
        val workRequest = buildOneTimeWorkRequest(
            UpdateJournalWorker::class.java,
            Data.Builder().putString("date", journalDate).build()
        )
        WorkManager.getInstance(this).enqueue(workRequest)
        val message = "isFromPastToday = $fromPastToday"
        // The first stack frame outside the logger gives the log tag
        val element = Thread.currentThread().stackTrace.firstOrNull { !it.isIgnorable }
        val tag = element?.let { it.simpleClassName }
        // Logs the flag at ERROR level, with an empty tag when no frame qualifies.
        log(Log.ERROR, tag ?: "", message, null)
        // Opened from past-today, it posts the flag and finishes. Otherwise it finishes with the
        // journal date as its result.
        if (fromPastToday) {
            FlowBus.getBus("is-from-past-today").post(
                lifecycleScope,
                fromPastToday
            )
            finish()
        } else {
            finishWithResult("self_journal_date" to journalDate)
        }

    }

    /**
     * Builds the stored text: type 1 items are joined with newlines, type 3 badges are formatted
     * for this date with a newline after each, and other types are skipped; [text a, badge B, text
     * b] gives "a\n" + formatted B + "\nb".
     */
    private fun extractContent(activity: JournalDetailActivity): String {
        return StringBuilder().run {
            try {
                val items = activity.binding.editor.collectItems()
                items.forEachIndexed { index, item ->
                    when (item.type) {
                        1 -> {
                            append(item.text)
                            if (index != items.size - 1) append("\n")
                        }

                        3 -> {
                            // Since index must be 0 when size is 1, a journal holding only a badge
                            // serializes to an empty string; this return leaves extractContent
                            // itself, because run and forEachIndexed are inline.
                            if (items.size == 1 && index == items.size - 1) return ""
                            append(activity.journalDate.formatBadge(item.text)).append("\n")
                        }
                    }
                }
            } catch (e: Exception) {
                // After an exception, the text collected so far is still returned.
                e.printStackTrace()
            }
            // Collapses runs of newlines, so "a\n\n\nb" becomes "a\nb"; a trailing newline is
            // kept.
            toString().replace("\n+".toRegex(), "\n")
        }
    }

    fun shareJournal() {
        morePopUp.dismiss()
        WaitDialog.show("")
        // Uses the image on the banner's current page, or an empty string when there is no media.
        val media = if (mediaList.size > 0) mediaList[binding.banner.bannerCurrentItem].url else ""
        // The view, the bitmap and the album save are done on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            val view = createJournalItemView(
                activity = this@JournalDetailActivity,
                content = extractContent(this@JournalDetailActivity),
                type = 1,
                image = media,
                journal = journalEntity
            )
            try {
                val file = ImageUtils.save2Album(createViewBitmap(view), Bitmap.CompressFormat.PNG)
                file?.let {
                    withContext(Dispatchers.Main) { toast("图片已保存到相册") }
                    // Waits 1.2 seconds after the toast before opening the share sheet.
                    delay(1200)
                    PushManager.shareImage(UriUtils.file2Uri(it))
                    // The wait dialog is dismissed after sharing, when the save returns null, or
                    // when the try block throws.
                    WaitDialog.dismiss()
                } ?: WaitDialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
                WaitDialog.dismiss()
            }
        }
    }
}

// The binding keeps these buttons under the names of their layout ids.
private val ActivityJournalDetailBinding.moreBtn get() = sixthImage
/**
 * Maps the badge button to the binding's secondImage, which initView shows only for today's
 * journal.
 */
private val ActivityJournalDetailBinding.addTimeBadgeBtn get() = secondImage
