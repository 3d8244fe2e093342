/*
 * Wraps an inflated layout with a RelativeLayout root holding a HyperImageView and a second
 * ImageView. bind checks both in order and builds the binding from the root alone. inflate reaches
 * bind through the layout's own root, and getRoot returns it.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.zenreren.life.ui.richeditor.HyperImageView;

public final class EditImageviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public EditImageviewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, goes to bind, because attachToRoot is false here and
    // attaching is done by addView below.
    View root = inflater.inflate(2131558482, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditImageviewBinding bind(@NonNull View rootView) {
    // Checks each required child view; the first missing ID is reported.
    int id;
    missingId: {
      id = 2131362130;
      // Looked up first, so its ID is the one reported when neither child exists.
      HyperImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = 2131362208;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, else ClassCastException.
      return new EditImageviewBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
