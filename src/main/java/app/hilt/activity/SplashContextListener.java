/*
 * Injects SplashActivity once its context is available: an unset injected flag is set, then the
 * generated component, cast to SplashEntryPoint, runs injectSplash.
 */
package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tech.zenreren.life.ui.activity.Hilt_SplashActivity;
import tech.zenreren.life.ui.activity.SplashActivity;

public final class SplashContextListener implements OnContextAvailableListener {
    public final Hilt_SplashActivity activity;

    public SplashContextListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_SplashActivity activity = this.activity;
        // Inject only once, when the context first becomes available
        if (!activity.injected) {
            // The flag lives on the Hilt_SplashActivity instance, so it stays set for that
            // activity across later callbacks.
            activity.injected = true;
            ((SplashEntryPoint) activity.generatedComponent()).injectSplash();
        }
    }
}
