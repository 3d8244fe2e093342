/*
 * Copies the server's order fields one to one into a PayReq and returns the boolean from
 * IWXAPI.sendReq as is; only packageValue is fixed here rather than taken from the order.
 */
package tech.zenreren.life.util

import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import tech.zenreren.life.remote.response.WXPayResponse

/**
 * Hands a WeChat Pay order (as the server made it) to the WeChat app; its answer comes back to
 * wxapi.WXPayEntryActivity.
 */
fun wxPay(api: IWXAPI, order: WXPayResponse): Boolean = api.sendReq(PayReq().apply {
    appId = order.appid
    partnerId = order.partnerid
    prepayId = order.prepayid
    packageValue = "Sign=WXPay"
    nonceStr = order.noncestr
    timeStamp = order.timestamp
    sign = order.sign
})
