/*
 * Adapts an optional lambda to DialogX's button click interface for a MessageDialog's cancel
 * button.
 */
package common

import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

/**
 * Runs the dialog's cancel callback with the clicked view; returning false lets the dialog close.
 */
class CancelClickListener(private val callback: ((v: Any?) -> Any?)?) : OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
        // With a null callback nothing runs, but the false below still closes the dialog; the
        // callback sees only the view, never the dialog.
        callback?.invoke(v)
        return false
    }
}
