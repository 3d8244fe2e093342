/*
 * Handles the past-today switch on the settings screen. For pro users, it saves the new state and
 * asks the first running MainActivity found in the activity list to refresh its journal page.
 * Users whose cached pro value is 0 are sent to the upgrade screen instead, and the switch is set
 * back off.
 */
package app.hilt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.core.os.BundleKt;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.Pair;

import tech.zenreren.life.util.CacheUtil;
import tech.zenreren.life.databinding.LayoutSettingsItemBinding;
import tech.zenreren.life.ui.activity.JoinProActivity;
import tech.zenreren.life.ui.activity.MainActivity;
import tech.zenreren.life.ui.activity.MoreSettingsActivity;

public final class ProToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final MoreSettingsActivity activity;
   public final LayoutSettingsItemBinding binding;


   public ProToggleListener(MoreSettingsActivity activity, LayoutSettingsItemBinding binding) {
      this.activity = activity;
      this.binding = binding;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      Context context = this.activity;
      LayoutSettingsItemBinding itemBinding = this.binding;
      CacheUtil authManager = CacheUtil.INSTANCE;
      // Only a non-zero pro value stores the choice; 0 goes to the upgrade branch.
      if (authManager.getUser().getPro() != 0) {
         authManager.setShowPastToday(checked);
         Iterator iterator = com.dylanc.longan.ActivityKt.getActivityList().iterator();

         // Looks for a running MainActivity so it can refresh right away.
         Object candidate;
         // Stops at the first MainActivity in list order; if none is found, for example when the
         // list is empty, candidate ends as null.
         while(true) {
            if (!iterator.hasNext()) {
               candidate = null;
               break;
            }

            candidate = iterator.next();
            if (((Activity)candidate instanceof MainActivity)) {
               break;
            }
         }

         Activity mainActivity = (Activity)candidate;
         // With no running main screen, nothing is refreshed here.
         if (mainActivity != null) {
            ((MainActivity)mainActivity).refreshJournalFragment();
         }
      } else {
         Pair[] noExtras = new Pair[0];
         Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(noExtras, noExtras.length));
         Intent intent = (new Intent(context, JoinProActivity.class)).putExtras(bundle);
         context.startActivity(intent);
         // Sets the switch back off, so a user with a pro value of 0 never sees it on.
         itemBinding.uiSwitch.setChecked(false);
      }

   }
}
