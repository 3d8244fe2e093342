/*
 * Runs dependency injection for MoreSettingsActivity when its context becomes available:
 * onContextAvailable checks the activity's injected flag, sets it, then casts the activity's
 * generated component to MoreSettingsEntryPoint and calls injectMoreSettings.
 */
package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tech.zenreren.life.ui.activity.Hilt_MoreSettingsActivity;
import tech.zenreren.life.ui.activity.MoreSettingsActivity;

public final class MoreSettingsContextListener implements OnContextAvailableListener {
    public final Hilt_MoreSettingsActivity activity;

    public MoreSettingsContextListener(MoreSettingsActivity moreSettingsActivity) {
        this.activity = moreSettingsActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_MoreSettingsActivity activity = this.activity;
        // Inject only once, when the context first becomes available
        if (!activity.injected) {
            // The flag is set before the injection call, so any later context callback skips this
            // branch.
            activity.injected = true;
            ((MoreSettingsEntryPoint) activity.generatedComponent()).injectMoreSettings();
        }
    }
}
