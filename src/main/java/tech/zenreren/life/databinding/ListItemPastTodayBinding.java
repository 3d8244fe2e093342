/*
 * Inflates or binds the list_item_past_today card, which shows a date through day, month and year
 * text views. bind confirms these three children in order before wrapping the root CardView.
 * Either inflate overload ends in bind. If a child is missing, a NullPointerException carrying its
 * resource name is thrown instead.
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

public final class ListItemPastTodayBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ListItemPastTodayBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPastTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, the card's XML layout parameters are left unresolved until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPastTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the layout parameters, but the card is only added if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_past_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPastTodayBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id first, so a break leaves the failing ID for the error message. For
    // example, a missing year leaves id at year's ID after day and month passed.
    missingId: {
      id = 2131362082;
      // day and year must be CustomTextView instances, or the assignment throws
      // ClassCastException.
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

      return new ListItemPastTodayBinding((CardView) rootView);
    }
    // getResourceName throws its own exception if the ID has no entry in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
