/*
 * Inflates or binds the list_item_past_today_text card and, unlike a bare root wrapper, keeps
 * references to its content, day, month and year views. bind looks each one up in that order and
 * passes all four with the root CardView to the constructor. Callers can then read the children
 * through the public fields instead of searching the tree again. Both inflate overloads go through
 * bind, which throws a NullPointerException naming the first child it cannot find.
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

import tech.zenreren.life.ui.widget.CustomTextView;

public final class ListItemPastTodayTextBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * The field is set only from bind after its lookup succeeded, so it is non-null for bindings
   * built there; the public constructor relies on callers honouring the same rule.
   */
  @NonNull
  public final AppCompatTextView content;

  /**
   * day and year are CustomTextView instances, while month is a plain AppCompatTextView.
   */
  @NonNull
  public final CustomTextView day;

  @NonNull
  public final AppCompatTextView month;

  @NonNull
  public final CustomTextView year;

  /**
   * The constructor stores the given views without checking them; bind is the path that guarantees
   * each one is present.
   */
  public ListItemPastTodayTextBinding(@NonNull CardView rootView, @NonNull AppCompatTextView content,
      @NonNull CustomTextView day, @NonNull AppCompatTextView month, @NonNull CustomTextView year) {
    this.rootView = rootView;
    this.content = content;
    this.day = day;
    this.month = month;
    this.year = year;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPastTodayTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPastTodayTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated unattached and added below only when requested, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(tech.zenreren.life.R.layout.list_item_past_today_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPastTodayTextBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing one is reported by its ID.
    int id;
    // For example, if content and day are found but month is not, id holds month's ID at the break
    // and year is never looked up.
    missingId: {
      // The content ID is read from the imported R class, while the other three are literal
      // integers.
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362082;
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

      // Reached only after all four lookups succeed. The same view objects just found become the
      // binding's fields, and the cast needs a CardView root.
      return new ListItemPastTodayTextBinding((CardView) rootView, content, day, month, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
