/*
 * Wraps the privacy dialog layout, whose root is a CardView. inflate builds the tree and passes
 * its root to bind, which checks that four text views are present before constructing the binding.
 * Those children are only checked, not kept, so callers get the CardView from getRoot and must
 * look up the text views themselves.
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

public final class DialogAppPrivacyBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public DialogAppPrivacyBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not the parent, comes back; the parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.dialog_app_privacy, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppPrivacyBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Checks run in order: app name, description, privacy link, disagree. The first missing one
    // stops the rest, so a layout lacking both the link and the disagree view reports only the
    // link.
    missingId: {
      id = R.id.tv_app_name;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_desp;
      AppCompatTextView tvAppDesp = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDesp == null) {
        break missingId;
      }

      id = R.id.tv_privacy_link;
      AppCompatTextView tvPrivacyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyLink == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      AppCompatTextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      // The cast assumes a CardView root and throws ClassCastException otherwise; the found text
      // views are dropped here.
      return new DialogAppPrivacyBinding((CardView) rootView);
    }
    // id still holds the id whose lookup returned null when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
