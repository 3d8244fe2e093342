/*
 * Runs when the user accepts the privacy dialog. It records agreement, updates PrivacySentry,
 * starts push and crash reporting on LifeApp, refreshes the settings page's version text if that
 * fragment exists, and then dismisses the dialog.
 */
package tech.zenreren.life.ui.activity

import com.kongzue.dialogx.dialogs.CustomDialog
import com.yl.lib.sentry.hook.PrivacySentry
import app.push.PushManager
import tech.zenreren.life.LifeApp
import tech.zenreren.life.ui.fragment.SettingFragment
import tech.zenreren.life.util.CacheUtil

class PrivacyConfirmAction(
    private val activity: MainActivity,
    private val dialog: CustomDialog?
) : () -> Unit {

    override fun invoke() {
        // The flag is saved first so the next initView skips the dialog.
        CacheUtil.isAgreePrivacy = true
        PrivacySentry.Privacy.updatePrivacyShow()
        (activity.application as LifeApp).initPush()
        (activity.application as LifeApp).initCrashReport()
        (PushManager.getPageFragment(
            activity.binding.pager,
            activity.supportFragmentManager,
            3
        ) as SettingFragment?)?.setVersionText()
        dialog?.dismiss()
    }

}
