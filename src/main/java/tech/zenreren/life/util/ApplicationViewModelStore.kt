/*
 * Supplies longan's application-scoped ViewModelStore through a no-argument function object,
 * reading it again on every call.
 */
package tech.zenreren.life.util

import androidx.lifecycle.ViewModelStore
import com.dylanc.longan.applicationViewModelStore

object ApplicationViewModelStore : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = applicationViewModelStore
}
