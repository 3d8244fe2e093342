/*
 * Binds the rich_image_span layout to its RelativeLayout root after checking that an image text
 * view and a RichImageSpan view exist inside it. inflate builds the tree and passes the root to
 * bind. The binding keeps only the root as a field, so callers reach the two children through
 * getRoot.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.zenreren.life.R;
import tech.zenreren.life.ui.richeditor.RichImageSpan;

public final class RichImageSpanBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public RichImageSpanBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RichImageSpanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichImageSpanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.rich_image_span, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichImageSpanBinding bind(@NonNull View rootView) {
    // Holds the id of the first required child view that is missing.
    int id;
    // The text view is checked before the span view; id is set before each search so a break
    // reports the first one missing.
    missingId: {
      id = R.id.imageTextView;
      AppCompatTextView imageTextView = ViewBindings.findChildViewById(rootView, id);
      if (imageTextView == null) {
        break missingId;
      }

      id = R.id.richImageSpan;
      RichImageSpan richImageSpan = ViewBindings.findChildViewById(rootView, id);
      if (richImageSpan == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new RichImageSpanBinding((RelativeLayout) rootView);
    }
    // Reached only by a break, turning the id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
