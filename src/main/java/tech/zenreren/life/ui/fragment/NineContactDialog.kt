package tech.zenreren.life.ui.fragment

import android.view.View
import com.dylanc.longan.a
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import tech.zenreren.life.R

class NineContactDialog(val nineFragment: NineFragment) :
    OnBindView<BottomDialog>(R.layout.dialog_nine_contact) {


    /**
     * Nothing is bound when the view is null; the dialog passed to both handlers may itself be
     * null.
     */
    override fun onBind(dialog: BottomDialog?, v: View?) {
        if (v == null) return
        val btnConfirm = v.findViewById<View>(R.id.ok_btn)
        val btnClose = v.findViewById<View>(R.id.close_btn)
        btnConfirm.a(
            contactOkClick(nineFragment, dialog)
        )
        btnClose.a(
                 contactCloseClick(dialog)
        )

    }
}
