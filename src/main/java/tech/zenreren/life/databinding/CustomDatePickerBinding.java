/*
 * Wraps the date-picker layout, whose root is a LinearLayout and whose children are not looked up,
 * so the binding exposes only that root. The inflate overloads build the layout and hand its root
 * to bind, which rejects null and casts it.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tech.zenreren.life.R;

public final class CustomDatePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public CustomDatePickerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; parent only supplies layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.custom_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDatePickerBinding bind(@NonNull View rootView) {
    // Rejects a null root with an exception naming the parameter; there are no child ids to check
    // in this layout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new CustomDatePickerBinding((LinearLayout) rootView);
  }
}
