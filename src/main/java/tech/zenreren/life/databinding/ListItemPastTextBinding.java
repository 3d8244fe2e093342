/*
 * Binds the list_item_past_text card, which needs a content text view, a title and a weather chip.
 * inflate creates the view tree and passes it to bind. bind looks up the three children in that
 * order and wraps the root CardView only when all are found. The first absent child is reported by
 * resource name through a NullPointerException.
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

import com.taobao.accs.R;

public final class ListItemPastTextBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ListItemPastTextBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPastTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card's layout parameters are not resolved and it is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPastTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater; the add happens below so that
    // bind runs on the same root either way.
    View root = inflater.inflate(tech.zenreren.life.R.layout.list_item_past_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPastTextBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing one is reported by its ID.
    int id;
    // The order of checks fixes which name is reported. With both title and weatherChip absent, id
    // stops at title's ID.
    missingId: {
      // The content ID comes from the imported R class; the title and weatherChip IDs are literal
      // integers.
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362727;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362729;
      AppCompatTextView weatherChip = ViewBindings.findChildViewById(rootView, id);
      if (weatherChip == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root element is not a CardView.
      return new ListItemPastTextBinding((CardView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
