/*
 * Binds a list item layout rooted at a CardView and exposes two text views, content and title, as
 * fields. inflate uses a raw numeric layout value and passes the result to bind. bind looks up
 * content and then title, and throws a NullPointerException naming whichever is missing first.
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

import com.taobao.accs.R;

import tech.zenreren.life.ui.widget.CustomTextView;

public final class ListItemSearchBioBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final CustomTextView title;

  public ListItemSearchBioBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView content, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(2131558533, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchBioBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // IDs here come from R classes in imported packages; the lookup matches by the integer value
      // alone.
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root cast runs before the title lookup, so a non-CardView root throws
      // ClassCastException even when the title is also missing.
      CardView root = (CardView) rootView;
      id = com.alipay.sdk.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Uses the root already cast above, so no second cast is needed once both children are
      // found.
      return new ListItemSearchBioBinding(root, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
