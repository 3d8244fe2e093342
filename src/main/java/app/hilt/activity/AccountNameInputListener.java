/*
 * Handles the confirm button of a text-input dialog on the account screen. The entered text is
 * shown in the name field at once, then sent as the first field of a user update through the
 * activity's user view model.
 */
package app.hilt.activity;

import android.view.View;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;

import tech.zenreren.life.databinding.ActivityAccountBinding;
import tech.zenreren.life.remote.request.UserRequestBody;
import tech.zenreren.life.ui.activity.AccountActivity;

public final class AccountNameInputListener implements OnInputDialogButtonClickListener {

    public final ActivityAccountBinding binding;
    public final AccountActivity activity;

    @Override
    public final boolean onClick(BaseDialog dialog, View view, String text) {
        binding.nameText.setText(text);
        // Only the first argument carries the text and every other object field is null. The int
        // before the last argument is passed exactly as written.
        activity.getUserViewModel().updateUser(new UserRequestBody(text, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, 4194302, null));
        // Every click returns false, and the dialog library decides from that result what to do
        // next with the dialog.
        return false;
    }

    public AccountNameInputListener(ActivityAccountBinding binding, AccountActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
}
