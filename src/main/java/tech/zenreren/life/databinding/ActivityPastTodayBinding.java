/*
 * Binds a layout whose root LinearLayout holds an image icon, a RecyclerView and a toolbar
 * include, exposing all three as fields. bind checks them in that order, keeping the plain views
 * as found and wrapping the toolbar in its own binding. It throws a NullPointerException with the
 * resource name of the first one that is missing.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPastTodayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutToolbarNormalBinding toolbar;

  public ActivityPastTodayBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull RecyclerView recyclerView, @NonNull LayoutToolbarNormalBinding toolbar) {
    this.rootView = rootView;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPastTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPastTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout root. parent, when given, only
    // supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(tech.zenreren.life.R.layout.activity_past_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPastTodayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362153;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // child with this ID but a different view class throws ClassCastException here instead of
      // breaking out.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362422;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362674;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarNormalBinding binding_toolbar = LayoutToolbarNormalBinding.bind(toolbar);

      // Built only after the icon, the list and the toolbar have all been found; a root that is
      // not a LinearLayout fails the cast.
      return new ActivityPastTodayBinding((LinearLayout) rootView, icon, recyclerView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
