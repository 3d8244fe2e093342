package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tech.zenreren.life.ui.activity.Hilt_MainActivity;
import tech.zenreren.life.ui.activity.MainActivity;

public final class MainContextListener implements OnContextAvailableListener {
   public final Hilt_MainActivity activity;


   public MainContextListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_MainActivity hiltActivity = this.activity;
      // Guarded by the injected flag so the activity is injected once. The flag is set before
      // injectMain, so a failure is not retried.
      if (!hiltActivity.injected) {
         hiltActivity.injected = true;
         MainInjector injector = (MainInjector)hiltActivity.generatedComponent();
         injector.injectMain();
      }

   }
}
