/*
 * Serves two unrelated roles, picked by what the constructor receives. As a reselect listener on
 * the bottom bar, it is given the main binding and main activity, and it returns the journal page
 * to today or to its top. As a request callback, it is given two callbacks and runs the first when
 * everything is granted. Otherwise it runs the second and logs the denied names. The Object fields
 * are cast in each method, so a role's method must only be called on an instance built for that
 * role.
 */
package app.hilt.activity;

import android.util.Log;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.navigation.NavigationBarView;

import java.util.List;
import java.util.Objects;

import org.joda.time.LocalDate;

import app.push.PushManager;
import com.dylanc.longan.LoggerKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import tech.zenreren.life.R;
import tech.zenreren.life.databinding.ActivityMainBinding;
import tech.zenreren.life.databinding.FragmentJournalBinding;
import tech.zenreren.life.remote.response.Journal;
import tech.zenreren.life.ui.activity.MainActivity;
import tech.zenreren.life.ui.fragment.JournalFragment;

public final class JournalTabListener implements NavigationBarView.OnItemReselectedListener, callback.RequestCallback {
   /**
    * Holds either the main screen binding or the all-granted callback, depending on the role; the
    * activity field likewise holds either the main activity or the denied callback.
    */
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
      if (item.getItemId() == R.id.tab_home) {
         ViewPager2 pager = mainBinding.pager;
         FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
         // Looks up the fragment on the pager's current page; a null result skips everything.
         JournalFragment fragment = (JournalFragment)PushManager.getPageFragment(pager, fragmentManager, mainBinding.pager.getCurrentItem());
         if (fragment != null) {
            LocalDate selectedDate = fragment.getSelectedDate();
            // Objects.equals treats a null selected date as not today, which leads to the refresh
            // branch.
            if (Objects.equals(selectedDate, new LocalDate())) {
               BaseQuickAdapter adapter = fragment.getAdapter();
               ViewBinding fragmentBinding = fragment.binding;
               ((FragmentJournalBinding)fragmentBinding).recyclerView.scrollToPosition(0);
               // getOrNull returns null for an empty list, so an empty adapter leaves the title
               // unchanged.
               Journal journal = (Journal)CollectionsKt.getOrNull(adapter.getData(), 0);
               if (journal != null) {
                  ViewBinding titleBinding = fragment.binding;
                  ((FragmentJournalBinding)titleBinding).toolbar.title.setText(journal.getLocalDate().toString("yyyy年M月"));
               }
            } else {
               JournalFragment.refreshToToday(fragment);
            }
         }
      }

   }

   @Override
   public final void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
      // In this role, the fields carry callbacks; only the denied one is checked for null before
      // it is called.
      Function0<?> onGranted = (Function0<?>)this.binding;
      Function0<?> onDenied = (Function0<?>)this.activity;
      if (allGranted) {
         onGranted.invoke();
      } else {
         if (onDenied != null) {
            onDenied.invoke();
         }

         // Joins the denied names with commas, so entries a and b give "a, b", followed by a fixed
         // suffix saying the permissions are not enabled.
         String message = String.join(", ", deniedList) + "权限未开启";
         StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
         int length = stackTrace.length;
         int position = 0;

         // Finds the first stack frame outside the logging helper to use as the log tag.
         StackTraceElement caller;
         // If every frame is ignorable, the loop ends with caller set to null.
         while(true) {
            if (position >= length) {
               caller = null;
               break;
            }

            caller = stackTrace[position];
            if (!LoggerKt.isIgnorable(caller)) {
               break;
            }

            ++position;
         }

         String tag;
         if (caller == null) {
            tag = null;
         } else {
            tag = LoggerKt.getSimpleClassName(caller);
         }

         String logTag = tag;
         // A missing caller gives an empty tag rather than null, so log always receives a string.
         if (tag == null) {
            logTag = "";
         }

         // Logged at error level with no throwable attached.
         LoggerKt.log(Log.ERROR, logTag, message, null);
      }

   }
}
