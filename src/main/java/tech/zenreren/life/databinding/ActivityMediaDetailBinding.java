package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alipay.sdk.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for a RelativeLayout-rooted layout that keeps all thirteen views it looks up.
 * ActivityMediaPublicBinding looks up many of the same ids but keeps fewer of them.
 */
public final class ActivityMediaDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final AppCompatTextView content2;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatEditText content;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatTextView typeText;

  public ActivityMediaDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull RelativeLayout layout2,
      @NonNull AppCompatTextView content2, @NonNull AppCompatImageView image,
      @NonNull AppCompatEditText content, @NonNull ViewPager2 pager,
      @NonNull AppCompatTextView time, @NonNull AppCompatImageView image2,
      @NonNull LinearLayout linearLayout, @NonNull AppCompatTextView title,
      @NonNull ShapeableImageView shapeableImageView, @NonNull AppCompatTextView userName,
      @NonNull AppCompatTextView typeText) {
    this.rootView = rootView;
    this.layout = layout;
    this.layout2 = layout2;
    this.content2 = content2;
    this.image = image;
    this.content = content;
    this.pager = pager;
    this.time = time;
    this.image2 = image2;
    this.linearLayout = linearLayout;
    this.title = title;
    this.shapeableImageView = shapeableImageView;
    this.userName = userName;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater take layout params from parent without
    // adding root.
    View root = inflater.inflate(2131558437, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first missing view. id then holds that view's id for the message, and
    // later views are not checked.
    missingId: {
      id = 2131361956;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131362081;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = 2131362082;
      AppCompatTextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = 2131362088;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362209;
      AppCompatEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362298;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = 2131362303;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = 2131362408;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = 2131362409;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // This id is read from com.alipay.sdk.R instead of being written inline. The lookup succeeds
      // only while that constant equals the id the layout gives its title view.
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

      id = 2131362727;
      AppCompatTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityMediaDetailBinding((RelativeLayout) rootView, layout, layout2, content2,
          image, content, pager, time, image2, linearLayout, title, shapeableImageView,
          userName, typeText);
    }
    // Reached only through a break. The resource name identifies the absent view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
