/*
 * Binds a toolbar layout whose root is itself a Toolbar. bind finds a logo image, a right-side
 * icon and a title text view, then passes the root twice, once as rootView and once as
 * toolbarRoot. Both fields therefore hold the same object, and all three children must be present
 * or bind throws naming the first one missing.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alipay.sdk.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutToolbarNormalBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final ShapeableImageView logoImage;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Same object as rootView, exposed under a second name rather than found by a separate lookup.
   */
  @NonNull
  public final Toolbar toolbarRoot;

  public LayoutToolbarNormalBinding(@NonNull Toolbar rootView,
      @NonNull ShapeableImageView logoImage, @NonNull AppCompatImageView rightIcon,
      @NonNull AppCompatTextView title, @NonNull Toolbar toolbarRoot) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.rightIcon = rightIcon;
    this.title = title;
    this.toolbarRoot = toolbarRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558511, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarNormalBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = 2131362472;
      ShapeableImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // right_icon and title are taken from the imported library R class rather than given as
      // literals; the lookup uses only the integer ID.
      id = R.id.right_icon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast and the one in the constructor call apply to the same root, so a root that is
      // not a Toolbar fails here first.
      Toolbar toolbarRoot = (Toolbar) rootView;

      return new LayoutToolbarNormalBinding((Toolbar) rootView, logoImage, rightIcon, title,
          toolbarRoot);
    }
    // Only reachable through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
