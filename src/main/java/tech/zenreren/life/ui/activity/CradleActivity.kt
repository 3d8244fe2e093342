/*
 * Settings screen where a user views and switches the cradle feature, with a personal email and
 * phone, an emergency contact and three privacy tab selections. initView fills every view from the
 * cached user in AuthManager. For pro users only, it then makes text edits write straight into
 * that cache and tab changes go through UserViewModel at once. The open button checks all five
 * fields before sending cradle = 1, the close button sends cradle = 0, and both change the status
 * text and buttons at once. Leaving by back press or the toolbar home button runs
 * saveProfileAndFinish, which sends the cached text fields for pro users before the screen closes.
 */
package tech.zenreren.life.ui.activity

import android.content.Intent
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.dylanc.longan.doOnClick
import com.dylanc.longan.isEmail
import dagger.hilt.android.AndroidEntryPoint
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.databinding.ActivityCradleBinding
import tech.zenreren.life.remote.request.UserRequestBody
import tech.zenreren.life.util.CacheUtil as AuthManager
import tech.zenreren.life.util.addBackPressedCallback
import tech.zenreren.life.util.hide
import tech.zenreren.life.util.setCompoundDrawable
import tech.zenreren.life.util.setVisible
import tech.zenreren.life.util.show
import tech.zenreren.life.vm.UserViewModel

/**
 * Hilt entry point so that the viewModels() delegate below can supply a Hilt-built UserViewModel.
 */
@AndroidEntryPoint
class CradleActivity : BaseBindingActivity<ActivityCradleBinding>(ActivityCradleBinding::inflate) {

    /**
     * Takes the privacy-tab changes, the cradle on/off switch and the text fields sent on exit;
     * keystrokes go to AuthManager instead.
     */
    val viewModel: UserViewModel by viewModels()

    /**
     * Left empty: initView reads the cached user itself.
     */
    override fun initData() {
    }

    override fun initView() {
        binding.toolbar.toolbar.apply {
            title = "自传"
            setTitleTextAppearance(this@CradleActivity, R.style.Toolbar_TitleText)
            // The toolbar becomes the action bar, so its home arrow arrives as android.R.id.home
            // in onOptionsItemSelected.
            setSupportActionBar(this)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }
        }
        // Both dp values are turned into pixels with the system display metrics, e.g. at density
        // 2.0 the 20 becomes 40 px and the 2 becomes 4 px; the same pair is used for all three
        // icons.
        setCompoundDrawable(
            R.drawable.icon_privacy_private,
            binding.cradleStatus,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt(),
        )
        setCompoundDrawable(
            R.drawable.img_envelope,
            binding.everyDayPush,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt(),
        )
        setCompoundDrawable(
            R.mipmap.ic_user_info,
            binding.contact,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt(),
        )
        val userInfo = AuthManager.getUserInfo()
        // Only cradle == 0 shows the not-enabled label; any other value shows the running label.
        binding.cradleStatus.text = if (userInfo.cradle == 0) "未开启" else "运行中"
        // The cached strings are wrapped as Editables to fill the inputs; this happens before the
        // watchers below are added, so the initial fill does not write back to the cache.
        binding.cradleEmail.text = Editable.Factory.getInstance().newEditable(userInfo.cradleEmail)
        binding.cradlePhone.text = Editable.Factory.getInstance().newEditable(userInfo.cradlePhone)
        binding.cradleContact.text = Editable.Factory.getInstance().newEditable(userInfo.cradleContact)
        binding.cradleContactEmail.text = Editable.Factory.getInstance().newEditable(userInfo.cradleContactEmail)
        binding.cradleContactPhone.text = Editable.Factory.getInstance().newEditable(userInfo.cradleContactPhone)
        // Restores the saved privacy index for each tab layout, before the change listeners are
        // installed further down.
        binding.cradleWillPrivacy.setCurrentItem(userInfo.cradleWillPrivacy, true, false)
        binding.cradleBioPrivacy.setCurrentItem(userInfo.cradleBioPrivacy, true, false)
        binding.cradleJournalPrivacy.setCurrentItem(userInfo.cradleJournalPrivacy, true, false)
        binding.openCradle.setVisible(userInfo.cradle == 0)
        // Non-pro users still see the open button, dimmed to 0.3 alpha, and its click sends them
        // to JoinProActivity.
        binding.openCradle.alpha = if (userInfo.pro == 0) .3f else 1f
        // The pro badge shows only for a non-pro user whose cradle is off.
        binding.badgePro.setVisible(userInfo.pro == 0 && userInfo.cradle == 0)
        binding.closeCradle.setVisible(userInfo.cradle == 1)
        // Non-pro users get no listeners, so their edits and tab choices are neither cached nor
        // sent.
        if (userInfo.pro != 0) {
            binding.cradleEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.run {
                        // Each keystroke replaces the cached value with the full current text;
                        // nothing is sent from here, and saveProfileAndFinish later sends what the
                        // cache holds.
                        AuthManager.updateUserInfo(UserRequestBody(cradleEmail = s.toString()))
                    }
                }

                override fun afterTextChanged(s: Editable?) {}

            })
            binding.cradlePhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.run {
                        AuthManager.updateUserInfo(UserRequestBody(cradlePhone = s.toString()))
                    }
                }

                override fun afterTextChanged(s: Editable?) {}

            })
            binding.cradleContact.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.run {
                        AuthManager.updateUserInfo(UserRequestBody(cradleContact = s.toString()))
                    }
                }

                override fun afterTextChanged(s: Editable?) {}

            })
            binding.cradleContactEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.run {
                        AuthManager.updateUserInfo(UserRequestBody(cradleContactEmail = s.toString()))
                    }
                }

                override fun afterTextChanged(s: Editable?) {}

            })
            binding.cradleContactPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.run {
                        AuthManager.updateUserInfo(UserRequestBody(cradleContactPhone = s.toString()))
                    }
                }

                override fun afterTextChanged(s: Editable?) {}

            })
            binding.cradleWillPrivacy.configTabLayoutConfig {
                // The first selected index in selectList is sent as the new privacy level at once,
                // unlike the text fields.
                onSelectIndexChange = { _, selectList, _, _ ->
                    viewModel.updateMyInfo(UserRequestBody(cradleWillPrivacy = selectList[0]))
                }
            }
            binding.cradleBioPrivacy.configTabLayoutConfig {
                onSelectIndexChange = { _, selectList, _, _ ->
                    viewModel.updateMyInfo(UserRequestBody(cradleBioPrivacy = selectList[0]))
                }
            }
            binding.cradleJournalPrivacy.configTabLayoutConfig {
                onSelectIndexChange = { _, selectList, _, _ ->
                    viewModel.updateMyInfo(UserRequestBody(cradleJournalPrivacy = selectList[0]))
                }
            }
        }
        binding.openCradle.doOnClick {
            // The pro flag is read again from the cache at click time rather than taken from
            // userInfo above.
            if (AuthManager.getUserInfo().pro == 0) {
                startActivity(Intent(this@CradleActivity, JoinProActivity::class.java).putExtras(bundleOf()))
                return@doOnClick
            }
            // The checks run in screen order, and the first failure shows its toast and stops, so
            // only one error appears per tap.
            val emailVerify = binding.cradleEmail.text.toString()
            if (!emailVerify.isEmail()) {
                showToast("请输入有效的私人邮箱！")
                return@doOnClick
            }
            val phoneNumberVerify = binding.cradlePhone.text.toString()
            // Needs exactly 11 digits: a 1, then a two-digit group from the listed sets, then 8
            // more digits. For example, 13812345678 passes (38 matches 3\d), while 12012345678
            // fails because 20 fits no group, and a 10-digit number fails the length.
            if (!Regex("^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$").matches(phoneNumberVerify)) {
                showToast("请输入有效的私人电话！")
                return@doOnClick
            }
            // Only the contact name is trimmed, so a name of just spaces is rejected.
            val contactVerify = binding.cradleContact.text.toString().trim()
            if (contactVerify.isEmpty()) {
                showToast("请输入紧急联系人！")
                return@doOnClick
            }
            val contactEmailVerify = binding.cradleContactEmail.text.toString()
            if (!contactEmailVerify.isEmail()) {
                showToast("请输入有效的联系人邮箱！")
                return@doOnClick
            }
            val contactPhoneVerify = binding.cradleContactPhone.text.toString()
            if (!Regex("^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$").matches(contactPhoneVerify)) {
                showToast("请输入有效的联系人电话！")
                return@doOnClick
            }
            // 都检查完了，开启后再更改UI
            viewModel.updateMyInfo(UserRequestBody(cradle = 1))
            // The views switch to the running state without waiting for the view model's result.
            binding.cradleStatus.text = "运行中"
            binding.openCradle.visibility = View.GONE
            binding.badgePro.visibility = View.GONE
            binding.closeCradle.visibility = View.VISIBLE
        }
        binding.closeCradle.doOnClick {
            viewModel.updateMyInfo(UserRequestBody(cradle = 0))
            binding.cradleStatus.text = "未开启"
            binding.closeCradle.hide()
            binding.openCradle.show()
            // The pro flag is re-read so the dimming and badge match the current cache when the
            // open button comes back.
            binding.openCradle.alpha = if (AuthManager.getUserInfo().pro == 0) .3f else 1f
            binding.badgePro.setVisible(AuthManager.getUserInfo().pro == 0)
        }
        addBackPressedCallback {
            // System back goes through the same save-then-finish path as the toolbar home button.
            saveProfileAndFinish()
        }
    }

    /**
     * Reads the cache, which the text watchers have kept current, and sends all five text fields
     * in one body. Non-pro users finish without sending, since they cannot edit these fields.
     */
    fun saveProfileAndFinish() {
        val currentAuth = AuthManager.getUserInfo()
        if (currentAuth.pro == 0) {
            finish()
            return
        }
        currentAuth.apply {
            viewModel.updateMyInfo(
                UserRequestBody(
                    cradlePhone = cradlePhone,
                    cradleEmail = cradleEmail,
                    cradleContact = cradleContact,
                    cradleContactEmail = cradleContactEmail,
                    cradleContactPhone = cradleContactPhone
                )
            )
        }
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // After saving, the call still falls through to super and returns its result.
                saveProfileAndFinish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

}

/**
 * Maps this screen's wording onto CacheUtil: the cached user object.
 */
private fun AuthManager.getUserInfo() = user

/**
 * Writes a partial body into the cached user through CacheUtil.updateUser.
 */
private fun AuthManager.updateUserInfo(body: UserRequestBody) = updateUser(body)

/* The names this screen gives the binding's views. */
private val ActivityCradleBinding.badgePro get() = backIcon
/**
 * Each alias ties a role on this screen to a generic binding view. The numbering does not follow
 * screen order (cradleEmail is fourthInput, cradlePhone is fifthInput), so layout changes must be
 * matched here.
 */
private val ActivityCradleBinding.closeCradle get() = firstButton
private val ActivityCradleBinding.contact get() = secondButton
private val ActivityCradleBinding.cradleBioPrivacy get() = firstTabLayout
private val ActivityCradleBinding.cradleContact get() = firstInput
private val ActivityCradleBinding.cradleContactEmail get() = secondInput
private val ActivityCradleBinding.cradleContactPhone get() = thirdInput
private val ActivityCradleBinding.cradleEmail get() = fourthInput
private val ActivityCradleBinding.cradleJournalPrivacy get() = secondTabLayout
private val ActivityCradleBinding.cradlePhone get() = fifthInput
private val ActivityCradleBinding.cradleStatus get() = labelText
private val ActivityCradleBinding.cradleWillPrivacy get() = thirdTabLayout
private val ActivityCradleBinding.everyDayPush get() = thirdButton
/**
 * The open button is fourthButton, while closeCradle is firstButton; the two are shown and hidden
 * as a pair.
 */
private val ActivityCradleBinding.openCradle get() = fourthButton
