/*
 * Receives WeChat SDK callbacks and turns a successful authorization response into an account
 * binding or a login through the user view model. onCreate and onNewIntent both pass the current
 * intent to the SDK, which then calls onResp. Every response, even a failed or null one, ends with
 * the activity finishing.
 */
package tech.zenreren.life.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import tech.zenreren.life.util.CacheUtil as AuthManager
import com.dylanc.longan.applicationViewModels
import com.dylanc.longan.logError
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import tech.zenreren.life.vm.UserViewModel
import window.setupWindow

private fun loge(message: Any?) = logError(message)

private fun setupActivity(activity: Activity) = setupWindow(activity)

class WXEntryActivity : Hilt_WXEntryActivity(), IWXAPIEventHandler {
    private fun AuthManager.currentUser() = user
    // Assigned in onCreate before the first handleIntent, and onNewIntent depends on that.
    private lateinit var api: IWXAPI
    private val viewModel: UserViewModel by applicationViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply { statusBarDarkFont(false) }.init()
        setupActivity(this)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that getIntent returns the newest one instead of the
        // launch intent.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp?) {

        // A null response skips all handling but still reaches finish below.
        resp?.also {
            if (it.errCode != BaseResp.ErrCode.ERR_OK) {
                loge("错误码：${resp.errCode},错误信息：${resp.errStr}")
            } else {
                // Only authorization responses carry a code, and other successful response types
                // are ignored.
                if (it is SendAuth.Resp) {
                    val code = it.code
                    loge("微信登录返回的code：***")
                    // A logged-in user gets the code bound to the account; anyone else uses it to
                    // log in.
                    if (AuthManager.currentUser().isLogin) {
                        viewModel.bindWX(code)
                    } else {
                        viewModel.wxLogin(code)
                    }

                }
            }
        }
        // Runs for every response, so this activity never stays on screen after the SDK reply.
        finish()
    }
}
