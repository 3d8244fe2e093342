package tech.zenreren.life.ui.activity

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.dylanc.longan.ViewKt
import com.freddy.silhouette.widget.button.SleTextButton
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import tech.zenreren.life.R

class BioContactBindView(private val activity: BioSelfActivity) :
    OnBindView<BottomDialog>(R.layout.dialog_bio_contact) {
    override fun onBind(dialog: BottomDialog, v: View?) {
        v?.let { view ->
            ViewKt.a(view.findViewById<SleTextButton>(R.id.ok_btn), BioContactConfirmClick(activity, dialog))
            ViewKt.a(view.findViewById<AppCompatImageView>(R.id.close_btn), BioContactCloseClick(dialog))
        }
    }
}
