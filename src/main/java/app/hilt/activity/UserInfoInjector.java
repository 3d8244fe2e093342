/*
 * Runs member injection for the user-info screen when its context becomes available. The
 * activity's injected flag ensures that repeated context callbacks inject at most once.
 */
package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tech.zenreren.life.ui.activity.Hilt_UserInfoActivity;
import tech.zenreren.life.ui.activity.UserInfoActivity;

public final class UserInfoInjector implements OnContextAvailableListener {

    public final Hilt_UserInfoActivity activity;

    public UserInfoInjector(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_UserInfoActivity activity = this.activity;
        // Inject the activity's dependencies only once
        if (!activity.injected) {
            // The flag is set before injecting, so a second callback during injection skips it.
            activity.injected = true;
            // The cast requires the activity's generated component to implement the entry point
            // interface.
            UserInfoEntryPoint entryPoint = (UserInfoEntryPoint) activity.generatedComponent();
            entryPoint.injectUserInfo();
        }
    }
}
