/*
 * Holds typed references to the views of the user-info screen layout so callers reach them without
 * searching by id. Either inflate overload builds the view tree from that layout and passes its
 * root to bind. bind looks up each required child, wraps the included toolbar in its own
 * LayoutToolbarNormalBinding and hands everything to the constructor. If any child is absent, bind
 * throws an exception naming that id instead of returning a partial binding. getRoot gives back
 * the root LinearLayout for the caller to attach, for example as an activity's content.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.freddy.silhouette.widget.layout.SleRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;

import tech.zenreren.life.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView menuImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SleRelativeLayout relativeLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final LayoutToolbarNormalBinding toolbarBinding;

  @NonNull
  public final SleTextButton logoutButton;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final AppCompatTextView nicknameText;

  @NonNull
  public final AppCompatTextView genderText;

  /**
   * Stores the references as given with no checks of its own; bind is the path that ensures each
   * one was actually found before this runs.
   */
  public ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView menuImage,
      @NonNull RecyclerView recyclerView,
      @NonNull SleRelativeLayout relativeLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull LayoutToolbarNormalBinding toolbarBinding,
      @NonNull SleTextButton logoutButton, @NonNull ShapeableImageView avatarImage,
      @NonNull AppCompatTextView nicknameText, @NonNull AppCompatTextView genderText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.menuImage = menuImage;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbarBinding = toolbarBinding;
    this.logoutButton = logoutButton;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.genderText = genderText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same LinearLayout passed to the constructor, the outermost view of the inflated
    // layout.
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere;
    // the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params and the returned view
    // is the layout's own root; attaching with true would return the parent instead, which bind
    // could not use.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block with id still holding the id whose lookup returned null; reaching
    // the return means every lookup succeeded. For example, if back_image is found but menu_image
    // is not, id equals R.id.menu_image at the break and the message names that resource.
    missingId: {
      id = R.id.back_image;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.menu_image;
      AppCompatImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131361960;
      SleTextButton textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      SleRelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The toolbar is an included layout, so its root is found as a plain View and only then
      // wrapped by LayoutToolbarNormalBinding.bind below; that wrapper, not the View, is what the
      // constructor stores.
      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      LayoutToolbarNormalBinding binding_toolbarBinding = LayoutToolbarNormalBinding.bind(toolbarBinding);

      id = R.id.logout_button;
      SleTextButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.gender_text;
      AppCompatTextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise. Argument order must match the constructor, since several arguments share the
      // types AppCompatImageView and AppCompatTextView and a swap would still compile.
      return new ActivityUserInfoBinding((LinearLayout) rootView, backImage, menuImage,
          recyclerView, relativeLayout, titleText, subtitleText,
          binding_toolbarBinding, logoutButton, avatarImage, nicknameText, genderText);
    }
    // getResourceName turns the failed id into its full resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
