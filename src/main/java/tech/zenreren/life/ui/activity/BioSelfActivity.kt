/*
 * Edits one bio held in bioEntity. The title box and the rich editor push every change to
 * BioPrivacyViewModel, and the popups choose type and privacy held in that view model. saveBio
 * folds title, content, privacy and type into bioEntity, writes it with updateLocalBio and
 * finishes with an "action" result. initView wires the views and, when an id was passed, asks the
 * view model to load that bio. initData observes the loaded bio, its type, the media list and
 * image upload work, and every exit by back or home goes through exitWithSaveCheck.
 */
package tech.zenreren.life.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import app.hilt.activity.ActivityEventListener
import app.hilt.activity.BioEditTouchListener
import app.hilt.activity.EditorFocusTouchListener
import app.push.PushManager
import app.util.PermissionHelper
import coil.load
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.UriUtils
import com.dylanc.longan.doOnClick
import com.dylanc.longan.finishWithResult
import com.dylanc.longan.intentExtras
import com.dylanc.longan.toast
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import dagger.hilt.android.AndroidEntryPoint
import extensions.typeName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import launcher.registerLauncher
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.bus.FlowBus
import tech.zenreren.life.databinding.ActivityBioSelfBinding
import tech.zenreren.life.db.entity.BioEntity
import tech.zenreren.life.db.entity.MediaEntity
import tech.zenreren.life.ui.richeditor.RichEditor
import tech.zenreren.life.ui.richeditor.RichImageSpan
import tech.zenreren.life.ui.widget.BioMorePopUp
import tech.zenreren.life.ui.widget.BioPrivacyPopUp
import tech.zenreren.life.ui.widget.BioTypePopUp
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.util.addBackPressedCallback
import tech.zenreren.life.util.createJournalItemView
import tech.zenreren.life.util.createPictureSelectorStyle
import tech.zenreren.life.util.createViewBitmap
import tech.zenreren.life.util.setVisible
import tech.zenreren.life.util.showMessageDialog
import tech.zenreren.life.vm.BioPrivacyViewModel
import tech.zenreren.life.vm.MediaViewModel
import tech.zenreren.life.vm.UserViewModel
import java.util.UUID

/**
 * 传记编辑：标题、图文内容、类型与隐私；发布、存草稿、分享为图片、删除。没有 "self_bio_id" 时写一篇新传记。
 */
@AndroidEntryPoint
class BioSelfActivity : BaseBindingActivity<ActivityBioSelfBinding>(ActivityBioSelfBinding::inflate) {

    /**
     * Null when the extra is absent. getBio is then never called and bioEntity stays a fresh
     * BioEntity.
     */
    private val bioId: String? by intentExtras("self_bio_id")
    val viewModel: BioPrivacyViewModel by viewModels()
    val mediaViewModel: MediaViewModel by viewModels()
    val userViewModel: UserViewModel by viewModels()

    /**
     * A new bio until BioSelfObserver hands over the stored one.
     */
    @JvmField
    var bioEntity = BioEntity()

    /**
     * Held as a Lazy object rather than a delegated property, so callers go through .value. The
     * popup is built on first use.
     */
    @JvmField
    val bioTypePopUp = lazy { BioTypePopUp(this, viewModel) }

    @JvmField
    val bioMorePopUp = lazy { BioMorePopUp(this) }

    /**
     * A delegated lazy property, so unlike the two popups above it is used directly without
     * .value.
     */
    val privacyPopUp by lazy { BioPrivacyPopUp(this, viewModel) }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts. Only
     * a RESULT_OK result is read, and a cancelled pick saves nothing.
     */
    private val mediaPickerLauncher: ActivityResultLauncher<Intent> = registerLauncher { result ->
        if (result.resultCode == RESULT_OK) {
            // Every picked item is saved by its real path, one saveLocalImage call per image.
            PictureSelector.obtainSelectorList(result.data).forEach { media ->
                mediaViewModel.saveLocalImage(2, 0, media.realPath)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // Resize mode shrinks the window for the soft keyboard, and ActivityEventListener receives
        // keyboard show and hide events.
        ImmersionBar.with(this)
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            .setOnKeyboardListener(ActivityEventListener(this))
            .init()

        // binding.toolbar is the include binding itself, so toolbarRoot inside apply is its root
        // Toolbar.
        binding.toolbar.apply {
            toolbarRoot.title = "传记"
            toolbarRoot.setTitleTextAppearance(this@BioSelfActivity, R.style.Toolbar_TitleText)
            setSupportActionBar(toolbarRoot)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }
        }
        // When the avatar fails to load, the bundled placeholder image is shown instead.
        binding.avatarImage.load(CacheUtil.user.avatar) { error(R.mipmap.img_avatar) }
        binding.badgePro.setVisible(CacheUtil.user.pro == 0)
        // bioEntity is still the fresh default here. The label shows its typeStr until the bioType
        // observer replaces it.
        binding.bioCategory.text = bioEntity.typeStr
        binding.bioPublishDate.setVisible(false)

        binding.inputText.setOnTouchListener(BioEditTouchListener(binding))
        // Every keystroke forwards the whole title with bioEntity.id. Before the stored bio
        // arrives, that is the fresh BioEntity's id.
        binding.inputText.doAfterTextChanged { viewModel.updateTitle(bioEntity.id, it.toString()) }
        // 类型、隐私、更多
        binding.bioCategory.doOnClick { bioTypePopUp.value.showPopupWindow(binding.bioCategory) }
        binding.iconThird.doOnClick { privacyPopUp.showPopupWindow(binding.iconThird) }
        binding.iconSecond.doOnClick { bioMorePopUp.value.showPopupWindow(binding.iconSecond) }
        // 遗嘱只保存
        binding.saveButton.doOnClick { saveBio(bioEntity.status) }
        // Hides the soft keyboard without saving anything.
        binding.iconFirst.doOnClick { KeyboardUtils.hideSoftInput(this) }
        binding.addImgBtn.doOnClick {
            // A user whose pro is 0 is sent to JoinProActivity and never reaches the picker.
            if (CacheUtil.user.pro == 0) {
                startActivity(Intent(this, JoinProActivity::class.java))
            } else {
                // The selection is capped at 9 and at the remaining media slots. Slots of 4 allow
                // 4 and slots of 20 allow 9, while 0 or fewer opens nothing.
                val maxSelect = 9.coerceAtMost(CacheUtil.user.mediaSlots)
                if (maxSelect > 0) {
                    val permissions = mutableListOf<String>()
                    // Android 13 and later use the media-images permission, and older versions
                    // need external storage read access.
                    permissions += if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    }
                    // The gallery is opened from the callback handed to PermissionHelper. The
                    // camera is hidden, at most maxSelect images can be chosen, and results come
                    // back through mediaPickerLauncher.
                    PermissionHelper.requestPermissions(this, permissions) {
                        PictureSelector.create(this as Context).openGallery(SelectMimeType.ofImage()).isDisplayCamera(false)
                            .setSelectorUIStyle(createPictureSelectorStyle(this))
                            .setImageEngine(PermissionHelper.imageEngine)
                            .setSelectionMode(2).setMaxSelectNum(maxSelect).forResult(mediaPickerLauncher)
                    }
                }
            }
        }

        binding.editor.apply {
            // Image clicks and deletions are ignored here. Each content change rebuilds the whole
            // content string with extractContent.
            onChangeListener = object : RichEditor.EditorListener {
                override fun onImageClick(view: RichImageSpan, media: MediaEntity?) = Unit
                override fun onImageDeleted(media: MediaEntity) = Unit
                override fun onItemTouched(view: View) = deleteItem(view)
                override fun onContentChanged() = viewModel.updateContent(bioEntity.id, extractContent())
            }
            setOnTouchListener(EditorFocusTouchListener(0, binding, this@BioSelfActivity))
        }

        // Only an existing bio is loaded, and the result arrives through the viewModel.bio
        // observer in initData.
        bioId?.let { viewModel.getBio(it) }
        // Back presses share the save-or-finish path with the home button.
        addBackPressedCallback { exitWithSaveCheck() }
    }

    override fun initData() {
        // BioSelfObserver is used here with 1 and below with 0 for the upload work.
        viewModel.bio.observe(this, BioSelfObserver(this, 1))
        // A null type leaves the current label in place.
        viewModel.bioType.observe(this) { type -> type?.let { binding.bioCategory.text = it.typeName } }
        mediaViewModel.mediaLiveData.observe(this, LiveDataObserver(this, 2))
        // The bus payload is cast to UUID, so any other payload type throws. Each event adds an
        // observer on that work id, tied to this activity's lifecycle.
        FlowBus.getBus("create-media").observe(this) {
            // The media's upload work reports the server id of the image just added.
            WorkManager.getInstance(this).getWorkInfoByIdLiveData(it as UUID).observe(this, BioSelfObserver(this, 0))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // super still runs afterwards, and its return value is passed back.
            exitWithSaveCheck()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Leaves the editor, saving first (with the bio's current status) when anything was changed.
     */
    fun exitWithSaveCheck() {
        // An unset privacy or type falls back to the stored value and so never counts as a change.
        // A title of "abc" against a stored "abd" does count.
        val changed = binding.inputText.text.toString() != bioEntity.title ||
            extractContent() != bioEntity.content ||
            (viewModel.bioPrivacy.value ?: bioEntity.privacy) != bioEntity.privacy ||
            (viewModel.bioType.value ?: bioEntity.type) != bioEntity.type
        // saveBio finishes the activity too, so both branches leave the editor.
        if (changed) saveBio(bioEntity.status) else finish()
    }

    /**
     * status 1 publishes, 0 keeps a draft; the row is written and UpdateBioWorker sends it.
     */
    fun saveBio(status: Int) {
        // All fields are copied from the screen before the write, so the stored row matches what
        // the user sees. The status argument replaces the stored status.
        bioEntity.title = binding.inputText.text.toString()
        bioEntity.content = extractContent()
        bioEntity.privacy = viewModel.bioPrivacy.value ?: bioEntity.privacy
        bioEntity.type = viewModel.bioType.value ?: bioEntity.type
        bioEntity.status = status
        viewModel.updateLocalBio(bioEntity)
        // The caller receives "action" set to "save" and can tell this apart from the "delete"
        // result.
        finishWithResult("action" to "save")
    }

    fun confirmDelete() {
        // Nothing happens unless the positive button is pressed. Then the row is deleted by id and
        // the activity finishes with "delete".
        showMessageDialog(
            title = "确认删除吗？",
            message = "删除不可恢复，请谨慎操作！",
            callPositive = {
                viewModel.delDBById(bioEntity.id)
                finishWithResult("action" to "delete")
            }
        )
    }

    fun share() {
        // The more-popup is closed and a wait dialog shown before the view is built on the IO
        // dispatcher.
        bioMorePopUp.value.dismiss()
        WaitDialog.show("")
        lifecycleScope.launch(Dispatchers.IO) {
            val view = createJournalItemView(
                activity = this@BioSelfActivity,
                title = binding.inputText.text.toString(),
                content = extractContent(),
                type = 2,
                mediaVM = mediaViewModel
            )
            try {
                // Saves the rendered view as a PNG to the album. A null file only closes the wait
                // dialog, and a saved file is shared by its URI about 1200 ms after the toast.
                val file = ImageUtils.save2Album(createViewBitmap(view), Bitmap.CompressFormat.PNG)
                file?.let {
                    toast("图片已保存到相册")
                    delay(1200)
                    PushManager.shareImage(UriUtils.file2Uri(it))
                    WaitDialog.dismiss()
                } ?: WaitDialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stored content: text lines and one `![](id)` line per image, the id taken from the bio's
     * media list so an uploaded image is named by its server id.
     */
    private fun extractContent(): String = binding.editor.collectItems().joinToString("\n") { item ->
        when (item.type) {
            // An image item becomes a markdown image line. Its id is taken from bioEntity.medias
            // matched by localId, else from the item's own media. The final replace collapses runs
            // of newlines, so "a\n\n\nb" becomes "a\nb" and blank lines vanish.
            2 -> item.media.let { media ->
                "![](${bioEntity.medias.find { it.localId == media?.localId }?.id ?: media?.id})"
            }
            else -> item.text
        }
    }.replace("\n+".toRegex(), "\n")
}
