/*
 * Waits until the public bio activity's context is ready, then injects the activity's dependencies
 * through its component, at most once per activity instance.
 */
package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tech.zenreren.life.ui.activity.BioPublicActivity;
import tech.zenreren.life.ui.activity.Hilt_BioPublicActivity;

public final class BioPublicContextListener implements OnContextAvailableListener {
   public final Hilt_BioPublicActivity activity;


   public BioPublicContextListener(BioPublicActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_BioPublicActivity hiltActivity = this.activity;
      // The flag is marked before inject runs, so repeat callbacks are skipped, even when the
      // first inject threw.
      if (!hiltActivity.injected) {
         hiltActivity.injected = true;
         // The component must implement BioPublicInjector, or this cast throws ClassCastException.
         BioPublicInjector injector = (BioPublicInjector)hiltActivity.generatedComponent();
         injector.inject();
      }

   }
}
