/*
 * A callable passed wherever a () -> Unit is expected. Invoking it shows the given message for
 * confirmation. On confirm it flips CacheUtil's isDebug, imported here as AuthManager, and shows
 * or hides the dev icon to match. It then logs the user out, starts the app's launch activity in a
 * new task and kills the current process.
 */
package tech.zenreren.life.ui.activity

import android.content.Intent
import android.os.Process
import android.view.View
import tech.zenreren.life.util.CacheUtil as AuthManager
import tech.zenreren.life.databinding.ActivityStorySaveBinding
import tech.zenreren.life.util.showMessageDialog

class DevModeToggleAction(
    private val activity: StorySaveActivity,
    private val message: String,
    private val binding: ActivityStorySaveBinding
) : () -> Unit {
    override fun invoke() {
        activity.showMessageDialog(
            message = message,
            callPositive = {
                with(AuthManager) {
                    if (this.isDebug) {
                        this.isDebug = false
                        binding.devIcon.visibility = View.GONE
                    } else {
                        this.isDebug = true
                        binding.devIcon.visibility = View.VISIBLE
                    }
                }
                activity.userViewModel.logout()
                // Relaunch the app, then end the current process
                val context = activity
                val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                intent?.let {
                    // Starts the app only when a launch intent exists, and the process is killed
                    // either way.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(it)
                }
                Process.killProcess(Process.myPid())
            }
        )
    }
}
