/*
 * Waits until the journal detail activity's context is ready, then injects the activity's
 * dependencies through its component, at most once per activity instance.
 */
package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tech.zenreren.life.ui.activity.Hilt_JournalDetailActivity;
import tech.zenreren.life.ui.activity.JournalDetailActivity;

public final class JournalDetailContextListener implements OnContextAvailableListener {
   public final Hilt_JournalDetailActivity activity;


   public JournalDetailContextListener(JournalDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_JournalDetailActivity hiltActivity = this.activity;
      // The flag is set ahead of inject, so any later callback skips this block, including after
      // an inject that threw.
      if (!hiltActivity.injected) {
         hiltActivity.injected = true;
         // The component must implement JournalDetailInjector, or this cast throws
         // ClassCastException.
         JournalDetailInjector injector = (JournalDetailInjector)hiltActivity.generatedComponent();
         injector.inject();
      }

   }
}
