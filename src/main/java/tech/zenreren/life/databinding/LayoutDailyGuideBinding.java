/*
 * Wraps a layout whose root is a CardView and whose children are not referenced by ID, so bind
 * does no lookups and only checks and casts the root.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class LayoutDailyGuideBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public LayoutDailyGuideBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558492, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyGuideBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and be stored in a NonNull field, so
    // the failure is raised here, naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a CardView.
    CardView rootView_ = (CardView) rootView;

    return new LayoutDailyGuideBinding(rootView_);
  }
}
