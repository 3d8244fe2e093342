/*
 * Receives WeChat SDK payment callbacks and forwards payment responses to subscribers of FlowBus,
 * then closes. onCreate and onNewIntent both pass the intent to the SDK, which calls onResp.
 */
package tech.zenreren.life.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dylanc.longan.logError
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import tech.zenreren.life.bus.FlowBus
import window.setupWindow

private fun loge(message: Any?) = logError(message)

private fun setupActivity(activity: Activity) = setupWindow(activity)

class WXPayEntryActivity : Hilt_WXPayEntryActivity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply { statusBarDarkFont(false) }.init()
        setupActivity(this)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the intent just handed to the SDK.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp?) {
        loge("微信支付返回：$resp")
        // Null and non-payment responses are only logged, and the activity still finishes.
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            loge("微信支付结果：${resp.errCode}--${resp.errStr}")
            // The whole response is posted on the "wx-pay-result" channel, so subscribers read
            // errCode themselves to tell success from cancel or failure.
            FlowBus.with<BaseResp>("wx-pay-result").post(lifecycleScope, resp)
        }
        finish()
    }
}
