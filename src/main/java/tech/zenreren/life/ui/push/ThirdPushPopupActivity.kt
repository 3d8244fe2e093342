/*
 * Handles the push SDK callback for an opened system notification by logging its title, summary
 * and extra map at error level, and does nothing else with them.
 */
package tech.zenreren.life.ui.push

import com.alibaba.sdk.android.push.AndroidPopupActivity
import com.dylanc.longan.logError

/**
 * File-private shorthand that passes any value, null included, straight to the library's error
 * logger.
 */
private fun logE(message: Any?) = logError(message)

class ThirdPushPopupActivity : AndroidPopupActivity() {
    override fun onSysNoticeOpened(title: String?, summary: String?, extMap: Map<String?, String?>?) {
        logE(
            "OnThirdPushSysNoticeOpened：" +
                " title：" + title + " , summary : " + summary + " , extMap : " + extMap
        )
    }
}
