/*
 * Shows the cached user's avatar, name and nickname and lists the user's bios. The avatar can be
 * changed through the gallery picker, and the name and nickname through input dialogs. Picked
 * images come back through bioSelfLauncher, whose EventRouter also handles returns from the bio
 * editor. refreshAfterAction asks BioPrivacyViewModel for the bio list and the will. The observers
 * registered in initData then redraw the list and pass the will and media results to their
 * LiveDataObserver handlers.
 */
package tech.zenreren.life.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import app.hilt.activity.InputDialogClickListener
import app.hilt.activity.UserInfoInputClickListener
import app.ui.callback.EventRouter
import app.ui.callbacks.UiCallback
import app.util.PermissionHelper
import coil.load
import com.dylanc.longan.doOnClick
import com.dylanc.longan.startActivity
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import dagger.hilt.android.AndroidEntryPoint
import launcher.registerLauncher
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.databinding.ActivityUserInfoBinding
import tech.zenreren.life.db.entity.BioEntity
import tech.zenreren.life.ui.adapter.UserBioAdapter
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.util.createDefaultTextInfo
import tech.zenreren.life.util.createPictureSelectorStyle
import tech.zenreren.life.vm.BioPrivacyViewModel
import tech.zenreren.life.vm.MediaViewModel
import tech.zenreren.life.vm.UserViewModel

/**
 * 我的传记：头像、姓名与昵称，遗嘱和自己的传记列表（首行为“新传记”）。
 */
@AndroidEntryPoint
class UserInfoActivity : BaseBindingActivity<ActivityUserInfoBinding>(ActivityUserInfoBinding::inflate) {

    val userViewModel: UserViewModel by viewModels()
    /**
     * This holds the Lazy itself rather than delegating to it, so reads go through
     * viewModelLazy.value, as in initData.
     */
    val viewModelLazy = viewModels<MediaViewModel>()
    private val bioViewModel: BioPrivacyViewModel by viewModels()
    /**
     * The adapter is created on first access, when initView attaches it to the recycler view.
     */
    private val userBioAdapter by lazy { UserBioAdapter() }

    /**
     * Opens the bio editor and the image picker; EventRouter refreshes the list when the editor
     * returns "action" and saves a picked avatar.
     */
    val bioSelfLauncher: ActivityResultLauncher<Intent> = registerLauncher(EventRouter(this, 0))

    override fun initView() {
        binding.toolbarBinding.toolbarRoot.title = "我的传记"
        binding.toolbarBinding.toolbarRoot.setTitleTextAppearance(this, R.style.Toolbar_TitleText)
        val user = CacheUtil.user
        // If the avatar URL fails to load, img_avatar is shown instead.
        binding.avatarImage.load(user.avatar) { error(R.mipmap.img_avatar) }
        // An empty name or nickname leaves the label's layout text in place.
        if (user.name.isNotEmpty()) binding.nicknameText.text = user.name
        if (user.nickname.isNotEmpty()) binding.subtitleText.text = user.nickname
        binding.backImage.doOnClick { finish() }
        // 摇篮：身后的遗嘱、传记与日记隐私
        binding.menuImage.doOnClick { startActivity<CradleActivity>() }
        // 头像
        binding.avatarImage.doOnClick {
            val permissionList = mutableListOf<String>()
            // Android 13 (TIRAMISU) and later ask for READ_MEDIA_IMAGES. Earlier versions ask for
            // READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            // The gallery opens inside the PermissionHelper callback, images only, with the camera
            // tile off and selection mode 1. Its result goes to bioSelfLauncher.
            PermissionHelper.requestPermissions(this, permissionList) {
                PictureSelector.create(this as Context)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .setSelectorUIStyle(createPictureSelectorStyle(this))
                    .setImageEngine(PermissionHelper.imageEngine)
                    .setSelectionMode(1)
                    .forResult(bioSelfLauncher)
            }
        }
        // 姓名
        binding.nicknameText.doOnClick {
            // The first setOkButton gives the button text and the second attaches
            // InputDialogClickListener, built with 1, the binding and this activity.
            InputDialog.build()
                .setTitle("设置姓名")
                .setTitleTextInfo(createDefaultTextInfo(this, fontColor = R.color.colorFore, bold = true))
                .setOkButton("确认保存")
                .setCancelButton("取消")
                .setOkButton(InputDialogClickListener(1, binding, this) as OnInputDialogButtonClickListener<InputDialog>)
                .setCancelable(true)
                .show()
        }
        // 昵称
        binding.subtitleText.doOnClick {
            // This dialog matches the name dialog except for the title, and it attaches
            // UserInfoInputClickListener as its confirm handler.
            InputDialog.build()
                .setTitle("设置昵称")
                .setTitleTextInfo(createDefaultTextInfo(this, fontColor = R.color.colorFore, bold = true))
                .setOkButton("确认保存")
                .setCancelButton("取消")
                .setOkButton(UserInfoInputClickListener(binding, this) as OnInputDialogButtonClickListener<InputDialog>)
                .setCancelable(true)
                .show()
        }
        binding.recyclerView.adapter = userBioAdapter
        userBioAdapter.setOnItemClickListener(UiCallback(this, 0))
        // The data loads start at the end of initView, after the adapter and its click listener
        // are in place.
        refreshAfterAction()
    }

    override fun initData() {
        // A null emission still yields one row, the new-bio row. Null entries in a real list are
        // dropped before they are appended.
        bioViewModel.bioList.observe(this) { list ->
            // 首行是“新传记”（localId 为 0）
            userBioAdapter.setList(listOf(BioEntity()) + (list?.filterNotNull() ?: emptyList()))
        }
        // The will and the media results go to two different LiveDataObserver classes, case 4 from
        // this package and case 3 from app.hilt.activity.
        bioViewModel.willBio.observe(this, LiveDataObserver(this, 4))
        viewModelLazy.value.mediaLiveData.observe(this, app.hilt.activity.LiveDataObserver(this, 3))
    }

    /**
     * This reloads both the normal bio list and the will, and the initData observers then redraw
     * from the results.
     */
    fun refreshAfterAction() {
        bioViewModel.getNormalListFromDB()
        bioViewModel.getWill()
    }
}
