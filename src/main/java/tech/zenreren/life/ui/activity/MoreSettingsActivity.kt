/*
 * Builds a five-row settings screen: a theme tab picker, an app lock switch, an on-this-day
 * switch, an import row and an export row. initView wires the views and click handlers once, and
 * refreshSettings copies stored values from AuthManager into the switches, badges and tabs on
 * every onResume and after a login event. initData listens on two FlowBus channels: it shows hint
 * messages as toasts, and on a true login state it closes open BottomDialogs and refreshes. Import
 * and export check the login state on each click, and logged-out users get the login dialog, which
 * uses the api field.
 */
package tech.zenreren.life.ui.activity

import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.WorkManager
import colors.ContextColors
import com.dylanc.longan.doOnClick
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import launcher.createIntentLauncher
import app.util.PermissionHelper
import tech.zenreren.life.util.CacheUtil as AuthManager
import app.ui.callback.EventRouter
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.bus.FlowBus
import tech.zenreren.life.databinding.ActivityMoreSettingsBinding
import tech.zenreren.life.util.buildOneTimeWorkRequest
import tech.zenreren.life.util.setCompoundDrawable
import tech.zenreren.life.util.setVisible
import tech.zenreren.life.util.showLoginBottomDialog
import tech.zenreren.life.vm.BioPrivacyViewModel
import tech.zenreren.life.vm.JournalDetailViewModel
import tech.zenreren.life.vm.UserViewModel
import tech.zenreren.life.worker.RefreshJournalWorker
import app.hilt.activity.PatternLockToggleListener
import app.hilt.activity.ProToggleListener
import app.ui.callbacks.UiCallback

@AndroidEntryPoint
class MoreSettingsActivity : BaseBindingActivity<ActivityMoreSettingsBinding>(ActivityMoreSettingsBinding::inflate) {


    /**
     * Assigned in initView and passed to showLoginBottomDialog; reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var api:IWXAPI

    /**
     * Created on first access and scoped to this activity; only the login dialog calls use it
     * here.
     */
    private val userViewModelLazy by viewModels<UserViewModel>()

    /**
     * Public, like bioViewModelLazy, so code outside this class, such as ExportAction, can start
     * exports on this activity's instance.
     */
    val journalViewModelLazy by viewModels<JournalDetailViewModel>()

    val bioViewModelLazy by viewModels<BioPrivacyViewModel>()

    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity reaches STARTED.
     */
    @JvmField val intentLauncher = createIntentLauncher(this, EventRouter(this,4))
    /**
     * The picker result goes to UiCallback's onActivityResult; the import row launches this
     * picker.
     */
    private val contentLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(),
            UiCallback(this,1)::onActivityResult)


    override fun initData() {
        FlowBus.getBus("hint-message").observe(this){
            // The payload is cast to String, so a payload of any other type throws
            // ClassCastException.
            showToast(it as String)
        }
        FlowBus.getBus("login-state").observe(this){
            val isLogin = it as Boolean
            // A false login state is ignored, so logging out does not trigger a refresh from this
            // observer.
            if (isLogin){
                // Closes every running BottomDialog, not only the login dialog, so an open export
                // dialog is closed too.
                BaseDialog.getRunningDialogList()
                    .filterIsInstance<BottomDialog>()
                    .forEach {
                        it.dismiss()
                    }
                refreshSettings()
            }
        }
    }

    override fun initView() {
        api =
            WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false)
        binding.apply {
            toolbar.toolbar.apply {
                title = "设置"
                setTitleTextAppearance(
                    this@MoreSettingsActivity,
                    R.style.Toolbar_TitleText
                )
                // Must come before supportActionBar is read; otherwise it is null and the ?.apply
                // block is skipped.
                setSupportActionBar(this)
                supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    // The up button then reaches onOptionsItemSelected as android.R.id.home, which
                    // finishes the activity.
                    setHomeButtonEnabled(true)
                }
            }
            fourthSettingsItem.apply {
                titleText.text = "外观"
                tabLayout.apply {
                    visibility = android.view.View.VISIBLE
                    val layoutParams = tabLayout.layoutParams
                    // Converts 210 dp to pixels using the system display metrics, not the
                    // activity's. For example, at density 3.0 this gives 630 px.
                    layoutParams.width =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210f, Resources.getSystem().displayMetrics).toInt()
                    tabLayout.layoutParams = layoutParams
                    // Children are inserted at positions 0, 1 and 2. These positions must match
                    // the when branches below and the values stored in themeMode.
                    addView(TextView(context).apply {
                        text = "浅色"
                        gravity = Gravity.CENTER
                    }, 0)
                    addView(TextView(context).apply {
                        text = "深色"
                        gravity = Gravity.CENTER
                    }, 1)
                    addView(TextView(context).apply {
                        text = "跟随系统"
                        gravity = Gravity.CENTER
                    }, 2)
                    // Acts only when isSelectedNew is false and the change came from a click,
                    // which is the same filter FirstSelectionListener applies.
                    observeIndexChange {   new, selectedIndex, isSelectedNew, selectedIndexByClick ->
                        if (!isSelectedNew) {
                            if (selectedIndexByClick) {
                                when (selectedIndex) {
                                    0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                                    1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                                    2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                                }
                                // Stored even when the index matches no branch, and
                                // refreshSettings later restores the tab from this value.
                                AuthManager.themeMode = selectedIndex
                            }
                        }
                    }
                }
            }
            thirdSettingsItem.apply {
                titleText.text = "应用锁"
                descView.visibility = View.VISIBLE
                descView.text = "开启后需使用设备密码解锁 App，如未设置解锁密码，需设置后才能使用此功能。"
                switchView.apply {
                    visibility = View.VISIBLE
                    // The listener receives the row binding as well as the activity, so it can
                    // reach the row's views.
                    setOnCheckedChangeListener(PatternLockToggleListener(this@MoreSettingsActivity, thirdSettingsItem))
                }
            }
            fifthSettingsItem.apply {
                titleText.text = "往年今日"
                descView.visibility = View.VISIBLE
                descView.text = "开启后将在日记首页展示往年今日的回顾卡片。"
                switchView.apply {
                    visibility = View.VISIBLE
                    setOnCheckedChangeListener(ProToggleListener(this@MoreSettingsActivity, fifthSettingsItem))
                }
            }
            secondSettingsItem.apply {
                titleText.text = "导入"
                commonView.apply {
                    visibility = View.VISIBLE
                    text = "支持 Day One JSON"
                    setCompoundDrawable(this@MoreSettingsActivity, R.drawable.icon_arrow_right, this, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt(), Gravity.END, 8)
                }
                // Logged-in users start the import. Everyone else gets showLoginBottomDialog instead.
                topView.doOnClick {
                    if (AuthManager.currentUser().isLogin){
                       // Enqueued before the permission request, so the worker is queued even when
                       // the picker never opens.
                       WorkManager.getInstance(this@MoreSettingsActivity).enqueue(buildOneTimeWorkRequest(RefreshJournalWorker::class.java))
                        val arrayList = arrayListOf<String>()
                        // API 33 and above request READ_MEDIA_IMAGES. Older versions request
                        // READ_EXTERNAL_STORAGE.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            arrayList += android.Manifest.permission.READ_MEDIA_IMAGES
                        } else {
                            arrayList += android.Manifest.permission.READ_EXTERNAL_STORAGE
                        }
                        PermissionHelper.requestPermissions(
                            this@MoreSettingsActivity,
                            arrayList
                        ) {
                            // Restricts the picker to the application/json MIME type.
                            contentLauncher.launch("application/json")
                        }
                    }else{
                        showLoginBottomDialog(api,{this@MoreSettingsActivity.showToast(it)},userViewModelLazy)
                    }
                }
            }
            firstSettingsItem.apply {
                titleText.text = "导出"
                commonView.apply {
                    visibility = View.VISIBLE
                    setCompoundDrawable(this@MoreSettingsActivity, R.drawable.icon_arrow_right, this, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt(), Gravity.END, 8)
                }
                topView.doOnClick {
                    if (AuthManager.currentUser().isLogin){
                        // Opens the export options in a dialog the user can dismiss, with touch
                        // interception turned off.
                        BottomDialog.build()
                            .setCustomView(ExportDialogBindView(this@MoreSettingsActivity))
                            .setBackgroundColor(ContextColors.getColor(R.color.colorBackgroundComponent, this@MoreSettingsActivity))
                            .setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics))
                            .setCancelable(true)
                            .setAllowInterceptTouch(false)
                            .show()
                    }else{
                        showLoginBottomDialog(api,{this@MoreSettingsActivity.showToast(it)},userViewModelLazy)
                    }
                }
            }

        }
    }

    /**
     * Reads AuthManager again on each call, so changes made while this screen was in the
     * background show up on return.
     */
    private fun refreshSettings() {
        binding.apply {
            thirdSettingsItem.apply {
                // The badge is shown only when pro equals 0, and the same test controls the badge
                // on the fifth row.
                badgePro.setVisible(AuthManager.currentUser().pro == 0)
                switchView.apply {
                    isChecked = AuthManager.isAppLockEnabled()
                }
            }
            fourthSettingsItem.apply {
                tabLayout.apply {
                    // Restores the theme tab from the index written at the tab selection handler.
                    tabDefaultIndex = AuthManager.themeMode
                }
            }
            fifthSettingsItem.apply {
                badgePro.setVisible(AuthManager.currentUser().pro == 0)
                switchView.apply {
                    isChecked = AuthManager.isOnThisDayEnabled()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                // Calls finish and then still passes the item to super, returning super's result.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Also runs on the first resume after initView, so the views get their first values here.
        refreshSettings()
    }
}

/**
 * These private extensions give short names to AuthManager's fields. themeMode both reads and
 * writes uiMode.
 */
private fun AuthManager.currentUser() = user

private var AuthManager.themeMode
    get() = uiMode
    set(value) {
        uiMode = value
    }

private fun AuthManager.isAppLockEnabled() = isAppLocked

private fun AuthManager.isOnThisDayEnabled() = isShowPastToday

/* The five rows of ActivityMoreSettingsBinding, in the order the screen fills them. */
val ActivityMoreSettingsBinding.firstSettingsItem get() = itemAboutUs
val ActivityMoreSettingsBinding.secondSettingsItem get() = itemCheckUpdate
val ActivityMoreSettingsBinding.thirdSettingsItem get() = itemFeedback
val ActivityMoreSettingsBinding.fourthSettingsItem get() = itemOfficialwebsite
val ActivityMoreSettingsBinding.fifthSettingsItem get() = itemOpensource
