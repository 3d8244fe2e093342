/*
 * Wires the settings rows to activities or bottom sheets and shows the cached user's name, email,
 * avatar, level and membership expiry. showUser runs on every resume and on each login-state
 * event, so the header follows logins made from other screens. Rows that need an account either
 * open their target or fall back to MainActivity's login dialog. Every sheet opens through
 * showDialog with touch interception turned off.
 */
package tech.zenreren.life.ui.fragment

import android.content.Intent
import androidx.fragment.app.viewModels
import coil.load
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.AppUtils
import com.dylanc.longan.doOnClick
import com.dylanc.longan.dp
import com.dylanc.longan.startActivity
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import dagger.hilt.android.AndroidEntryPoint
import common.Clock
import org.joda.time.DateTime
import tech.zenreren.life.R
import tech.zenreren.life.bus.FlowBus
import tech.zenreren.life.databinding.FragmentSettingBinding
import tech.zenreren.life.ui.activity.AboutActivity
import tech.zenreren.life.ui.activity.AccountActivity
import tech.zenreren.life.ui.activity.ContactActivity
import tech.zenreren.life.ui.activity.JoinProActivity
import tech.zenreren.life.ui.activity.JournalGuideActivity
import tech.zenreren.life.ui.activity.MainActivity
import tech.zenreren.life.ui.activity.MoreSettingsActivity
import tech.zenreren.life.ui.activity.StorySaveActivity
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.vm.UserViewModel

/**
 * 设置页：账号、会员、反馈、写作指南、日记隐私、更多设置、保存计划、联系我们、关于。
 */
@AndroidEntryPoint
class SettingFragment : Hilt_SettingFragment<FragmentSettingBinding>(FragmentSettingBinding::inflate) {

    val userViewModel: UserViewModel by viewModels()

    /**
     * The tab layout of the privacy dialog last shown.
     */
    lateinit var privacyView: DslTabLayout

    override fun initView() {
        // 已登录进账号页（结果由 MainActivity 处理），未登录弹出登录框
        binding.newUserLogin.doOnClick {
            val activity = requireActivity() as MainActivity
            if (CacheUtil.user.isLogin) {
                activity.loginLauncher.launch(Intent(activity, AccountActivity::class.java))
            } else {
                activity.showLoginDialog()
            }
        }
        binding.settingItem1.doOnClick { showDialog(SettingFeedbackDialog(this)) }
        // The guide opens with show_guide_hide_button set to false.
        binding.settingItem2.doOnClick { startActivity<JournalGuideActivity>("show_guide_hide_button" to false) }
        binding.settingItem3.doOnClick { startActivity<MoreSettingsActivity>() }
        binding.settingItem4.doOnClick {
            if (CacheUtil.user.isLogin) {
                // The privacy sheet opens only for a logged-in user, as the account row does.
                showDialog(SettingPrivacyDialog(this))
            } else {
                (requireActivity() as MainActivity).showLoginDialog()
            }
        }
        binding.settingItem5Right.doOnClick { startActivity<JoinProActivity>() }
        binding.storySaveProgram.doOnClick { startActivity<StorySaveActivity>() }
        binding.dislikeApp.doOnClick { startActivity<ContactActivity>() }
        binding.ntoleLogoText.doOnClick { startActivity<AboutActivity>() }
        // 同意隐私政策之前不读取应用信息
        if (CacheUtil.isAgreePrivacy) setVersionText()
    }

    override fun initData() {
        FlowBus.getBus("login-state").observe(viewLifecycleOwner) {
            showUser()
        }
    }

    override fun onResume() {
        super.onResume()
        // Status bar icons are dark unless uiMode is 1.
        ImmersionBar.with(this).statusBarDarkFont(CacheUtil.uiMode != 1).init()
        showUser()
    }

    private fun showUser() {
        val user = CacheUtil.user
        if (user.isLogin) {
            // The nickname is preferred, and an empty nickname falls back to the name.
            binding.name.text = user.nickname.ifEmpty { user.name }
            binding.email.text = user.emailShow
        } else {
            binding.name.text = "登录 / 注册"
            binding.email.text = "登录后可同步日记"
        }
        // The avatar is requested at a 56dp square and falls back to img_avatar on error.
        binding.settingUserPortrait.load(user.avatar) {
            error(R.mipmap.img_avatar)
            size(56.dp.toInt(), 56.dp.toInt())
        }
        binding.settingItem5Right.text = user.level
        val expire = user.proExpire
        // pro == 9 is checked first, so it shows expire_forever even when proExpire is set. A null
        // expiry shows blank, and a time before Clock.now() shows expire_pro. Any later time is
        // formatted as yyyy-MM-dd in the default zone inside pro_expire.
        binding.settingItem5Left.text = when {
            user.pro == 9 -> getString(R.string.expire_forever)
            expire == null -> ""
            expire < Clock.now() -> getString(R.string.expire_pro)
            else -> getString(R.string.pro_expire, DateTime(expire).toString("yyyy-MM-dd"))
        }
    }

    fun setVersionText() {
        // The version name comes from AppUtils, so the label replaces its layout text only when
        // this is called.
        binding.ntoleLogoText.text = "版本 ${AppUtils.getAppVersionName()}"
    }

    fun showDialog(view: OnBindView<BottomDialog>) {
        // Every settings sheet is built the same way, with touch interception turned off.
        BottomDialog.build()
            .setCustomView(view)
            .setAllowInterceptTouch(false)
            .show()
    }
}
