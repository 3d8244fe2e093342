/*
 * Binds the pattern-lock layout: a PatternLockView and two text views under a RelativeLayout root.
 * inflate creates the view tree, and bind resolves the three children by id into final fields.
 * bind throws a NullPointerException naming the first id it cannot find.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andrognito.patternlockview.PatternLockView;

import tech.zenreren.life.R;

public final class ActivityPatternLockBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PatternLockView lockView;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvToset;

  public ActivityPatternLockBinding(@NonNull RelativeLayout rootView, @NonNull PatternLockView lockView,
      @NonNull AppCompatTextView tvHint, @NonNull AppCompatTextView tvToset) {
    this.rootView = rootView;
    this.lockView = lockView;
    this.tvHint = tvHint;
    this.tvToset = tvToset;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatternLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatternLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pattern_lock, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatternLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so if both lock_view and tv_hint are absent, the error names
      // lock_view.
      id = R.id.lock_view;
      PatternLockView lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_toset;
      AppCompatTextView tvToset = ViewBindings.findChildViewById(rootView, id);
      if (tvToset == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and any other root type throws ClassCastException.
      return new ActivityPatternLockBinding((RelativeLayout) rootView, lockView, tvHint, tvToset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
