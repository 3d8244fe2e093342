/*
 * Handles the pattern-lock switch on the settings screen. Users whose cached pro value is 0 are
 * sent to the upgrade screen, and the switch is forced off. Other users start the pattern-lock
 * screen through the settings activity's result launcher, with an operation type taken from the
 * new switch state.
 */
package app.hilt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.os.BundleKt;

import java.util.Arrays;

import kotlin.Pair;

import tech.zenreren.life.util.CacheUtil;
import tech.zenreren.life.databinding.LayoutSettingsItemBinding;
import tech.zenreren.life.ui.activity.JoinProActivity;
import tech.zenreren.life.ui.activity.MoreSettingsActivity;
import tech.zenreren.life.ui.activity.SetPatternLockActivity;

public final class PatternLockToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final MoreSettingsActivity activity;
   public final LayoutSettingsItemBinding binding;


   public PatternLockToggleListener(MoreSettingsActivity activity, LayoutSettingsItemBinding binding) {
      this.activity = activity;
      this.binding = binding;
   }

   // Only reacts to user taps: non-pro users are sent to the upgrade screen, others set or clear the pattern lock.
   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      MoreSettingsActivity settingsActivity = this.activity;
      LayoutSettingsItemBinding itemBinding = this.binding;
      // The setChecked call below fires this listener again, but the button is not pressed then,
      // so this check stops it from looping.
      if (button.isPressed()) {
         if (CacheUtil.INSTANCE.getUser().getPro() == 0) {
            Pair[] noExtras = new Pair[0];
            // An empty pair array gives an empty bundle, so the intent carries no extras.
            Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(noExtras, noExtras.length));
            Intent intent = (new Intent(settingsActivity, JoinProActivity.class)).putExtras(bundle);
            settingsActivity.startActivity(intent);
            // Forces the switch off whichever way the user flipped it.
            itemBinding.uiSwitch.setChecked(false);
         } else if (checked) {
            ActivityResultLauncher<Intent> launcher = settingsActivity.intentLauncher;
            // Operation type 1 is sent when the lock is being turned on, under the key
            // lock-operation-type; the branch below sends 0 when it is turned off.
            Pair[] extras = new Pair[]{new Pair("lock-operation-type", 1)};
            Activity topActivity = com.dylanc.longan.ActivityKt.getTopActivity();
            Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(extras, extras.length));
            Intent intent = (new Intent(topActivity, SetPatternLockActivity.class)).putExtras(bundle);
            // Launching through the settings activity's launcher delivers the result to the
            // callback that activity registered.
            launcher.launch(intent);
         } else {
            ActivityResultLauncher<Intent> launcher = settingsActivity.intentLauncher;
            Pair[] extras = new Pair[]{new Pair("lock-operation-type", 0)};
            Activity topActivity = com.dylanc.longan.ActivityKt.getTopActivity();
            Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(extras, extras.length));
            Intent intent = (new Intent(topActivity, SetPatternLockActivity.class)).putExtras(bundle);
            launcher.launch(intent);
         }
      }

   }
}
