/*
 * Gives PatternLockActivity a one-time injection hook: when the context arrives, an unset injected
 * flag is set and injectPatternLock runs on the generated component cast to PatternLockEntryPoint.
 */
package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tech.zenreren.life.ui.activity.Hilt_PatternLockActivity;
import tech.zenreren.life.ui.activity.PatternLockActivity;

public final class PatternLockContextListener implements OnContextAvailableListener {
    public final Hilt_PatternLockActivity activity;

    public PatternLockContextListener(PatternLockActivity patternLockActivity) {
        this.activity = patternLockActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_PatternLockActivity activity = this.activity;
        // Inject only once, when the context first becomes available
        if (!activity.injected) {
            // Setting the flag first turns the check-and-set into a one-shot, so a repeated
            // callback finds it true and does nothing.
            activity.injected = true;
            ((PatternLockEntryPoint) activity.generatedComponent()).injectPatternLock();
        }
    }
}
