/*
 * Callback that launches the app of the named package when a launch intent exists, then dismisses
 * the dialog in every case, whether or not a launch happened.
 */
package tech.zenreren.life.ui.activity

import android.content.Intent
import com.kongzue.dialogx.dialogs.BottomDialog

internal class WechatOpenAction(
    private val activity: ContactActivity,
    private val dialog: BottomDialog?
) : () -> Unit {
    override fun invoke() {
        // This is null when that package is not installed or has no launcher entry, and then
        // nothing is started.
        val intent: Intent? = activity.packageManager.getLaunchIntentForPackage("com.tencent.mm")
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
        dialog?.dismiss()
    }
}
