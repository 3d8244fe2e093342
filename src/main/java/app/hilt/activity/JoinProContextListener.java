package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tech.zenreren.life.ui.activity.Hilt_JoinProActivity;
import tech.zenreren.life.ui.activity.JoinProActivity;

public final class JoinProContextListener implements OnContextAvailableListener {
   public final Hilt_JoinProActivity activity;


   public JoinProContextListener(JoinProActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_JoinProActivity hiltActivity = this.activity;
      // The injected flag allows only one injection however often this fires. It is set before
      // injectJoinPro, so a failing call is not repeated.
      if (!hiltActivity.injected) {
         hiltActivity.injected = true;
         JoinProInjector injector = (JoinProInjector)hiltActivity.generatedComponent();
         injector.injectJoinPro();
      }

   }
}
