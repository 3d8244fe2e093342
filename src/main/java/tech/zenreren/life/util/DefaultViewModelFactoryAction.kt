/*
 * Supplies the activity's default ViewModelProvider.Factory on demand, reading the property again
 * on each call instead of keeping it.
 */
package tech.zenreren.life.util

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryAction(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
