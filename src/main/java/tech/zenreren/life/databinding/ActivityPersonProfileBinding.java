/*
 * Gives typed access to the person-profile layout under a LinearLayout root. It holds a
 * RecyclerView, a header RelativeLayout, a toolbar wrapped in its own binding, a
 * ShapeableImageView avatar and a name text view. inflate produces the view tree, and bind
 * resolves each child by id in turn, so every field is final and non-null once construction
 * returns. The first id that cannot be found ends binding with a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import tech.zenreren.life.R;

public final class ActivityPersonProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView journalList;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LayoutToolbarNormalBinding toolbar;

  @NonNull
  public final ShapeableImageView userAvatar;

  @NonNull
  public final AppCompatTextView userName;

  public ActivityPersonProfileBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView journalList,
      @NonNull RelativeLayout layoutHeader, @NonNull LayoutToolbarNormalBinding toolbar,
      @NonNull ShapeableImageView userAvatar, @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.journalList = journalList;
    this.layoutHeader = layoutHeader;
    this.toolbar = toolbar;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.activity_person_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up by a literal numeric id rather than an R.id constant; the lookup returns null,
      // and binding fails, unless a view under the root carries that exact id.
      id = 2131361957;
      RecyclerView journalList = ViewBindings.findChildViewById(rootView, id);
      if (journalList == null) {
        break missingId;
      }

      // The header is typed as RelativeLayout, so the view with this id must be one (or a
      // subclass) for the assignment to succeed.
      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View, then wrapped by LayoutToolbarNormalBinding.bind; the toolbar
      // field keeps the nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarNormalBinding bToolbar = LayoutToolbarNormalBinding.bind(toolbar);

      id = R.id.user_avatar;
      ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after every child was already found.
      return new ActivityPersonProfileBinding((LinearLayout) rootView, journalList, layoutHeader,
          bToolbar, userAvatar, userName);
    }
    // Reached only through a break; getResourceName turns the failing id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
