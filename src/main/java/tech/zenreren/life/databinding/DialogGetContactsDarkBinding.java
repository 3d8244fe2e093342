/*
 * Wraps the dark contacts dialog layout with a LinearLayout root. bind makes the same two id
 * checks as the contact-list dialog binding, a close image then a SleTextButton, and throws with
 * the first absent id's name. Only the root is kept.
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

import tech.zenreren.life.R;

public final class DialogGetContactsDarkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogGetContactsDarkBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetContactsDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetContactsDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root; the parent just supplies layout params.
    View root = inflater.inflate(R.layout.dialog_get_contacts_dark, parent, false);
    // With attachToParent true, a null parent makes this addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetContactsDarkBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A missing close image exits the block before the button lookup, leaving id at the image's
    // id.
    missingId: {
      id = 2131362030;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131362382;
      SleTextButton understoodButton = ViewBindings.findChildViewById(rootView, id);
      if (understoodButton == null) {
        break missingId;
      }

      // Casts the root to LinearLayout and keeps nothing else.
      return new DialogGetContactsDarkBinding((LinearLayout) rootView);
    }
    // Resolves the id whose lookup failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
