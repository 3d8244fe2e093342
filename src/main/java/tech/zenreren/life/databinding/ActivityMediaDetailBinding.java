/*
 * Binds a layout rooted in a RelativeLayout with thirteen named views: two containers, day, month
 * and year text, a delete button, an editable description, a media ViewPager2, a period button and
 * its container, a title, and avatar and name views. As in the other bindings, inflate leads to
 * bind, which leads to the constructor, and bind throws on the first missing ID. Several IDs recur
 * in ActivityMediaPublicBinding under other field names and types; for example, 2131362209 is
 * imageDesc here but content there. Lookups go by ID alone, so each declared type must match what
 * this layout holds.
 */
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

public final class ActivityMediaDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bioInfoView;

  @NonNull
  public final RelativeLayout dateView;

  @NonNull
  public final AppCompatTextView day;

  @NonNull
  public final AppCompatImageView delBtn;

  @NonNull
  public final AppCompatEditText imageDesc;

  @NonNull
  public final ViewPager2 mediaPager;

  @NonNull
  public final AppCompatTextView month;

  @NonNull
  public final AppCompatImageView periodBtn;

  @NonNull
  public final LinearLayout periodView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ShapeableImageView userAvatar;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatTextView year;

  public ActivityMediaDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bioInfoView, @NonNull RelativeLayout dateView,
      @NonNull AppCompatTextView day, @NonNull AppCompatImageView delBtn,
      @NonNull AppCompatEditText imageDesc, @NonNull ViewPager2 mediaPager,
      @NonNull AppCompatTextView month, @NonNull AppCompatImageView periodBtn,
      @NonNull LinearLayout periodView, @NonNull AppCompatTextView title,
      @NonNull ShapeableImageView userAvatar, @NonNull AppCompatTextView userName,
      @NonNull AppCompatTextView year) {
    this.rootView = rootView;
    this.bioInfoView = bioInfoView;
    this.dateView = dateView;
    this.day = day;
    this.delBtn = delBtn;
    this.imageDesc = imageDesc;
    this.mediaPager = mediaPager;
    this.month = month;
    this.periodBtn = periodBtn;
    this.periodView = periodView;
    this.title = title;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.year = year;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is this layout's root and not the parent; attaching
    // is handled just below.
    View root = inflater.inflate(2131558437, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup assigns id first, so a break leaves id holding the ID of the first view not
    // found.
    missingId: {
      id = 2131361956;
      RelativeLayout bioInfoView = ViewBindings.findChildViewById(rootView, id);
      if (bioInfoView == null) {
        break missingId;
      }

      id = 2131362081;
      RelativeLayout dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = 2131362082;
      // The same ID is bound as a CustomTextView in ActivityJournalDetailBinding and checked again
      // in ActivityMediaPublicBinding; each binding searches only its own root.
      AppCompatTextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = 2131362088;
      AppCompatImageView delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = 2131362209;
      // findChildViewById is generic, so the cast happens at this assignment: a view of another
      // type under this ID throws ClassCastException here instead of taking the break.
      AppCompatEditText imageDesc = ViewBindings.findChildViewById(rootView, id);
      if (imageDesc == null) {
        break missingId;
      }

      id = 2131362298;
      ViewPager2 mediaPager = ViewBindings.findChildViewById(rootView, id);
      if (mediaPager == null) {
        break missingId;
      }

      id = 2131362303;
      AppCompatTextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = 2131362408;
      AppCompatImageView periodBtn = ViewBindings.findChildViewById(rootView, id);
      if (periodBtn == null) {
        break missingId;
      }

      id = 2131362409;
      LinearLayout periodView = ViewBindings.findChildViewById(rootView, id);
      if (periodView == null) {
        break missingId;
      }

      // The only ID taken from the imported R class instead of a literal, so this lookup depends
      // on that class's title value.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362693;
      ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = 2131362695;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = 2131362727;
      AppCompatTextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a different root type throws ClassCastException.
      return new ActivityMediaDetailBinding((RelativeLayout) rootView, bioInfoView, dateView, day,
          delBtn, imageDesc, mediaPager, month, periodBtn, periodView, title, userAvatar,
          userName, year);
    }
    // Reached only through a break; the resource name of the missing ID is put into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
