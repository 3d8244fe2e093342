/*
 * Binds the rich_item_text layout, whose root is itself an AppCompatTextView, so there are no
 * child lookups. inflate builds the view and bind wraps it directly.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import tech.zenreren.life.R;

public final class RichItemTextBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public RichItemTextBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RichItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the text view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the text view itself rather than the parent.
    View root = inflater.inflate(R.layout.rich_item_text, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichItemTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an AppCompatTextView.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new RichItemTextBinding(textView);
  }
}
