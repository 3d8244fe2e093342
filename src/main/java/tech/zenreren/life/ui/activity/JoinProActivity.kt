/*
 * Sells two Pro products, yearly and lifetime, through WeChat Pay or Alipay. initView formats the
 * price texts, sets the yearly button's state from the cached user's pro value, and on a buy click
 * opens a bottom payment dialog for logged-in users or a login sheet for everyone else. The
 * dialog's pay action asks UserViewModel for an order, and initData observes the order LiveData to
 * start the matching SDK. Alipay results return through payHandler and WeChat results through the
 * "wx-pay-result" FlowBus. On success, both paths refresh the user info and close the dialog, so
 * showPaymentDialog must have assigned paymentDialog before any result arrives.
 */
package tech.zenreren.life.ui.activity

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.widget.CheckBox
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import tech.zenreren.life.util.CacheUtil as AuthManager
import com.alipay.sdk.app.PayTask
import com.dylanc.longan.browse
import com.dylanc.longan.doOnClick
import com.dylanc.longan.logError
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.bus.FlowBus
import tech.zenreren.life.databinding.ActivityJoinProBinding
import tech.zenreren.life.remote.response.PayResult
import tech.zenreren.life.util.showLoginBottomDialog
import tech.zenreren.life.util.wxPay
import tech.zenreren.life.vm.UserViewModel
import window.setupWindow

@AndroidEntryPoint
class JoinProActivity : BaseBindingActivity<ActivityJoinProBinding>(ActivityJoinProBinding::inflate) {

    companion object {
        /**
         * Builds a bottom sheet around PaymentBindView with the given price and product type, then
         * shows it. The touch interception setting is off and the sheet is cancelable. The sheet
         * is stored on the activity so that dismissPaymentDialog can close it after payment.
         */
        private fun showPaymentDialog(activity: JoinProActivity, productType: String, price: String) {
            activity.paymentDialog = BottomDialog.build()
                .setCustomView(
                    PaymentBindView(activity, price, productType)
                )
                .setBackgroundColor(ContextCompat.getColor(activity, R.color.grey))
                .setAllowInterceptTouch(false)
                .setCancelable(true)
            activity.paymentDialog.show()
        }

        /**
         * Runs after a successful payment from either channel. It refetches the user's info so the
         * new pro status is loaded. paymentDialog is lateinit, so showPaymentDialog must have run
         * first. The isShow check skips dismissing a sheet the user already closed.
         */
        private fun dismissPaymentDialog(activity: JoinProActivity) {
            activity.getUserViewModel().getMyInfo()
            if (activity.paymentDialog.isShow) {
                activity.paymentDialog.dismiss()
            }
        }
    }

    // Pay button action of the payment dialog: orders through the checked channel
    class PayOnClick(
        private val wechatBox: CheckBox,
        private val activity: JoinProActivity,
        private val productType: String,
        private val alipayBox: CheckBox,
    ) : () -> Unit {
        /**
         * The two boxes are checked separately. If both are checked, both orders are requested; if
         * neither is checked, nothing is ordered.
         */
        override fun invoke() {
            if (wechatBox.isChecked) {
                activity.getUserViewModel().getWXOrderInfo(productType)
            }
            if (alipayBox.isChecked) {
                activity.getUserViewModel().getAliOrderInfo(productType)
            }
        }
    }

    /**
     * Assigned in initView. It is passed to the login sheet and to wxPay.
     */
    lateinit var api: IWXAPI
    /**
     * Assigned only by showPaymentDialog.
     */
    lateinit var paymentDialog: BottomDialog

    private val userViewModelLazy by viewModels<UserViewModel>()

    /**
     * Reads the user held by the CacheUtil object, which is imported under the alias AuthManager.
     */
    private fun AuthManager.getUserInfo() = user

    // The names this screen uses for the binding's views
    private val ActivityJoinProBinding.closeBtn get() = imageView
    private val ActivityJoinProBinding.termsAndConditions get() = fourthTextView
    private val ActivityJoinProBinding.privacyPolicy get() = firstTextView
    private val ActivityJoinProBinding.yearProPay get() = secondButton
    private val ActivityJoinProBinding.everProPay get() = firstButton

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            init()
        }
        setupWindow(this)
        // The buy-button lambdas below capture this local, and the WeChat pay observer uses the
        // field.
        val api = WXAPIFactory.createWXAPI(this, "", false)
        this.api = api
        binding.apply {
            closeBtn.doOnClick { finish() }
            termsAndConditions.doOnClick {
                browse("https://app-site.example/terms-and-conditions-cn.html", false)
            }
            privacyPolicy.doOnClick {
                browse("https://app-site.example/privacy-policy-cn.html", false)
            }

            // Span end indexes are exclusive. Characters 2–4 are sized 32dp and characters 2–7 are
            // bold. A formatted string shorter than 8 characters would make setSpan throw.
            val yearText = SpannableString(resources.getString(R.string.subscribe_year_price, 128f)).apply {
                setSpan(AbsoluteSizeSpan(32, true), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            thirdTextView.text = yearText

            val everText = SpannableString(resources.getString(R.string.subscribe_lifetime_price, 798f)).apply {
                setSpan(AbsoluteSizeSpan(32, true), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            secondTextView.text = everText

            // The value is read once, when the view is built. For example, pro = 0 or pro = 2
            // keeps the yearly button enabled and opaque, while pro = 1 disables it and fades it
            // to alpha 0.3. The lifetime button is never disabled here.
            when (AuthManager.getUserInfo().pro) {
                0 -> {
                    yearProPay.apply {
                        text = ""
                        isEnabled = true
                        alpha = 1f
                    }
                }

                2 -> {
                    yearProPay.apply {
                        text = ""
                        isEnabled = true
                        alpha = 1f
                    }
                }

                else -> {
                    yearProPay.apply {
                        text = ""
                        isEnabled = false
                        alpha = 0.3f
                    }
                }
            }
            // Login state is read at click time, so logging in from the sheet takes effect on the
            // next tap without a rebuild.
            yearProPay.doOnClick {
                if (AuthManager.getUserInfo().isLogin) {
                    showPaymentDialog(this@JoinProActivity, "android_year", "128.00")
                } else {
                    this@JoinProActivity.showLoginBottomDialog(
                        api,
                        { showToast(this@JoinProActivity, it) },
                        getUserViewModel()
                    )
                }
            }
            // This matches the yearly handler but uses product "android_ever" with price "798.00".
            everProPay.doOnClick {
                if (AuthManager.getUserInfo().isLogin) {
                    showPaymentDialog(this@JoinProActivity, "android_ever", "798.00")
                } else {
                    this@JoinProActivity.showLoginBottomDialog(
                        api,
                        { showToast(this@JoinProActivity, it) },
                        getUserViewModel()
                    )
                }
            }
        }
    }

    override fun initData() {
        // When login becomes true, every running BottomDialog is closed, including the login
        // sheet. The cast throws if a non-Boolean value is posted on this bus.
        FlowBus.getBus("login-state").observe(this) {
            if (it as Boolean) {
                BaseDialog.getRunningDialogList().filterIsInstance<BottomDialog>()
                    .forEach { it.dismiss() }
            }
        }

        // payV2 blocks until the user finishes in Alipay, so it runs on a new thread. The result
        // map then goes to payHandler as a message with what = 1. Null or empty order strings are
        // ignored.
        getUserViewModel().aliOrderInfoLazy.observe(this) {
                if(!it.isNullOrEmpty()) {
                    val payRunnable = Runnable {
                        val alipay = PayTask(this) // 1. 创建支付客户端
                        val result: Map<String, String>? = alipay.payV2(it, true) // 2. 调用支付接口
                        val msg = Message().apply {
                            what = 1
                            obj = result
                        }
                        payHandler.sendMessage(msg) // 3. 处理结果
                    }
                    Thread(payRunnable).start() // 启动线程支付
                }
        }

        // Orders without a prepay id are not sent to WeChat.
        getUserViewModel().wxOrderInfoLazy.observe(this) {
                if(it.prepayid.isNotEmpty()) {
                    wxPay(api, it)
                }
        }

        // In the WeChat SDK, errCode 0 means success; any other code, such as cancel or failure,
        // only shows a toast and leaves the dialog open.
        FlowBus.getBus("wx-pay-result").observe(this) {
            val resp = it as BaseResp
            if (resp.errCode == 0) {
                dismissPaymentDialog(this)
            } else {
                showToast(this, "")
            }
        }

        // Shows text that other components post on the "hint-message" bus. The cast requires a
        // String.
        FlowBus.getBus("hint-message").observe(this) {
            val message = it as String
            showToast(this, message)
        }
    }

    private fun getUserViewModel(): UserViewModel {
        return userViewModelLazy
    }

    /**
     * The handler is bound to the main looper, so the UI work after an Alipay payment runs on the
     * main thread even though payV2 ran on a worker thread.
     */
    private val payHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Only the pay runnable's message code 1 is handled.
            if (msg.what == 1) {
                val payResult = PayResult(msg.obj as Map<String?, String?>)
                // Status "9000" is treated as success: the result is logged, and the user info is
                // refreshed and the dialog closed. Any other non-null status shows a toast.
                when (payResult.resultStatus) {
                    // no status: nothing to report
                    null -> {}

                    "9000" -> {
                        val message = "" + payResult.result
                        logError(message)
                        dismissPaymentDialog(this@JoinProActivity)
                    }

                    else -> {
                        showToast(this@JoinProActivity, "")
                    }
                }
            }
        }
    }
}
