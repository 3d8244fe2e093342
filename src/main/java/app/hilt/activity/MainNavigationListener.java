/*
 * Handles bottom-bar selection on the main screen. It moves the pager to the page for the chosen
 * tab and then restyles the bar. The third tab switches the bar to a transparent, dark-colored
 * look. When a cached flag allows it, that tab also asks its fragment to show a guide dialog.
 * Every other tab restores the normal background and colors.
 */
package app.hilt.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import app.push.PushManager;
import tech.zenreren.life.R;
import tech.zenreren.life.util.CacheUtil;
import tech.zenreren.life.databinding.ActivityMainBinding;
import tech.zenreren.life.ui.activity.MainActivity;
import tech.zenreren.life.ui.fragment.NineFragment;
import tech.zenreren.life.util.CustomViewExtKt;

public final class MainNavigationListener implements NavigationBarView.OnItemSelectedListener {
   public final ActivityMainBinding binding;
   public final BottomNavigationView navigationView;
   public final MainActivity activity;


   public MainNavigationListener(ActivityMainBinding binding, BottomNavigationView navigationView, MainActivity activity) {
      this.binding = binding;
      this.navigationView = navigationView;
      this.activity = activity;
   }

   @Override
   public final boolean onNavigationItemSelected(MenuItem item) {
      ActivityMainBinding mainBinding = this.binding;
      BottomNavigationView bottomNavigation = this.navigationView;
      FragmentActivity mainActivity = this.activity;
      // Maps tabs to pager pages: home 0, bio 1, nine 2, setting 3. Passing false skips the
      // smooth-scroll animation. Unknown ids leave the page unchanged but still reach the styling
      // below.
      switch(item.getItemId()) {
         case R.id.tab_bio:
            mainBinding.pager.setCurrentItem(1, false);
            break;
         case R.id.tab_home:
            mainBinding.pager.setCurrentItem(0, false);
            break;
         case R.id.tab_nine:
            mainBinding.pager.setCurrentItem(2, false);
            break;
         case R.id.tab_setting:
            mainBinding.pager.setCurrentItem(3, false);
            break;
         default:
            break;
      }

      // The third tab uses a transparent bar with its own item colors.
      if (item.getItemId() == R.id.tab_nine) {
         bottomNavigation.setBackgroundColor(Color.TRANSPARENT);
         Context context = bottomNavigation.getContext();
         bottomNavigation.setItemTextColor(CustomViewExtKt.getColorStateList(R.color.tab_select_color_dark, context));
         Context iconContext = bottomNavigation.getContext();
         bottomNavigation.setItemIconTintList(CustomViewExtKt.getColorStateList(R.color.tab_select_color_dark, iconContext));
         // The pager was already moved, so getCurrentItem reads 2 here and the lookup targets that
         // page's fragment; a null result skips the dialog.
         if (CacheUtil.INSTANCE.isShowNineGuide()) {
            ViewPager2 pager = mainBinding.pager;
            FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
            NineFragment nineFragment = (NineFragment)PushManager.getPageFragment(pager, fragmentManager, mainBinding.pager.getCurrentItem());
            if (nineFragment != null) {
               nineFragment.showGuideDialog();
            }
         }
      } else {
         // Any other item restores the drawable background and the normal color list, undoing the
         // third tab's look.
         bottomNavigation.setBackgroundResource(R.drawable.main_bottom_shape);
         Context context = bottomNavigation.getContext();
         bottomNavigation.setItemTextColor(CustomViewExtKt.getColorStateList(R.color.tab_select_color, context));
         Context iconContext = bottomNavigation.getContext();
         bottomNavigation.setItemIconTintList(CustomViewExtKt.getColorStateList(R.color.tab_select_color, iconContext));
      }

      // Returning true lets the bar show the item as selected for every id, including unmatched
      // ones.
      return true;
   }
}
