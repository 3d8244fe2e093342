/*
 * Shows and edits the signed-in user's profile: nickname, real name, birth date, avatar, WeChat
 * and email binding, logout and account deletion. initView fills the views from
 * AuthManager.currentUser(), wires each row's click to a dialog, picker or WeChat request, and
 * ends with userViewModel.getMyInfo(). initData observes the refresh, avatar upload and FlowBus
 * binding results; the refresh observer repaints from the cached user, not from the LiveData
 * value. Edits update the view first and then send a UserRequestBody carrying only the changed
 * field. Logout and deletion finish the activity with an "account_action" pair of "logout" or
 * "del".
 */
package tech.zenreren.life.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.net.toUri
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import colors.ContextColors
import com.dylanc.longan.doOnClick
import com.dylanc.longan.finishWithResult
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import tech.zenreren.life.util.CacheUtil as AuthManager
import common.Clock
import dagger.hilt.android.AndroidEntryPoint
import ext.isNightMode
import launcher.registerLauncher
import app.util.PermissionHelper
import org.joda.time.DateTime
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.bus.FlowBus
import tech.zenreren.life.databinding.ActivityAccountBinding
import tech.zenreren.life.remote.request.UserRequestBody
import tech.zenreren.life.util.createDefaultTextInfo
import tech.zenreren.life.util.createPictureSelectorStyle
import tech.zenreren.life.util.showMessageDialog
import tech.zenreren.life.vm.MediaViewModel
import tech.zenreren.life.vm.UserViewModel

/**
 * Activity to manage the account profile.
 */
@AndroidEntryPoint
class AccountActivity : BaseBindingActivity<ActivityAccountBinding>(ActivityAccountBinding::inflate) {

    /**
     * Assigned at the start of initView; the bindWx click handler depends on it.
     */
    private lateinit var api: IWXAPI
    /**
     * Public so that BindEmailCodeAction and SendEmailCodeAction can reach the view model through
     * the activity.
     */
    val userViewModel: UserViewModel by viewModels()
    /**
     * The Lazy is kept as a field, and mediaViewModel below delegates to it, so both names resolve
     * to the same instance.
     */
    @JvmField val mediaViewModelLazy: Lazy<MediaViewModel> = viewModels()
    private val mediaViewModel: MediaViewModel by mediaViewModelLazy
    /**
     * Assigned only in the bindEmail click handler. The bind-email-result listener in initData
     * reads it.
     */
    private lateinit var bindEmailDialog: BottomDialog

    // The names this screen uses for the base's binding and for the binding's views
    private val mBinding get() = binding
    /**
     * Reads user afresh on each call, so later calls see whatever the cache holds at that moment.
     */
    private fun AuthManager.currentUser() = user
    private val ActivityAccountBinding.nickName get() = infoText
    private val ActivityAccountBinding.userName get() = uidText
    private val ActivityAccountBinding.userBirth get() = nameText
    private val ActivityAccountBinding.userAvatar get() = avatarImage
    private val ActivityAccountBinding.logOut get() = actionButton
    private val ActivityAccountBinding.delAccount get() = labelText
    private val ActivityAccountBinding.bindWx get() = infoLayout
    private val ActivityAccountBinding.bindEmail get() = topLayout
    private val ActivityAccountBinding.wechatText get() = bottomText
    private val ActivityAccountBinding.emailText get() = hintText

    /**
     * Created as a property, so it already exists when the avatar click handler passes it to
     * forResult.
     */
    private val pictureLauncher: ActivityResultLauncher<Intent> =
        registerLauncher { result ->
            val selectList = PictureSelector.obtainSelectorList(result.data)
            // The list is obtained before the result code is checked. It is used only when the
            // picker returned RESULT_OK.
            if (result.resultCode == Activity.RESULT_OK) {
                if (selectList.isNotEmpty()) {
                    // Only the first selected item is uploaded, using its realPath turned into a
                    // Uri. The result comes back through mediaViewModel.avatarLiveData.
                    mediaViewModel.uploadAvatar(this, selectList[0].realPath.toUri())
                }
            }
        }

    /**
     * Silences lint's unused-result check for return values dropped in this method.
     */
    @SuppressLint("CheckResult")
    override fun initView() {
        // 微信配置
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        // Init ToolBar
        mBinding.toolbar.toolbar.title = "设置"
        mBinding.toolbar.toolbar.setTitleTextAppearance(this, R.style.Toolbar_TitleText)
        // Installing the toolbar as the action bar is what makes the up button appear. Its
        // android.R.id.home click is handled in onOptionsItemSelected.
        setSupportActionBar(mBinding.toolbar.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        // Empty fields leave the layout's text in place. The real-name and birth handlers test the
        // view's text, so those rows open a dialog only while their view is still empty.
        val userInfo = AuthManager.currentUser()
        // 设置用户名
        if (userInfo.nickname.isNotEmpty()) mBinding.nickName.text = userInfo.nickname
        // 设置真实姓名
        if (userInfo.name.isNotEmpty()) mBinding.userName.text = userInfo.name
        // 设置生日
        if (userInfo.birth.isNotEmpty()) mBinding.userBirth.text = "生于 ${userInfo.birthShow}"
        // 设置头像
        val imageLoader = mBinding.userAvatar.context.imageLoader
        // Converts 110 dp to pixels with the system display metrics. For example, at density 3.0
        // this gives 330, and toInt truncates any fraction.
        val avatarSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 110f, Resources.getSystem().displayMetrics
        ).toInt()
        // The request is sized to an avatarSize square and shows img_avatar until loading
        // finishes.
        val request = ImageRequest.Builder(mBinding.userAvatar.context)
            .data(userInfo.avatar)
            .target(mBinding.userAvatar)
            .size(avatarSize, avatarSize)
            .placeholder(R.mipmap.img_avatar)
            .build()
        // Loads asynchronously. The image is delivered straight to userAvatar as the target.
        imageLoader.enqueue(request)
        // 设置微信状态
        mBinding.wechatText.text = userInfo.wechatShow
        // 设置邮箱状态
        mBinding.emailText.text = userInfo.emailShow
        /**
         * 头像
         */
        mBinding.userAvatar.doOnClick {
            val permissionList = mutableListOf<String>()
            // Android 13 (TIRAMISU) and newer ask for READ_MEDIA_IMAGES. Older versions ask for
            // READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13+ 动态申请的是以下新的动态权限
                permissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            // The picker is built only inside the callback handed to requestPermissions, so it
            // opens only when PermissionHelper invokes that callback.
            PermissionHelper.requestPermissions(this, permissionList) {
                // 打开图片选择器
                PictureSelector.create(this as Context)
                    .openGallery(SelectMimeType.ofImage()) // 图片模块
                    .isDisplayCamera(false)
                    .setSelectorUIStyle(createPictureSelectorStyle(this))
                    .setRecyclerAnimationMode(2)
                    .setImageEngine(PermissionHelper.imageEngine)
                    .setLanguage(-1)
                    .isPageSyncAlbumCount(true)
                    .isPreviewImage(true)
                    .isPageStrategy(true, 20)
                    .isPreviewFullScreenMode(true)
                    .isPreviewZoomEffect(true)
                    .isMaxSelectEnabledMask(true)
                    .isDisplayTimeAxis(true)
                    .isFastSlidingSelect(true)
                    .setSelectionMode(1)
                    .forResult(pictureLauncher)
            }
        }
        /**
         * Action
         */
        // 昵称
        mBinding.nickName.doOnClick {
            // 设置昵称
            InputDialog.build()
                .setTitle("设置昵称")
                .setTitleTextInfo(createDefaultTextInfo(this, fontColor = R.color.colorFore, bold = true))
                .setOkButton("确认保存")
                .setOkTextInfo(createDefaultTextInfo(this, bold = true))
                .setCancelButton("取消")
                .setCancelTextInfo(createDefaultTextInfo(this))
                .setOkButton(OnInputDialogButtonClickListener<InputDialog> { _, _, inputStr ->
                    mBinding.nickName.text = inputStr
                    // Only nickname is set on the body. The text view was already changed, and the
                    // update's outcome is not checked here.
                    userViewModel.updateMyInfo(
                        UserRequestBody(nickname = inputStr)
                    )
                    // Returning false lets DialogX close the dialog after the OK click.
                    false
                })
                .setTheme(if (this.isNightMode()) DialogX.THEME.DARK else DialogX.THEME.LIGHT)
                .setBackgroundColor(ContextColors.getColor(R.color.colorBackground, this))
                .setCancelable(true)
                .show()
        }
        // 真实姓名
        mBinding.userName.doOnClick {
            // Clicks do nothing once the view has text, which matches the dialog's message that
            // the name cannot be changed after it is set.
            if (mBinding.userName.text.isEmpty()) {
                // 设置真实姓名
                InputDialog.build()
                    .setTitle("设置真实姓名")
                    .setTitleTextInfo(createDefaultTextInfo(this, fontColor = R.color.colorFore, bold = true))
                    .setMessage("姓名仅你自己可见，设置后不可修改")
                    .setMessageTextInfo(
                        createDefaultTextInfo(
                            this, fontSize = 13, fontColor = R.color.colorFore
                        )
                    )
                    .setOkButton("确认保存")
                    .setOkTextInfo(createDefaultTextInfo(this, bold = true))
                    .setCancelButton("取消")
                    .setCancelTextInfo(createDefaultTextInfo(this))
                    .setOkButton(OnInputDialogButtonClickListener<InputDialog> { _, _, inputStr ->
                        mBinding.userName.text = inputStr
                        // Sends only the name field. The view shows the input before the request
                        // completes.
                        userViewModel.updateMyInfo(
                            UserRequestBody(name = inputStr)
                        )
                        // Same as the nickname dialog: false lets the dialog close.
                        false
                    })
                    .setTheme(if (this.isNightMode()) DialogX.THEME.DARK else DialogX.THEME.LIGHT)
                    .setBackgroundColor(ContextColors.getColor(R.color.colorBackground, this))
                    .setCancelable(true)
                    .show()
            }
        }
        // 生日
        mBinding.userBirth.doOnClick {
            // Like the real-name row, the birth date can be chosen only while the view is empty.
            if (mBinding.userBirth.text.isEmpty()) {
                showMessageDialog(
                    title = "设置生日",
                    message = "生日仅你自己可见，设置后不可修改",
                    textPositive = "选择",
                    callPositive = {
                        // 构建日期选择器
                        CardDatePickerDialog.builder(this@AccountActivity)
                            .setTitle("选择日期")
                            .setDisplayType(0, 1, 2) // 年、月、日
                            .setBackGroundModel(2)
                            .showBackNow(false)
                            .setDefaultTime(Clock.now())
                            .setWrapSelectorWheel(false)
                            .setThemeColor(ContextColors.getColor(R.color.colorHighlight, this@AccountActivity))
                            .showDateLabel(true)
                            .showFocusDateInfo(true)
                            .setLabelText("年", "月", "日")
                            .setOnChoose {
                                // Two formats come from one chosen date. For 7 March 2000, the
                                // view shows "yyyy.M.d" as 2000.3.7, while the request sends
                                // "yyyy-MM-dd" as 2000-03-07.
                                val date = DateTime(it)
                                mBinding.userBirth.text = "生于 ${date.toString("yyyy.M.d")}"
                                userViewModel.updateMyInfo(
                                    UserRequestBody(birth = date.toString("yyyy-MM-dd"))
                                )
                            }
                            .setOnCancel {}
                            .build().show()
                    })
            }
        }
        // 退出登录
        mBinding.logOut.doOnClick {
            // The activity finishes right after logout() is called, without waiting for its
            // outcome. The caller tells the action apart by the "account_action" value.
            showMessageDialog(message = "确认退出登录吗？", callPositive = {
                userViewModel.logout()
                finishWithResult(
                    Pair(
                        "account_action", "logout"
                    )
                )
            })
        }
        // 注销账号
        mBinding.delAccount.doOnClick {
            // Same pattern as logout: deleteUser() is called and the activity finishes at once
            // with "del" as the action.
            showMessageDialog(message = "确认注销账号吗？", callPositive = {
                userViewModel.deleteUser()
                finishWithResult(
                    Pair(
                        "account_action", "del"
                    )
                )
            })
        }
        /**
         * 跳转
         */
        mBinding.bindWx.doOnClick {
            // 微信绑定
            if (AuthManager.currentUser().wechat.isEmpty()) {
                // A request is sent only when the cached user has no WeChat binding and the app is
                // installed; otherwise the user gets a toast.
                if (api.isWXAppInstalled) {
                    val req = SendAuth.Req()
                    // snsapi_userinfo asks WeChat for user-info authorization. The bind-wx-result
                    // listener in initData is what updates this screen.
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_sdk_demo_test"
                    api.sendReq(req)
                } else {
                    showToast("您还未安装微信客户端！")
                }
            }
        }
        mBinding.bindEmail.doOnClick {
            // 邮箱绑定
            if (AuthManager.currentUser().email.isEmpty()) {
                // A new dialog is built on every click and stored in the field, so the
                // bind-email-result listener can close it.
                bindEmailDialog = BottomDialog.build()
                    .setCustomView(AccountEmailBindView(this))
                    .setBackgroundColor(ContextColors.getColor(R.color.colorBackground, this))
                    .setRadius(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
                        )
                    )
                    .setCancelable(true)
                    .setAllowInterceptTouch(false)
                bindEmailDialog.show()
            }
        }
        // A successful refresh sets userLiveData, which makes the observer in initData repaint
        // every row.
        userViewModel.getMyInfo()
    }

    /**
     * userLiveData is set only after a successful refresh; the data itself is read back from CacheUtil.
     */
    override fun initData() {
        // 用户信息
        userViewModel.userLiveData.observe(this) { isSuccess ->
            if (isSuccess != null) {
                // 设置用户名
                val userInfo = AuthManager.currentUser()
                // Repeats initView's filling, except that the avatar is loaded here without the
                // size limit or placeholder.
                if (userInfo.nickname.isNotEmpty()) mBinding.nickName.text = userInfo.nickname
                // 设置真实姓名
                if (userInfo.name.isNotEmpty()) mBinding.userName.text = userInfo.name
                // 设置生日
                if (userInfo.birth.isNotEmpty()) mBinding.userBirth.text = "生于 ${userInfo.birthShow}"
                // 设置头像
                mBinding.userAvatar.load(userInfo.avatar)
                // 设置微信状态
                mBinding.wechatText.text = userInfo.wechatShow
                // 设置邮箱状态
                mBinding.emailText.text = userInfo.emailShow
            }
        }
        // 关联微信事件监听
        FlowBus.with<Boolean>("bind-wx-result").register(this) {
            // On success only the label changes to the bound state. The cached user that the
            // bindWx handler checks is not touched here.
            if (it) {
                mBinding.wechatText.text = "已关联"
                showToast("绑定成功")
            } else showToast("绑定失败")
        }
        // 关联邮箱事件监听
        FlowBus.with<String>("bind-email-result").register(this) {
            // An empty string signals failure; any other value is shown as the bound address.
            val email = it
            if (email.isNotEmpty()) {
                mBinding.emailText.text = email
                // Dismissed only if it is still showing.
                if (bindEmailDialog.isShow) bindEmailDialog.dismiss()
                showToast("绑定成功")
            } else showToast("绑定失败")
        }
        // 上传结果
        mediaViewModel.avatarLiveData.observe(this) { result ->
            result.onSuccess {
                // Loads the value returned by the upload into the avatar view.
                mBinding.userAvatar.load(it)
            }.onFailure {
                // A null message is shown as the text "null", because toString is called on it.
                showToast(it.message.toString())
            }
        }
    }

    /**
     * The home item finishes the activity, but super is still called and its result is returned
     * for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
