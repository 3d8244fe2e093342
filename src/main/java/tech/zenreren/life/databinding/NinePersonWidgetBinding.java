/*
 * Binds the nine_person_widget layout to its LinearLayout root and the single RollingTextView
 * inside it. inflate builds the tree and passes the root to bind, which looks up the rolling text
 * view and throws with that view's resource name if it is absent.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.zenreren.life.R;
import tech.zenreren.life.ui.rolltext.RollingTextView;

public final class NinePersonWidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RollingTextView rollingTextView;

  public NinePersonWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull RollingTextView rollingTextView) {
    this.rootView = rootView;
    this.rollingTextView = rollingTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NinePersonWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NinePersonWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.nine_person_widget, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NinePersonWidgetBinding bind(@NonNull View rootView) {
    // Holds the id of the first required child view that is missing.
    int id;
    // id is set before the lookup so that, on a break, it still names the view that was not found.
    missingId: {
      id = R.id.rollingTextView;
      RollingTextView rollingTextView = ViewBindings.findChildViewById(rootView, id);
      if (rollingTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new NinePersonWidgetBinding((LinearLayout) rootView, rollingTextView);
    }
    // Runs only after a break from the block above; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
