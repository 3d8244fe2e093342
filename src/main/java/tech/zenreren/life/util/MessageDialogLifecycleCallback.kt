/*
 * A dialog lifecycle callback whose lifecycle getter returns the parent lifecycle only while that
 * lifecycle has not reached DESTROYED.
 */
package tech.zenreren.life.util

import androidx.lifecycle.Lifecycle
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

class MessageDialogLifecycleCallback : DialogLifecycleCallback<MessageDialog>() {
    // Fails once the owning lifecycle has been destroyed
    override val lifecycle: Lifecycle get() =
        super.lifecycle.takeIf {
            // takeIf yields null for a destroyed lifecycle, and the elvis operator turns that null
            // into a thrown NullPointerException, so every caller that reads lifecycle must handle
            // that.
            it.currentState != Lifecycle.State.DESTROYED
        } ?: throw NullPointerException()
}
