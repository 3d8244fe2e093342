/*
 * Adds the cached user ticket as the Authorization header on each outgoing request. When the reply
 * is a 401, it clears the stored user data, shows a tip for two seconds and publishes false on the
 * "login-state" bus. The response is passed back to the caller unchanged in either case.
 */
package tech.zenreren.life.remote

import com.kongzue.dialogx.dialogs.PopTip
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import tech.zenreren.life.R
import tech.zenreren.life.bus.FlowBus
import tech.zenreren.life.util.CacheUtil
import tip.TipView

class MyHeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var chain = chain as RealInterceptorChain
        val original: Request = chain.request()
        val requestBuilder = original.newBuilder()  //设置头
        val token = CacheUtil.user.ticket
        requestBuilder.addHeader("Authorization", token)
        requestBuilder.build()
        val request = requestBuilder.build()
        val response = chain.proceed(request)
        if (response.code == 401) {
            CacheUtil.resetUserData()
            val msg = "token失效，请重新登录"

            if (!msg.trim().isEmpty()) {
                PopTip.build()
                    .setCustomView(
                        TipView(msg)
                    ).setBackgroundColorRes(R.color.colorHighlight)
                    .show().autoDismiss(2 * 1000L)
            }

            // The send runs in a launched coroutine, so intercept returns without waiting for it.
            GlobalScope.launch { FlowBus.with<Any>("login-state").send(this, false) }
        }

        return response
    }
}
