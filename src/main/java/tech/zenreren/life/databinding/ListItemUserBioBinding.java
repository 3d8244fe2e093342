/*
 * Binds the list_item_user_bio layout: inflate builds the view tree and passes its root to bind,
 * which checks that the add button, bio text, editor and menu children all exist before wrapping
 * the root. The binding keeps only the root layout as a field, so callers reach the children
 * through getRoot. A missing child, or a root that is not an SleLinearLayout, stops construction
 * with an exception instead of returning a partial binding.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.freddy.silhouette.widget.layout.SleLinearLayout;

import tech.zenreren.life.R;

public final class ListItemUserBioBinding implements ViewBinding {
  @NonNull
  public final SleLinearLayout rootView;

  public ListItemUserBioBinding(@NonNull SleLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUserBioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUserBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachToRoot is
    // false so inflate returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.list_item_user_bio, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUserBioBinding bind(@NonNull View rootView) {
    // Holds the id of the first required child view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent
    // child; checks run in the order add button, bio text, editor, menu.
    missingId: {
      id = R.id.addTextBtn;
      SleTextButton addTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTextBtn == null) {
        break missingId;
      }

      id = R.id.bioTextView;
      AppCompatTextView bioTextView = ViewBindings.findChildViewById(rootView, id);
      if (bioTextView == null) {
        break missingId;
      }

      id = R.id.editorBtn;
      AppCompatImageView editorBtn = ViewBindings.findChildViewById(rootView, id);
      if (editorBtn == null) {
        break missingId;
      }

      id = R.id.menuBtn;
      AppCompatImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not an SleLinearLayout.
      return new ListItemUserBioBinding((SleLinearLayout) rootView);
    }
    // Reached only through a break; turns the numeric id into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
