/*
 * Waits until the account activity's context is ready, then injects the activity's dependencies
 * through its component, and does so at most once per activity instance.
 */
package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tech.zenreren.life.ui.activity.AccountActivity;
import tech.zenreren.life.ui.activity.Hilt_AccountActivity;

public final class AccountContextListener implements OnContextAvailableListener {
   public final Hilt_AccountActivity activity;


   public AccountContextListener(AccountActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_AccountActivity hiltActivity = this.activity;
      // The flag is marked before the component call, so later callbacks do nothing, even if
      // injectAccount threw.
      if (!hiltActivity.injected) {
         hiltActivity.injected = true;
         // The activity's component must implement AccountInjector, or this cast throws
         // ClassCastException.
         AccountInjector injector = (AccountInjector)hiltActivity.generatedComponent();
         injector.injectAccount();
      }

   }
}
