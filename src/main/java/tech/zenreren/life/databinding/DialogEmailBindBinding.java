/*
 * Wraps the email-binding dialog layout, rooted at a LinearLayout. bind checks, in order, for a
 * cancel button, a close image, an email field, a second edit field and a text view. It stops at
 * the first absent one and throws with its resource name. None of these children are stored; the
 * binding keeps only the root returned by getRoot.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freddy.silhouette.widget.button.SleTextButton;

import tech.zenreren.life.R;

public final class DialogEmailBindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogEmailBindBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root is returned; the parent contributes only layout
    // params.
    View root = inflater.inflate(R.layout.dialog_email_bind, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailBindBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Suppose the cancel button, close image and email field are present but the second edit field
    // is not. The break then leaves id at that field's id, and the text view check never runs.
    missingId: {
      id = R.id.cancel_button;
      SleTextButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131362029;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.email;
      // Typed as AppCompatEditText, so a view of another class under this id throws
      // ClassCastException instead of reaching the missing-view path.
      AppCompatEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = 2131362137;
      AppCompatEditText verificationCode = ViewBindings.findChildViewById(rootView, id);
      if (verificationCode == null) {
        break missingId;
      }

      id = 2131362179;
      AppCompatTextView verificationCodeText = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout and discards the checked children.
      return new DialogEmailBindBinding((LinearLayout) rootView);
    }
    // id here is the one whose lookup returned null; getResourceName converts it to a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
