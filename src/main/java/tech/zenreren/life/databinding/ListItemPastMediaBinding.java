/*
 * Inflates or binds the list_item_past_media card, which must hold an image view and a title text
 * view. bind checks the image first, then the title, and wraps the root CardView only when both
 * exist. Both inflate overloads route through bind. A missing child is reported by resource name
 * in a NullPointerException.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alipay.sdk.R;

public final class ListItemPastMediaBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ListItemPastMediaBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPastMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPastMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named with the app package because the R imported here is another class.
    View root = inflater.inflate(tech.zenreren.life.R.layout.list_item_past_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPastMediaBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing one is reported by its ID.
    int id;
    // If the image is missing, the title is never looked up, so only the image's name appears in
    // the error.
    missingId: {
      id = 2131362060;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The title ID is taken from the imported R class, while the image ID is a literal integer.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast needs a CardView root.
      return new ListItemPastMediaBinding((CardView) rootView);
    }
    // The resource name looked up here is the one for whichever ID id held when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
