/*
 * Gives SetPatternLockActivity a one-time injection hook: on the context callback it checks the
 * activity's injected flag and, if unset, sets it and calls injectSetPatternLock on the generated
 * component cast to SetPatternLockEntryPoint.
 */
package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tech.zenreren.life.ui.activity.Hilt_SetPatternLockActivity;
import tech.zenreren.life.ui.activity.SetPatternLockActivity;

public final class SetPatternLockContextListener implements OnContextAvailableListener {
    public final Hilt_SetPatternLockActivity activity;

    public SetPatternLockContextListener(SetPatternLockActivity setPatternLockActivity) {
        this.activity = setPatternLockActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_SetPatternLockActivity activity = this.activity;
        // Inject only once, when the context first becomes available
        if (!activity.injected) {
            // Marked before injecting, so the guard above stops a second injection.
            activity.injected = true;
            ((SetPatternLockEntryPoint) activity.generatedComponent()).injectSetPatternLock();
        }
    }
}
