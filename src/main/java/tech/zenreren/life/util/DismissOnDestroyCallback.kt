/*
 * A dialog lifecycle callback that dismisses its message dialog whenever the lifecycle is read
 * after it has reached DESTROYED.
 */
package tech.zenreren.life.util

import androidx.lifecycle.Lifecycle
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

class DismissOnDestroyCallback(private val dialog: MessageDialog) : DialogLifecycleCallback<MessageDialog>() {
    override val lifecycle: Lifecycle get() {
        // The check runs on every read of the getter, so dismiss may be called more than once, and
        // the lifecycle is returned either way.
        if (super.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            dialog.dismiss()
        }
        return super.lifecycle
    }
}
