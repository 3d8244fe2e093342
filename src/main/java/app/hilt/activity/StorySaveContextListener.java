/*
 * Performs StorySaveActivity's injection the first time its context becomes available; the
 * activity's injected flag gates the call so it happens once, and injectStorySave is reached by
 * casting generatedComponent() to StorySaveEntryPoint.
 */
package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tech.zenreren.life.ui.activity.Hilt_StorySaveActivity;
import tech.zenreren.life.ui.activity.StorySaveActivity;

public final class StorySaveContextListener implements OnContextAvailableListener {
    public final Hilt_StorySaveActivity activity;

    public StorySaveContextListener(StorySaveActivity storySaveActivity) {
        this.activity = storySaveActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_StorySaveActivity activity = this.activity;
        // Inject only once, when the context first becomes available
        if (!activity.injected) {
            // Setting it before injecting keeps later callbacks out of this branch.
            activity.injected = true;
            ((StorySaveEntryPoint) activity.generatedComponent()).injectStorySave();
        }
    }
}
