/*
 * Inflates or binds the list_item_journal_today card showing a date as separate day, month and
 * year text views. bind checks day, month and year in that order and wraps the root CardView only
 * if all three are present. inflate always ends in bind, so callers of either path get the same
 * checks.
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
import tech.zenreren.life.ui.widget.CustomTextView;

public final class ListItemJournalTodayBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ListItemJournalTodayBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemJournalTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card's XML layout parameters are not resolved until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemJournalTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_journal_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemJournalTodayBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing one is reported by its ID.
    int id;
    // Checking stops at the first absent view. If month is missing, year is never looked up and
    // month's name is reported.
    missingId: {
      id = 2131362082;
      // Both day and year must be CustomTextView instances; a plain text view with either ID fails
      // the cast at assignment.
      CustomTextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = 2131362303;
      AppCompatTextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = 2131362714;
      CustomTextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The cast to CardView assumes the layout's root element is a card.
      return new ListItemJournalTodayBinding((CardView) rootView);
    }
    // getResourceName itself throws if the ID has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
