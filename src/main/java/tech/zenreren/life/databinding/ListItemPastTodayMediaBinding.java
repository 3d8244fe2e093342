/*
 * Inflates or binds the list_item_past_today_media card, which combines an image with day, month
 * and year text views. bind checks the image, then day, month and year, and wraps the root
 * CardView only when all four are present. Both inflate overloads route through bind. The first
 * child not found is named in a NullPointerException.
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

import tech.zenreren.life.R;
import tech.zenreren.life.ui.widget.CustomTextView;

public final class ListItemPastTodayMediaBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ListItemPastTodayMediaBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPastTodayMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the card unattached, with its XML layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPastTodayMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the card itself; the explicit addView below is the only way the
    // card joins the parent, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_past_today_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPastTodayMediaBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing one is reported by its ID.
    int id;
    // Four checks run in sequence, and the first failure decides the message. For example, with
    // the image present and month absent, day passes and month's ID is reported, while year is
    // never checked.
    missingId: {
      id = 2131362060;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362082;
      // day and year use CustomTextView, while month is a plain AppCompatTextView; a type mismatch
      // throws ClassCastException instead of the missing-view error.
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

      // The cast requires a CardView root.
      return new ListItemPastTodayMediaBinding((CardView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
