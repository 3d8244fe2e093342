package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tech.zenreren.life.ui.activity.BioSelfActivity;
import tech.zenreren.life.ui.activity.Hilt_BioSelfActivity;

public final class BioSelfContextListener implements OnContextAvailableListener {
   public final Hilt_BioSelfActivity activity;


   public BioSelfContextListener(BioSelfActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_BioSelfActivity hiltActivity = this.activity;
      // The injected flag stops a second callback from injecting again. Because it is set before
      // injectBioSelf, a failure there is not retried.
      if (!hiltActivity.injected) {
         hiltActivity.injected = true;
         BioSelfInjector injector = (BioSelfInjector)hiltActivity.generatedComponent();
         injector.injectBioSelf();
      }

   }
}
