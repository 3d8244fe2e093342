/*
 * Handles the confirm button of a text-input dialog for two screens, chosen by the type given at
 * construction. Type 0 writes the text to the account screen's info field and sends it as the
 * second request field. Any other type writes it to the user-info screen's nickname field and
 * sends it as the first. The binding and activity must belong to the same screen as the type,
 * since each branch casts both.
 */
package app.hilt.activity;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;

import tech.zenreren.life.base.BaseBindingActivity;
import tech.zenreren.life.databinding.ActivityAccountBinding;
import tech.zenreren.life.databinding.ActivityUserInfoBinding;
import tech.zenreren.life.remote.request.UserRequestBody;
import tech.zenreren.life.ui.activity.AccountActivity;
import tech.zenreren.life.ui.activity.UserInfoActivity;

public final class InputDialogClickListener implements OnInputDialogButtonClickListener {
    /**
     * 0 selects the account screen and every other value selects the user-info screen.
     */
    public final int type;
    public final ViewBinding binding;
    public final BaseBindingActivity<?> activity;

    public InputDialogClickListener(int type, ViewBinding binding, BaseBindingActivity<?> activity) {
        this.type = type;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final boolean onClick(BaseDialog dialog, View view, String text) {
        switch (this.type) {
            case 0: {
                ActivityAccountBinding accountBinding = (ActivityAccountBinding) this.binding;
                AccountActivity accountActivity = (AccountActivity) this.activity;
                accountBinding.infoText.setText(text);
                // Only the second field is set, so this update carries just the info text.
                accountActivity.getUserViewModel().updateMyInfo(new UserRequestBody(null, text, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null));
                return false;
            }
            default: {
                ActivityUserInfoBinding userInfoBinding = (ActivityUserInfoBinding) this.binding;
                UserInfoActivity userInfoActivity = (UserInfoActivity) this.activity;
                userInfoBinding.nicknameText.setText(text);
                // Here the text goes in the first field, the same slot the account name listener
                // fills.
                userInfoActivity.getUserViewModel().updateMyInfo(new UserRequestBody(text, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null));
                // Both branches always return false as the click result.
                return false;
            }
        }
    }
}
