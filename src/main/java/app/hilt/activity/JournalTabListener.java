package app.hilt.activity;

import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;

import org.joda.time.LocalDate;

import common.Clock;
import tech.zenreren.life.databinding.ActivityMainBinding;
import tech.zenreren.life.databinding.FragmentJournalBinding;
import tech.zenreren.life.remote.response.Journal;
import tech.zenreren.life.ui.activity.MainActivity;
import tech.zenreren.life.ui.fragment.JournalFragment;

/**
 * Serves two unrelated callbacks, so both fields are plain Object. They hold a binding and an
 * activity for tab reselection, or success and denied callbacks for a permission result.
 */
public final class JournalTabListener implements NavigationBarView.OnItemReselectedListener, y2.c_2 {
   public final Object binding;
   public final Object activity;


   public JournalTabListener(Object binding, Object activity) {
      this.binding = binding;
      this.activity = activity;
   }

   // Reselecting the journal tab jumps back to today, or scrolls to the top when today is already shown.
   @Override
   public final void onNavigationItemReselected(MenuItem item) {
      ActivityMainBinding mainBinding = (ActivityMainBinding)this.binding;
      MainActivity mainActivity = (MainActivity)this.activity;
      int index = MainActivity.INDEX_ZERO;
      b5.h_2.f(mainBinding, "$this_apply");
      b5.h_2.f(mainActivity, "this$0");
      b5.h_2.f(item, "it");
      // Only the journal item reacts, and reselecting any other tab does nothing.
      if (item.getItemId() == 2131362585) {
         ViewPager2 pager = mainBinding.pager;
         b5.h_2.e(pager, "mainPager");
         FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
         b5.h_2.e(fragmentManager, "supportFragmentManager");
         JournalFragment fragment = (JournalFragment)b5.d_2.p(pager, fragmentManager, mainBinding.pager.getCurrentItem());
         if (fragment != null) {
            LocalDate selectedDate = fragment.selectedDate;
            LocalDate baseDate = Clock.baseDate;
            // Compares against the device's current date, so a screen still showing yesterday
            // after midnight is treated as not today.
            if (b5.h_2.a(selectedDate, new LocalDate())) {
               BaseQuickAdapter adapter = fragment.getAdapter();
               ViewBinding fragmentBinding = fragment.binding;
               b5.h_2.c(fragmentBinding);
               ((FragmentJournalBinding)fragmentBinding).recyclerView.scrollToPosition(0);
               Journal journal = (Journal)s4.l_2.s0(0, adapter.b);
               // The title changes only when a first entry exists, and an empty list leaves it as
               // it was. The pattern gives the year, then the month without a leading zero.
               if (journal != null) {
                  ViewBinding titleBinding = fragment.binding;
                  b5.h_2.c(titleBinding);
                  ((FragmentJournalBinding)titleBinding).toolbar.dateText.setText(journal.getLocalDate().o("yyyy年M月"));
               }
            } else {
               JournalFragment.refreshToToday(fragment);
            }
         }
      }

   }

   @Override
   public final void a(boolean allGranted, ArrayList grantedList, ArrayList deniedList) {
      a5.a_2 onGranted = (a5.a_2)this.binding;
      a5.a_2 onDenied = (a5.a_2)this.activity;
      // The success callback is required, but the denied one may be null.
      b5.h_2.f(onGranted, "$success");
      if (allGranted) {
         onGranted.invoke();
      } else {
         if (onDenied != null) {
            onDenied.invoke();
         }

         String message = androidx.activity.d_2.d(new StringBuilder(), s4.l_2.w0(deniedList, null, null, null, null, 63), "权限未开启");
         StackTraceElement[] stackTrace = androidx.activity.d_2.g("currentThread().stackTrace");
         int length = stackTrace.length;
         int position = 0;

         // Finds the first stack frame outside the logging helper to use as the log tag.
         StackTraceElement caller;
         while(true) {
            if (position >= length) {
               caller = null;
               break;
            }

            caller = stackTrace[position];
            b5.h_2.e(caller, "it");
            if (!com.dylanc.longan.b_2.c(caller)) {
               break;
            }

            ++position;
         }

         String tag;
         // If every frame belongs to the logging helper, no caller is found and the tag falls back
         // to an empty string.
         if (caller == null) {
            tag = null;
         } else {
            tag = com.dylanc.longan.b_2.a(caller);
         }

         String logTag = tag;
         if (tag == null) {
            logTag = "";
         }

         com.dylanc.longan.b_2.d(6, message, logTag, null);
      }

   }
}
