/*
 * Binds the Pro payment bottom dialog: the pay button's label is formatted from text, a single
 * JoinProCheckedListener watches both payment check boxes, and the pay click goes to
 * JoinProActivity.PayOnClick with both boxes and the url.
 */
package tech.zenreren.life.ui.activity

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.hilt.activity.JoinProCheckedListener
import com.dylanc.longan.doOnClick
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import tech.zenreren.life.R

class PaymentBindView(private val activity: JoinProActivity, private val text: String, private val url: String) : OnBindView<BottomDialog>(R.layout.dialog_pay_pro) {
    override fun onBind(dialog: BottomDialog, v: View?) {
        v?.let { view ->
            val wechatCheckBox = view.findViewById<CheckBox>(R.id.check_weixin)
            val aliCheckBox = view.findViewById<CheckBox>(R.id.check_alipay)
            val payButton = view.findViewById<TextView>(R.id.btn_pay)
                .apply {
                    // Qualified with this@PaymentBindView because inside apply on a TextView a
                    // bare text would resolve to the TextView's own text property.
                    setText(activity.getString(R.string.join_pro_pay_button, this@PaymentBindView.text))
                }
            val listener = JoinProCheckedListener(
                wechatCheckBox,
                aliCheckBox,
                payButton,
                activity,
                text
            )
            // One listener instance is set on both boxes, so it sees changes from either.
            wechatCheckBox.setOnCheckedChangeListener(listener)
            aliCheckBox.setOnCheckedChangeListener(listener)
            payButton.doOnClick(block = JoinProActivity.PayOnClick(wechatCheckBox, activity, url, aliCheckBox))
        }
    }

}
