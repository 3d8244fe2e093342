/*
 * Binds the contacts-consent bottom dialog: the confirm button runs BioContactConfirmClick and the
 * close icon only dismisses.
 */
package tech.zenreren.life.ui.activity

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.dylanc.longan.doOnClick
import com.freddy.silhouette.widget.button.SleTextButton
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import tech.zenreren.life.R
import tech.zenreren.life.ui.fragment.uploadContacts
import tech.zenreren.life.util.DismissDialogAction

class BioContactBindView(private val activity: BioSelfActivity) :
    OnBindView<BottomDialog>(R.layout.dialog_bio_contact) {
    override fun onBind(dialog: BottomDialog, v: View?) {
        v?.let { view ->
            view.findViewById<SleTextButton>(R.id.ok_btn).doOnClick(block = BioContactConfirmClick(activity, dialog))
            view.findViewById<AppCompatImageView>(R.id.close_btn).doOnClick(block = DismissDialogAction(dialog))
        }
    }
}

/**
 * 同意后上传通讯录
 */
class BioContactConfirmClick(private val activity: BioSelfActivity, private val dialog: BottomDialog) : () -> Unit {
    /**
     * Implements the zero-argument function type so it can be passed directly as a doOnClick
     * block; it starts uploadContacts with the activity's userViewModel and an empty completion
     * callback.
     */
    override fun invoke() {
        uploadContacts(activity, activity.userViewModel) {}
        // Dismisses as soon as uploadContacts returns, not from its callback.
        dialog.dismiss()
    }
}
