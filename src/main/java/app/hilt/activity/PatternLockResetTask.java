/*
 * Runnable bound to one pattern-lock screen's binding and activity, so the reset can be posted or
 * scheduled for later. Because run changes views, it has to run on the main thread.
 */
package app.hilt.activity;

import tech.zenreren.life.databinding.ActivityPatternLockBinding;
import tech.zenreren.life.ui.activity.PatternLockActivity;

public final class PatternLockResetTask implements Runnable {
   public final ActivityPatternLockBinding binding;
   public final PatternLockActivity activity;


   public PatternLockResetTask(ActivityPatternLockBinding binding, PatternLockActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }

   // Re-enables the pattern input and clears the message and the failed attempt count.
   @Override
   public final void run() {
      ActivityPatternLockBinding lockBinding = this.binding;
      PatternLockActivity lockActivity = this.activity;
      lockBinding.patternLock.setEnabled(true);
      lockBinding.messageText.setText("");
      // Zeroing the count makes the next wrong pattern start a fresh tally.
      lockActivity.failedAttempts = 0;
   }
}
