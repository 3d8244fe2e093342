/*
 * Binds the splash layout: a text view, a logo image and two start images under a FrameLayout
 * root. inflate creates the view tree and delegates to bind, which checks five ids in order. Any
 * missing id ends binding with a NullPointerException naming it.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.zenreren.life.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView gotomain;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView startImage01;

  @NonNull
  public final AppCompatImageView startImage02;

  public ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView gotomain,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView startImage01,
      @NonNull AppCompatImageView startImage02) {
    this.rootView = rootView;
    this.gotomain = gotomain;
    this.ivLogo = ivLogo;
    this.startImage01 = startImage01;
    this.startImage02 = startImage02;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated layout root is what reaches bind.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so its id is the one reported when the layout lacks it.
      id = R.id.gotomain;
      AppCompatTextView gotomain = ViewBindings.findChildViewById(rootView, id);
      if (gotomain == null) {
        break missingId;
      }

      // Required to be present, but not kept in the binding
      id = R.id.holder1;
      // Removing the holder1 view from the layout therefore still makes bind throw, even though no
      // field refers to it.
      AppCompatTextView holder1 = ViewBindings.findChildViewById(rootView, id);
      if (holder1 == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.start_image_01;
      AppCompatImageView startImage01 = ViewBindings.findChildViewById(rootView, id);
      if (startImage01 == null) {
        break missingId;
      }

      id = R.id.start_image_02;
      AppCompatImageView startImage02 = ViewBindings.findChildViewById(rootView, id);
      if (startImage02 == null) {
        break missingId;
      }

      // All five lookups succeeded; the root must be a FrameLayout for this cast.
      return new ActivitySplashBinding((FrameLayout) rootView, gotomain, ivLogo, startImage01,
          startImage02);
    }
    // Converts the id left by the failing lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
