/*
 * Waits until the journal guide activity's context is ready, then injects the activity's
 * dependencies through its component, at most once per activity instance.
 */
package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tech.zenreren.life.ui.activity.Hilt_JournalGuideActivity;
import tech.zenreren.life.ui.activity.JournalGuideActivity;

public final class JournalGuideContextListener implements OnContextAvailableListener {
   public final Hilt_JournalGuideActivity activity;


   public JournalGuideContextListener(JournalGuideActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_JournalGuideActivity hiltActivity = this.activity;
      // Setting the flag before inject means repeated callbacks do nothing, and a failed inject is
      // not attempted again.
      if (!hiltActivity.injected) {
         hiltActivity.injected = true;
         // The component must implement JournalGuideInjector, or this cast throws
         // ClassCastException.
         JournalGuideInjector injector = (JournalGuideInjector)hiltActivity.generatedComponent();
         injector.inject();
      }

   }
}
