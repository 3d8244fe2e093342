/*
 * Turns the list_item_journal_basic layout into a binding around its root CardView. inflate builds
 * the view tree and hands it to bind. bind looks up the content, timeChip and weatherChip children
 * in that order and fails fast on the first one absent. getRoot then gives callers the card to
 * place in a list or container.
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

import tech.zenreren.life.R;

public final class ListItemJournalBasicBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ListItemJournalBasicBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemJournalBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters have nothing to be resolved against, so the
    // caller sizes the card once it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemJournalBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent resolve the root's layout parameters. The
    // explicit addView afterwards is the only way the card joins the parent.
    View root = inflater.inflate(R.layout.list_item_journal_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemJournalBasicBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing one is reported by its ID.
    int id;
    // The checks run in order, so if timeChip and weatherChip are both absent, only timeChip's ID
    // ends up in the message.
    missingId: {
      id = 2131362076;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362715;
      AppCompatTextView timeChip = ViewBindings.findChildViewById(rootView, id);
      if (timeChip == null) {
        break missingId;
      }

      id = 2131362730;
      AppCompatTextView weatherChip = ViewBindings.findChildViewById(rootView, id);
      if (weatherChip == null) {
        break missingId;
      }

      return new ListItemJournalBasicBinding((CardView) rootView);
    }
    // getResourceName converts the integer ID into its package:type/entry name so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
