/*
 * Inflates or binds the list_item_nine_journal card, which must contain one ShapeableImageView
 * thumbnail. inflate always passes the new view to bind. bind confirms the thumbnail exists and
 * then wraps the root CardView. A missing thumbnail is reported by its resource name through a
 * NullPointerException.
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

import com.google.android.material.imageview.ShapeableImageView;

import tech.zenreren.life.R;

public final class ListItemNineJournalBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ListItemNineJournalBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNineJournalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the card's XML layout parameters are ignored until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNineJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes the addView call below fail.
    View root = inflater.inflate(R.layout.list_item_nine_journal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNineJournalBinding bind(@NonNull View rootView) {
    // The required child view must exist; otherwise it is reported by its ID.
    int id;
    // On a failed lookup, the break skips the return and the code below reports the thumb ID held
    // in id.
    missingId: {
      id = 2131362693;
      // The typed lookup throws ClassCastException if the view with this ID is not a
      // ShapeableImageView.
      ShapeableImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ListItemNineJournalBinding((CardView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
