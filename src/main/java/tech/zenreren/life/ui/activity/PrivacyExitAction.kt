/*
 * Declining privacy finishes MainActivity without recording any choice.
 */
package tech.zenreren.life.ui.activity

class PrivacyExitAction(
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
