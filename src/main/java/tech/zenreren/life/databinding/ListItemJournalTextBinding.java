/*
 * Binds the list_item_journal_text card, which must contain a content text view followed by a time
 * chip built as a SleTextButton. inflate produces the view tree and always delegates to bind. bind
 * verifies both children before wrapping the root CardView. The first child it cannot find is
 * reported by name through a NullPointerException.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.taobao.accs.R;

public final class ListItemJournalTextBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ListItemJournalTextBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemJournalTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemJournalTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is attached only when attachToParent is true. Passing true needs a
    // non-null parent.
    View root = inflater.inflate(tech.zenreren.life.R.layout.list_item_journal_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemJournalTextBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup so the code after this block knows which child was missing.
    // If content is absent, the timeChip check never runs.
    missingId: {
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362076;
      // A view with this ID of another type fails the cast at assignment instead of being reported
      // as missing.
      SleTextButton timeChip = ViewBindings.findChildViewById(rootView, id);
      if (timeChip == null) {
        break missingId;
      }

      return new ListItemJournalTextBinding((CardView) rootView);
    }
    // The resource name, not the bare integer, is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
