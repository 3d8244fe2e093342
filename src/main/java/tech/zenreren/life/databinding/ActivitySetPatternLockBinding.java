/*
 * Binds the layout for setting a pattern lock: a PatternLockView, a hint text view and a nested
 * toolbar binding under a RelativeLayout root. Unlike ActivityPatternLockBinding, it has no
 * tv_toset view and adds the toolbar. inflate builds the views and bind resolves them by id,
 * throwing a NullPointerException that names the first id not found.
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

public final class ActivitySetPatternLockBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PatternLockView lockView;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final LayoutToolbarNormalBinding toolbar;

  public ActivitySetPatternLockBinding(@NonNull RelativeLayout rootView, @NonNull PatternLockView lockView,
      @NonNull AppCompatTextView tvHint, @NonNull LayoutToolbarNormalBinding toolbar) {
    this.rootView = rootView;
    this.lockView = lockView;
    this.tvHint = tvHint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPatternLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPatternLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout's top view that bind expects.
    View root = inflater.inflate(R.layout.activity_set_pattern_lock, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPatternLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing every view reports lock_view.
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

      id = R.id.toolbar;
      // The toolbar view is wrapped by LayoutToolbarNormalBinding.bind; the field stores that
      // binding, not the raw view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarNormalBinding bToolbar = LayoutToolbarNormalBinding.bind(toolbar);

      // Runs only when all three lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ActivitySetPatternLockBinding((RelativeLayout) rootView, lockView, tvHint, bToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
