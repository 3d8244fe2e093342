/*
 * Inflates or binds the list_item_journal_media card, which must contain a text view, an image
 * view and a SleTextButton. bind checks these in that order and only then wraps the root CardView.
 * Callers reach the card through getRoot. The first missing child ends binding with a
 * NullPointerException carrying that child's resource name.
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

import com.freddy.silhouette.widget.button.SleTextButton;
import com.taobao.accs.R;

public final class ListItemJournalMediaBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ListItemJournalMediaBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemJournalMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemJournalMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout reference is written out with the app package because the R imported in this file
    // is a different class.
    View root = inflater.inflate(tech.zenreren.life.R.layout.list_item_journal_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemJournalMediaBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The content ID is read from the imported R class, while the other two IDs are literal
      // integers.
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362060;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362076;
      // findChildViewById infers its return type from the variable. If the view with this ID is
      // not a SleTextButton, the assignment throws ClassCastException rather than taking the
      // missing-view path.
      SleTextButton timeChip = ViewBindings.findChildViewById(rootView, id);
      if (timeChip == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast needs a CardView root.
      return new ListItemJournalMediaBinding((CardView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
