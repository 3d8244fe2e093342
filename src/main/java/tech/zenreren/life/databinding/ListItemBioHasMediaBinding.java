/*
 * Checks that a card-style list item layout contains four child views, found by ID, and keeps only
 * the CardView root. The children are verified but not stored, so the binding guarantees their
 * presence only at bind time, and callers must look them up again through getRoot.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBioHasMediaBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ListItemBioHasMediaBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBioHasMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBioHasMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558512, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBioHasMediaBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // Checks run in a fixed order and stop at the first miss. If the first two IDs resolve but the
    // third does not, id still holds the third when the block is left, and that resource is named
    // in the exception.
    missingId: {
      id = 2131361940;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131361953;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131361954;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131361959;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Reached only when all four children were found; the cast assumes the root is a CardView.
      return new ListItemBioHasMediaBinding((CardView) rootView);
    }
    // Converts the failing numeric ID to its resource name so the message identifies the missing
    // child rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
