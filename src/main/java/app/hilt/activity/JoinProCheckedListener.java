/*
 * Keeps two plan checkboxes on the join screen mutually exclusive and updates the price text to
 * match. Checking the control with the first id turns the first box off and the second on, then
 * formats one string resource with the price. Checking the other id does the reverse with a second
 * resource.
 */
package app.hilt.activity;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import tech.zenreren.life.ui.activity.JoinProActivity;

public final class JoinProCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox monthlyCheck;
    public final CheckBox yearlyCheck;
    public final TextView priceText;
    public final JoinProActivity activity;
    /**
     * Passed as the single format argument of either price resource and never parsed.
     */
    public final String productPrice;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CompoundButton monthlyCheck = this.monthlyCheck;
        CompoundButton yearlyCheck = this.yearlyCheck;
        TextView priceText = this.priceText;
        Context context = this.activity;
        String productPrice = this.productPrice;
        // Only two view ids are handled and any other id returns at once. An unchecked event does
        // nothing in either case.
        switch (buttonView.getId()) {
            case 2131362014:
                if (isChecked) {
                    // setChecked fires change listeners only when the state actually changes. An
                    // unchecked event reaching this listener falls through without effect.
                    monthlyCheck.setChecked(false);
                    yearlyCheck.setChecked(true);
                    // The price is inserted as the only format argument of the string resource.
                    priceText.setText(context.getString(2131886112, new Object[]{productPrice}));
                    return;
                }
                break;
            case 2131362015:
                if (isChecked) {
                    monthlyCheck.setChecked(true);
                    yearlyCheck.setChecked(false);
                    priceText.setText(context.getString(2131886421, new Object[]{productPrice}));
                    return;
                }
                break;
            default:
                return;
        }

    }

    public JoinProCheckedListener(CheckBox monthlyCheck, CheckBox yearlyCheck, TextView priceText, JoinProActivity activity, String productPrice) {
        this.monthlyCheck = monthlyCheck;
        this.yearlyCheck = yearlyCheck;
        this.priceText = priceText;
        this.activity = activity;
        this.productPrice = productPrice;
    }
}
