/*
 * Binds a layout rooted in a LinearLayout and exposes five views: content text, a ViewPager2, a
 * title, an avatar image and a user name. bind checks nine IDs in order. Four of them, stored in
 * the locals bioInfoView, day, month and year, are checked and then discarded, so the layout must
 * contain all nine even though only five reach the holder. These IDs also appear in
 * ActivityMediaDetailBinding, which keeps the same numbers as fields.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alipay.sdk.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityMediaPublicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Found under the same ID that ActivityMediaDetailBinding stores as userAvatar.
   */
  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final AppCompatTextView userName;

  public ActivityMediaPublicBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView content, @NonNull ViewPager2 pager,
      @NonNull AppCompatTextView title, @NonNull ShapeableImageView shapeableImageView,
      @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.content = content;
    this.pager = pager;
    this.title = title;
    this.shapeableImageView = shapeableImageView;
    this.userName = userName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaPublicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets this layout's root; the optional attach is done separately
    // below.
    View root = inflater.inflate(2131558438, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaPublicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still set, so the message names the first of the nine IDs
    // that is absent, including the four that are not kept.
    missingId: {
      // Required in the layout but not kept in the binding
      id = 2131361956;
      RelativeLayout bioInfoView = ViewBindings.findChildViewById(rootView, id);
      if (bioInfoView == null) {
        break missingId;
      }

      // Required in the layout but not kept in the binding
      id = 2131362082;
      AppCompatTextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = 2131362209;
      // In ActivityMediaDetailBinding this ID is read as an AppCompatEditText; here the assignment
      // casts it to AppCompatTextView, and a view of another type under this ID throws
      // ClassCastException at this line.
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362298;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Required in the layout but not kept in the binding
      id = 2131362303;
      AppCompatTextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // The title ID comes from the imported R class, not from a literal.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362693;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = 2131362695;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Required in the layout but not kept in the binding
      id = 2131362727;
      AppCompatTextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails with ClassCastException.
      return new ActivityMediaPublicBinding((LinearLayout) rootView, content, pager, title,
          shapeableImageView, userName);
    }
    // Reached only after a break; the resource name of the missing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
