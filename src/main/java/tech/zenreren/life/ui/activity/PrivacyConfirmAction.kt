package tech.zenreren.life.ui.activity

import com.kongzue.dialogx.dialogs.CustomDialog
import com.yl.lib.sentry.hook.PrivacySentry
import common.AuthManager
import app.push.PushManager
import tech.zenreren.life.LifeApp
import tech.zenreren.life.ui.fragment.SettingFragment

/**
 * Runs when the user accepts the privacy terms.
 */
class PrivacyConfirmAction(
    private val activity: MainActivity,
    private val dialog: CustomDialog?
) : () -> Unit {

    override fun invoke() {
        // Consent is recorded and reported before push and crash reporting are initialised.
        AuthManager.privacyAccepted = true
        PrivacySentry.Privacy.updatePrivacyShow()
        (activity.application as LifeApp).initPush()
        (activity.application as LifeApp).initCrashReport()
        (PushManager.getPageFragment(
            activity.binding.mainPager,
            activity.supportFragmentManager,
            3
        ) as SettingFragment?)?.setVersionText()
        dialog?.dismiss()
    }

}
