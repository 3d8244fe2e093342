/*
 * Wires PersonProfileActivity into injection: when the activity's context becomes available, it
 * runs injectPersonProfile through the activity's generated component, cast to
 * PersonProfileEntryPoint, only while the activity's injected flag is still false.
 */
package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tech.zenreren.life.ui.activity.Hilt_PersonProfileActivity;
import tech.zenreren.life.ui.activity.PersonProfileActivity;

public final class PersonProfileContextListener implements OnContextAvailableListener {
    public final Hilt_PersonProfileActivity activity;

    /**
     * Accepts the concrete activity but stores it as its Hilt_PersonProfileActivity base, the type
     * that exposes injected and generatedComponent().
     */
    public PersonProfileContextListener(PersonProfileActivity personProfileActivity) {
        this.activity = personProfileActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_PersonProfileActivity activity = this.activity;
        // Inject only once, when the context first becomes available
        if (!activity.injected) {
            activity.injected = true;
            ((PersonProfileEntryPoint) activity.generatedComponent()).injectPersonProfile();
        }
    }
}
