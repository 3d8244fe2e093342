/*
 * Inflates or binds the list_item_media_pager page, whose root is a RelativeLayout holding a
 * single required image view. inflate delegates to bind. bind wraps the root only after the image
 * is found, and otherwise throws a NullPointerException naming the image's ID.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.zenreren.life.R;

public final class ListItemMediaPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ListItemMediaPagerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMediaPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the page's layout parameters stay unresolved
    // until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMediaPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets a given parent shape the layout parameters, while the addView
    // below decides whether the page is really added.
    View root = inflater.inflate(R.layout.list_item_media_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMediaPagerBinding bind(@NonNull View rootView) {
    // The required child view must exist; otherwise it is reported by its ID.
    int id;
    // There is only one child to check, so the labeled block either returns the binding or falls
    // through with id set to the image's ID.
    missingId: {
      id = 2131362296;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, not a CardView as in the card layouts.
      return new ListItemMediaPagerBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
