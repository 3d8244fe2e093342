package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tech.zenreren.life.ui.activity.Hilt_MediaPublicActivity;
import tech.zenreren.life.ui.activity.MediaPublicActivity;

public final class MediaPublicContextListener implements OnContextAvailableListener {
   public final Hilt_MediaPublicActivity activity;


   public MediaPublicContextListener(MediaPublicActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_MediaPublicActivity hiltActivity = this.activity;
      // Injection happens once thanks to the injected flag. Setting the flag before injectMediaPublic
      // means a thrown error is never retried.
      if (!hiltActivity.injected) {
         hiltActivity.injected = true;
         MediaPublicInjector injector = (MediaPublicInjector)hiltActivity.generatedComponent();
         injector.injectMediaPublic();
      }

   }
}
