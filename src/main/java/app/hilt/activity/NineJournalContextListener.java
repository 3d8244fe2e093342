/*
 * Injects a NineJournalActivity the first time its context becomes available, guarded by the
 * activity's injected flag; the object from generatedComponent() is cast to NineJournalEntryPoint
 * and injectNineJournal is called on it.
 */
package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tech.zenreren.life.ui.activity.Hilt_NineJournalActivity;
import tech.zenreren.life.ui.activity.NineJournalActivity;

public final class NineJournalContextListener implements OnContextAvailableListener {
    /**
     * Typed as the Hilt_NineJournalActivity base, which holds the injected flag and
     * generatedComponent().
     */
    public final Hilt_NineJournalActivity activity;

    public NineJournalContextListener(NineJournalActivity nineJournalActivity) {
        this.activity = nineJournalActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_NineJournalActivity activity = this.activity;
        // Inject only once, when the context first becomes available
        if (!activity.injected) {
            activity.injected = true;
            ((NineJournalEntryPoint) activity.generatedComponent()).injectNineJournal();
        }
    }
}
