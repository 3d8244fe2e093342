/*
 * Binds an image item layout whose root is a LinearLayout. bind verifies that a media content view
 * and a description text view both exist, then keeps only the root. Because neither child is
 * stored, callers that need them must look them up again from getRoot.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.zenreren.life.ui.richeditor.HyperImageView;

public final class HteEditImageviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public HteEditImageviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HteEditImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HteEditImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the item root itself; it is
    // attached afterwards only when requested, which requires a non-null parent.
    View root = inflater.inflate(2131558488, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HteEditImageviewBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // Lookups run in order, so when both children are missing the exception names the content
    // view's ID rather than the description's.
    missingId: {
      id = 2131362130;
      HyperImageView mediaItemContent = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemContent == null) {
        break missingId;
      }

      id = 2131362131;
      AppCompatTextView mediaItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemDesc == null) {
        break missingId;
      }

      // The two located children are dropped here; the constructor takes only the root, cast to
      // LinearLayout.
      return new HteEditImageviewBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
