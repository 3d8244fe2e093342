package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tech.zenreren.life.ui.activity.CradleActivity;
import tech.zenreren.life.ui.activity.Hilt_CradleActivity;

public final class CradleContextListener implements OnContextAvailableListener {
   public final Hilt_CradleActivity activity;


   public CradleContextListener(CradleActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_CradleActivity hiltActivity = this.activity;
      // Injection runs once per activity because of the injected flag. Setting the flag before
      // injectCradle means a thrown error is not retried.
      if (!hiltActivity.injected) {
         hiltActivity.injected = true;
         CradleInjector injector = (CradleInjector)hiltActivity.generatedComponent();
         injector.injectCradle();
      }

   }
}
