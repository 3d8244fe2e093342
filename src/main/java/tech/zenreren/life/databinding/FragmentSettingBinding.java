/*
 * Binds the settings screen layout to typed view references. inflate builds the view tree from a
 * layout resource and may attach it to a parent, then hands the root to bind. bind looks up each
 * required child by ID and throws as soon as one is absent. The resulting object only holds
 * references: every field is final, set once in the constructor, and getRoot returns the
 * CoordinatorLayout root for the caller to place on screen.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Every field points into the same view tree as rootView, so the binding stays meaningful only
 * while that tree is in use; bind checks each child for null before constructing, which is what
 * backs the NonNull annotations.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout newUserLogin;

  @NonNull
  public final AppCompatTextView ntoleLogoText;

  @NonNull
  public final AppBarLayout settingAppbar;

  @NonNull
  public final RelativeLayout dislikeApp;

  @NonNull
  public final LinearLayout settingItem1;

  @NonNull
  public final LinearLayout settingItem2;

  @NonNull
  public final LinearLayout settingItem3;

  @NonNull
  public final LinearLayout settingItem4;

  @NonNull
  public final AppCompatTextView settingItem5Left;

  @NonNull
  public final AppCompatTextView settingItem5Right;

  @NonNull
  public final LinearLayout storySaveProgram;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ShapeableImageView settingUserPortrait;

  /**
   * Stores the references without checking them; bind is the path that guarantees each argument
   * was found in the root's tree, so calling this constructor directly skips those checks.
   */
  public FragmentSettingBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView email,
      @NonNull TextView name, @NonNull LinearLayout newUserLogin,
      @NonNull AppCompatTextView ntoleLogoText,
      @NonNull AppBarLayout settingAppbar, @NonNull RelativeLayout dislikeApp,
      @NonNull LinearLayout settingItem1, @NonNull LinearLayout settingItem2,
      @NonNull LinearLayout settingItem3, @NonNull LinearLayout settingItem4,
      @NonNull AppCompatTextView settingItem5Left, @NonNull AppCompatTextView settingItem5Right,
      @NonNull LinearLayout storySaveProgram, @NonNull Toolbar toolbar,
      @NonNull ShapeableImageView settingUserPortrait) {
    this.rootView = rootView;
    this.email = email;
    this.name = name;
    this.newUserLogin = newUserLogin;
    this.ntoleLogoText = ntoleLogoText;
    this.settingAppbar = settingAppbar;
    this.dislikeApp = dislikeApp;
    this.settingItem1 = settingItem1;
    this.settingItem2 = settingItem2;
    this.settingItem3 = settingItem3;
    this.settingItem4 = settingItem4;
    this.settingItem5Left = settingItem5Left;
    this.settingItem5Right = settingItem5Right;
    this.storySaveProgram = storySaveProgram;
    this.toolbar = toolbar;
    this.settingUserPortrait = settingUserPortrait;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root in XML are not resolved against any
    // container, and the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root by hand lets the parent supply layout parameters while the
    // binding still receives the inflated root; inflating with attach set to true would return the
    // parent instead.
    View root = inflater.inflate(2131558487, parent, false);
    // Attaching requires a non-null parent; the parent argument is only optional when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that was not found. For example, if email and name resolve but newUserLogin
    // does not, the exception names newUserLogin's resource.
    missingId: {
      id = 2131361883;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = 2131361884;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131361885;
      LinearLayout newUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (newUserLogin == null) {
        break missingId;
      }

      id = 2131361924;
      // ntoleLogoImage is only checked for presence; it is not passed to the constructor, so the
      // binding exposes no field for it.
      AppCompatImageView ntoleLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (ntoleLogoImage == null) {
        break missingId;
      }

      id = 2131361930;
      AppCompatTextView ntoleLogoText = ViewBindings.findChildViewById(rootView, id);
      if (ntoleLogoText == null) {
        break missingId;
      }

      id = 2131361931;
      AppBarLayout settingAppbar = ViewBindings.findChildViewById(rootView, id);
      if (settingAppbar == null) {
        break missingId;
      }

      id = 2131362110;
      RelativeLayout dislikeApp = ViewBindings.findChildViewById(rootView, id);
      if (dislikeApp == null) {
        break missingId;
      }

      id = 2131362153;
      LinearLayout settingItem1 = ViewBindings.findChildViewById(rootView, id);
      if (settingItem1 == null) {
        break missingId;
      }

      id = 2131362237;
      LinearLayout settingItem2 = ViewBindings.findChildViewById(rootView, id);
      if (settingItem2 == null) {
        break missingId;
      }

      id = 2131362311;
      LinearLayout settingItem3 = ViewBindings.findChildViewById(rootView, id);
      if (settingItem3 == null) {
        break missingId;
      }

      id = 2131362424;
      LinearLayout settingItem4 = ViewBindings.findChildViewById(rootView, id);
      if (settingItem4 == null) {
        break missingId;
      }

      id = 2131362426;
      AppCompatTextView settingItem5Left = ViewBindings.findChildViewById(rootView, id);
      if (settingItem5Left == null) {
        break missingId;
      }

      id = 2131362427;
      // Like ntoleLogoImage, settingItem5Icon must exist for bind to succeed but is not kept as a
      // field.
      AppCompatImageView settingItem5Icon = ViewBindings.findChildViewById(rootView, id);
      if (settingItem5Icon == null) {
        break missingId;
      }

      id = 2131362428;
      AppCompatTextView settingItem5Right = ViewBindings.findChildViewById(rootView, id);
      if (settingItem5Right == null) {
        break missingId;
      }

      id = 2131362567;
      LinearLayout storySaveProgram = ViewBindings.findChildViewById(rootView, id);
      if (storySaveProgram == null) {
        break missingId;
      }

      id = 2131362642;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131362693;
      ShapeableImageView settingUserPortrait = ViewBindings.findChildViewById(rootView, id);
      if (settingUserPortrait == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast assumes the layout's root is a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new FragmentSettingBinding((CoordinatorLayout) rootView, email, name, newUserLogin,
          ntoleLogoText, settingAppbar, dislikeApp, settingItem1, settingItem2,
          settingItem3, settingItem4, settingItem5Left, settingItem5Right, storySaveProgram,
          toolbar, settingUserPortrait);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message
    // identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
