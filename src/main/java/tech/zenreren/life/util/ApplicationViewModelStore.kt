package tech.zenreren.life.util

import androidx.lifecycle.ViewModelStore
import com.dylanc.longan.ViewModelKt

object ApplicationViewModelStore : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ViewModelKt.a.value as ViewModelStore
}
