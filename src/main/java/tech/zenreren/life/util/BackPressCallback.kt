/*
 * An always-enabled back-press callback that forwards each back press to onBack.
 */
package tech.zenreren.life.util

import androidx.activity.OnBackPressedCallback

class BackPressCallback(private val onBack: () -> Unit) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBack()
    }
