/*
 * Binds the rich_item_time_badge layout to its SleLinearLayout root after checking that a time
 * text view exists inside it. inflate builds the tree and hands the root to bind, which throws
 * with the missing view's resource name if the check fails. Only the root is kept as a field.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freddy.silhouette.widget.layout.SleLinearLayout;

import tech.zenreren.life.R;

public final class RichItemTimeBadgeBinding implements ViewBinding {
  @NonNull
  public final SleLinearLayout rootView;

  public RichItemTimeBadgeBinding(@NonNull SleLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RichItemTimeBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichItemTimeBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false keeps the layout root as the
    // value bind receives.
    View root = inflater.inflate(R.layout.rich_item_time_badge, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichItemTimeBadgeBinding bind(@NonNull View rootView) {
    // Holds the id of the first required child view that is missing.
    int id;
    // id is set before the lookup so a break still names the missing time text view.
    missingId: {
      id = R.id.timeTextView;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not an SleLinearLayout.
      return new RichItemTimeBadgeBinding((SleLinearLayout) rootView);
    }
    // Reached only by a break from the lookup above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
