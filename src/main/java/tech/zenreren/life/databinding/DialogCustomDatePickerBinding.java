/*
 * Wraps the custom date-picker dialog layout, rooted at a LinearLayout. bind confirms that a close
 * image, a confirm button, a DateTimePicker and a picker container are present, in that order. If
 * one is absent it throws with that id's resource name; otherwise it keeps only the root. Callers
 * reach the picker and buttons through getRoot.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.loper7.date_time_picker.DateTimePicker;

import tech.zenreren.life.R;

public final class DialogCustomDatePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogCustomDatePickerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root; the parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.dialog_custom_date_picker, parent, false);
    // addView on a null parent throws a NullPointerException when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomDatePickerBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Any missing view exits the block. For example, when the close image and confirm button are
    // found but the date picker is not, id equals R.id.datePicker at the break and the message
    // names it.
    missingId: {
      id = 2131362029;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      SleTextButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.datePicker;
      // The declared type fixes the type the lookup returns, so a view of another class under this
      // id fails with ClassCastException rather than counting as missing.
      DateTimePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.pickerLayout;
      LinearLayout pickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; the four checked children are not stored.
      return new DialogCustomDatePickerBinding((LinearLayout) rootView);
    }
    // Resolves the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
