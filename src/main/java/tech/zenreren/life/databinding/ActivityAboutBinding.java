/*
 * Holds typed references to the views of one inflated screen layout: a root LinearLayout, a
 * toolbar and five nested settings-item bindings. The inflate overloads create the view tree and
 * hand it to bind. bind finds each required child by numeric ID, wraps each included layout in its
 * own binding, and builds the instance only when all six are found. A missing child ends the
 * labeled block early and becomes a NullPointerException naming the resource, so callers get
 * either a complete binding or an exception.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutSettingsItemBinding firstItem;

  @NonNull
  public final LayoutSettingsItemBinding fifthItem;

  @NonNull
  public final LayoutSettingsItemBinding fourthItem;

  @NonNull
  public final LayoutSettingsItemBinding secondItem;

  @NonNull
  public final LayoutToolbarNormalBinding toolbar;

  @NonNull
  public final LayoutSettingsItemBinding thirdItem;

  /**
   * Parameter order differs from field declaration order; bind passes the items first through
   * fifth, then the toolbar, matching this signature.
   */
  public ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSettingsItemBinding firstItem, @NonNull LayoutSettingsItemBinding secondItem,
      @NonNull LayoutSettingsItemBinding thirdItem, @NonNull LayoutSettingsItemBinding fourthItem,
      @NonNull LayoutSettingsItemBinding fifthItem, @NonNull LayoutToolbarNormalBinding toolbar) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.fifthItem = fifthItem;
    this.fourthItem = fourthItem;
    this.secondItem = secondItem;
    this.toolbar = toolbar;
    this.thirdItem = thirdItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // params. Attaching is done by hand below, which means bind always receives the layout root
    // rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(tech.zenreren.life.R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Each lookup assigns id first, so breaking out leaves id at the view that was not found. For
    // example, if the fourth item is absent, id holds the fourth ID and the three bindings already
    // made are discarded.
    missingId: {
      id = 2131362168;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      LayoutSettingsItemBinding binding_firstItem = LayoutSettingsItemBinding.bind(firstItem);

      id = 2131362442;
      View secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      LayoutSettingsItemBinding binding_secondItem = LayoutSettingsItemBinding.bind(secondItem);

      id = 2131362488;
      View thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }
      LayoutSettingsItemBinding binding_thirdItem = LayoutSettingsItemBinding.bind(thirdItem);

      id = 2131362610;
      View fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }
      LayoutSettingsItemBinding binding_fourthItem = LayoutSettingsItemBinding.bind(fourthItem);

      id = 2131362643;
      View fifthItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }
      LayoutSettingsItemBinding binding_fifthItem = LayoutSettingsItemBinding.bind(fifthItem);

      id = 2131362674;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarNormalBinding binding_toolbar = LayoutToolbarNormalBinding.bind(toolbar);

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAboutBinding((LinearLayout) rootView, binding_firstItem, binding_secondItem,
          binding_thirdItem, binding_fourthItem, binding_fifthItem, binding_toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
