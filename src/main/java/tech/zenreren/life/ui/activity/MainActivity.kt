/*
 * Hosts the app's four main pages in a pager switched by a bottom navigation bar, and reacts to
 * app-wide FlowBus events. initView sets up the status bar and the pager, wires the tab listeners,
 * creates the WeChat API handle, and shows a privacy dialog until agreement is cached. initData
 * subscribes to the login-state, journal-worker and hint-message topics. onResume restyles the bar
 * for the selected tab.
 */
package tech.zenreren.life.ui.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.ui.callback.EventRouter
import com.dylanc.longan.design.FragmentStateAdapter
import com.dylanc.longan.dp
import com.dylanc.longan.pressBackToNotExitApp
import com.dylanc.longan.applicationViewModels
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import common.LongPressListener
import dagger.hilt.android.AndroidEntryPoint
import launcher.registerLauncher
import app.hilt.activity.JournalTabListener
import app.hilt.activity.LiveDataObserver
import app.hilt.activity.MainNavigationListener
import app.push.PushManager
import java.util.UUID
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.bus.FlowBus
import tech.zenreren.life.databinding.ActivityMainBinding
import tech.zenreren.life.ui.fragment.BioFragment
import tech.zenreren.life.ui.fragment.JournalFragment
import tech.zenreren.life.ui.fragment.NineFragment
import tech.zenreren.life.ui.fragment.SettingFragment
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.util.getColorStateList
import tech.zenreren.life.util.showLoginBottomDialog
import tech.zenreren.life.vm.UserViewModel
import colors.ContextColors.appContext
import colors.ContextColors.colorOf

@AndroidEntryPoint
class MainActivity :
    BaseBindingActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    /**
     * INDEX_ZERO is the pager position that the adapter fills with JournalFragment, used by
     * refreshJournalFragment.
     */
    companion object {
        const val INDEX_ZERO = 0
    }

    private val userViewModel: UserViewModel by applicationViewModels()

    /**
     * This is assigned only in initView, so calling showLoginDialog before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var api: IWXAPI

    /**
     * This is registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    val loginLauncher: ActivityResultLauncher<Intent> = registerLauncher(EventRouter(this, 3))

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()

        // The dialog cannot be cancelled, so it closes only through its own view. Its width is 80%
        // of the screen, for example 1080 px gives 864 px.
        if (!CacheUtil.isAgreePrivacy) {
            CustomDialog.build()
                .setCustomView(PrivacyBindView(this))
                .setMaskColor(colorOf(com.kongzue.dialogx.R.color.black30, this))
                .setCancelable(false)
                .setWidth((appContext().resources.displayMetrics.widthPixels * 0.8f).toInt())
                .setHeight(300.dp.toInt())
                .show()
        }
        // IWXAPI 是微信sdk的api接口，用于第三方应用与微信通信
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        //初始化ViewPager2
        binding.mainPager.offscreenPageLimit = 1
        // Swiping is off, so pages change only through the navigation bar.
        binding.mainPager.isUserInputEnabled = false
        // The adapter has four pages, one per tab in the same order. Any position outside 0..3
        // falls back to JournalFragment.
        binding.mainPager.adapter =
            FragmentStateAdapter(
                supportFragmentManager,
                lifecycle,
                4
            ) { position ->
                when (position) {
                    0 -> JournalFragment()
                    1 -> BioFragment()
                    2 -> NineFragment()
                    3 -> SettingFragment()
                    else -> JournalFragment()
                }
            }
        // A null ripple color removes the touch ripple from the tab items.
        binding.navigationView.itemRippleColor = null
        binding.navigationView.setOnItemSelectedListener(MainNavigationListener(binding, binding.navigationView, this))
        binding.navigationView.setOnItemReselectedListener(JournalTabListener(binding,this))
        binding.navigationView.itemPaddingBottom = 30.dp.toInt()
        //底部导航项长按监听
        val tabId = intArrayOf(R.id.tab_home, R.id.tab_bio, R.id.tab_nine, R.id.tab_setting)
        // This assumes the bar's first child holds the item views in the same order as tabId,
        // because index i is used for both.
        val barMenu = binding.navigationView.getChildAt(0) as ViewGroup
        for (i in tabId.indices) {
            barMenu.getChildAt(i)
                .findViewById<View>(tabId[i])
                .setOnLongClickListener(LongPressListener())
        }
        pressBackToNotExitApp()
    }

    override fun initData() {
        // When login succeeds (true), every running BottomDialog is dismissed, including a login
        // sheet opened by showLoginDialog. Other values do nothing.
        FlowBus.getBus("login-state").observe(this) {
            if (it == true) {
                BaseDialog.getRunningDialogList()
                    .filterIsInstance<BottomDialog>()
                    .forEach { dialog ->
                        dialog.dismiss()
                    }
            }
        }
        // The payload must be a UUID, or the cast throws. Each event adds a new observer on that
        // work's LiveData, bound to this activity's lifecycle.
        FlowBus.getBus("refresh-journal-worker-id").observe(this) { workerId ->
            val workInfoLiveData: LiveData<WorkInfo> = WorkManager.getInstance(this)
                .getWorkInfoByIdLiveData(workerId as UUID)
            workInfoLiveData.observe(this, LiveDataObserver(this, 1))
        }
        // The payload must be a String. Every hint is shown as a toast, and the two listed
        // messages also move the journal page back to today.
        FlowBus.getBus("hint-message").observe(this) {
            it as String
            showToast(this, it)
            if ((it == "注销成功") || (it == "退出成功")) {
                refreshJournalFragment()
            }
        }
    }

    /**
     * Colors are reapplied on each resume: the Nine tab gets a transparent bar with the dark
     * selector, and every other tab gets the shaped background with the normal selector.
     */
    override fun onResume() {
        if (binding.navigationView.selectedItemId == R.id.tab_nine) {
            binding.navigationView.setBackgroundColor(Color.TRANSPARENT)
            binding.navigationView.itemTextColor =
                getColorStateList(R.color.tab_select_color_dark, binding.navigationView.context)
            binding.navigationView.itemIconTintList =
                getColorStateList(R.color.tab_select_color_dark, binding.navigationView.context)
        }else {
            binding.navigationView.setBackgroundResource(R.drawable.main_bottom_shape)
            binding.navigationView.itemTextColor =
                getColorStateList(R.color.tab_select_color, binding.navigationView.context)
            binding.navigationView.itemIconTintList =
                getColorStateList(R.color.tab_select_color, binding.navigationView.context)
        }
        super.onResume()
    }

    /**
     * If page 0's fragment has not been created yet, the lookup returns null and nothing happens.
     * The cast holds because position 0 always builds a JournalFragment.
     */
    fun refreshJournalFragment() {
        PushManager.getPageFragment(binding.mainPager, supportFragmentManager, INDEX_ZERO)
            ?.let { (it as JournalFragment).refreshToToday() }
    }

    /**
     * The dialog uses api, so initView must have run first.
     */
    fun showLoginDialog() {
        showLoginBottomDialog(api, { showToast(this, it) }, userViewModel)
    }
}

/** The main pager (the binding keeps it as `pager`). */
val ActivityMainBinding.mainPager get() = pager
