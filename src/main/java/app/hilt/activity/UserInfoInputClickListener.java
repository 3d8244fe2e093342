/*
 * Handles the button press of an input dialog on the user info screen: the entered text is shown
 * in the binding's subtitle view and sent to the activity's user view model as an update of the
 * user's own info.
 */
package app.hilt.activity;

import android.view.View;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;

import tech.zenreren.life.databinding.ActivityUserInfoBinding;
import tech.zenreren.life.remote.request.UserRequestBody;
import tech.zenreren.life.ui.activity.UserInfoActivity;

public final class UserInfoInputClickListener implements OnInputDialogButtonClickListener {
    public final ActivityUserInfoBinding binding;
    public final UserInfoActivity activity;

    public UserInfoInputClickListener(ActivityUserInfoBinding activityUserInfoBinding, UserInfoActivity userInfoActivity) {
        this.binding = activityUserInfoBinding;
        this.activity = userInfoActivity;
    }

    @Override
    public final boolean onClick(BaseDialog baseDialog, View view, String text) {
        // The subtitle is updated locally right away, before and independent of the view model
        // request.
        this.binding.subtitleText.setText(text);
        // Only the second constructor argument carries the entered text; every other argument is
        // passed as null.
        this.activity.getUserViewModel().updateMyInfo(new UserRequestBody(null, text, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null));
        // In DialogX a false return does not hold the dialog open, so it closes after the click.
        return false;
    }
}
