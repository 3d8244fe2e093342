/*
 * Starts WeChat authorization: if the WeChat app is installed, it sends a SendAuth request with
 * user-info scope; otherwise it reports an error.
 */
package tech.zenreren.life.util

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI

class WeChatLoginAction(private val wxApi: IWXAPI, private val onError: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        if (wxApi.isWXAppInstalled) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // The state value travels with the request so the authorization reply can be matched
            // to it.
            req.state = "wechat_sdk_demo_test"
            wxApi.sendReq(req)
        } else onError("您还未安装微信客户端！")
    }
}
