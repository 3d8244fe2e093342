/*
 * Wraps the feedback dialog layout, rooted at a LinearLayout. bind checks for a close image and
 * two SleTextButton children in turn, throwing with the first missing id's name. It keeps only the
 * root, so callers get the buttons through getRoot.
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

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogFeedbackBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; the parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups stop at the first null. When the close image is absent, neither button is searched
    // and the message names the close image's id.
    missingId: {
      id = 2131362030;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.sample_feedback_button;
      // Typed as SleTextButton, so a view of another class under this id throws ClassCastException
      // rather than being reported as missing.
      SleTextButton sampleFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (sampleFeedbackButton == null) {
        break missingId;
      }

      id = 2131362138;
      SleTextButton understoodButton = ViewBindings.findChildViewById(rootView, id);
      if (understoodButton == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; the two buttons and the image are dropped.
      return new DialogFeedbackBinding((LinearLayout) rootView);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
