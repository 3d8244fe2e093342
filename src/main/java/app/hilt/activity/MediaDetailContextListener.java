package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tech.zenreren.life.ui.activity.Hilt_MediaDetailActivity;
import tech.zenreren.life.ui.activity.MediaDetailActivity;

public final class MediaDetailContextListener implements OnContextAvailableListener {
   public final Hilt_MediaDetailActivity activity;


   public MediaDetailContextListener(MediaDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_MediaDetailActivity hiltActivity = this.activity;
      // The injected flag limits injection to one call per activity. Because it is set before
      // injectMediaDetail, an error there is not retried.
      if (!hiltActivity.injected) {
         hiltActivity.injected = true;
         MediaDetailInjector injector = (MediaDetailInjector)hiltActivity.generatedComponent();
         injector.injectMediaDetail();
      }

   }
}
