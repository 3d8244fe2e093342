/*
 * Binds a reusable settings row built on a ConstraintLayout. bind finds seven children by ID (a
 * badge image, two text views, a tab layout, a switch, a custom text view and an inner
 * ConstraintLayout) and passes them with the root to the constructor. Every child is mandatory, so
 * a layout lacking any one of them cannot be bound and bind throws with that child's resource
 * name.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;

import tech.zenreren.life.ui.widget.CustomTextView;

public final class LayoutSettingsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView badgePro;

  @NonNull
  public final AppCompatTextView commonView;

  @NonNull
  public final AppCompatTextView descView;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final Switch uiSwitch;

  @NonNull
  public final CustomTextView uiText;

  /**
   * uiView shares its type with rootView but is obtained by an ID lookup, whereas rootView is the
   * cast root of the inflated tree.
   */
  @NonNull
  public final ConstraintLayout uiView;

  public LayoutSettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView badgePro, @NonNull AppCompatTextView commonView,
      @NonNull AppCompatTextView descView, @NonNull DslTabLayout tabLayout,
      @NonNull Switch uiSwitch, @NonNull CustomTextView uiText,
      @NonNull ConstraintLayout uiView) {
    this.rootView = rootView;
    this.badgePro = badgePro;
    this.commonView = commonView;
    this.descView = descView;
    this.tabLayout = tabLayout;
    this.uiSwitch = uiSwitch;
    this.uiText = uiText;
    this.uiView = uiView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the returned root is the row itself; addView
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(2131558509, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsItemBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // id is overwritten before each lookup, so the first missing child decides the message. For
    // example, a tree that has badgePro and commonView but lacks descView throws with descView's
    // resource name.
    missingId: {
      id = 2131361941;
      AppCompatImageView badgePro = ViewBindings.findChildViewById(rootView, id);
      if (badgePro == null) {
        break missingId;
      }

      id = 2131362038;
      AppCompatTextView commonView = ViewBindings.findChildViewById(rootView, id);
      if (commonView == null) {
        break missingId;
      }

      id = 2131362091;
      AppCompatTextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = 2131362125;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131362582;
      Switch uiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (uiSwitch == null) {
        break missingId;
      }

      id = 2131362638;
      CustomTextView uiText = ViewBindings.findChildViewById(rootView, id);
      if (uiText == null) {
        break missingId;
      }

      id = 2131362651;
      ConstraintLayout uiView = ViewBindings.findChildViewById(rootView, id);
      if (uiView == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost view to be a ConstraintLayout; any other
      // root type throws ClassCastException.
      return new LayoutSettingsItemBinding((ConstraintLayout) rootView, badgePro, commonView, descView,
          tabLayout, uiSwitch, uiText, uiView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
