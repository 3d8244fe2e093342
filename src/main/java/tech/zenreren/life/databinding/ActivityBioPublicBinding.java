/*
 * Holds typed view references for the public bio screen. inflate loads the layout, and bind
 * resolves six required children by id, stopping at the first one that is absent. The toolbar
 * include becomes a nested LayoutToolbarNormalBinding, and the root is cast to LinearLayout.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityBioPublicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SleTextButton bioCategory;

  @NonNull
  public final AppCompatTextView bioCreateDate;

  @NonNull
  public final AppCompatTextView bioTitle;

  /**
   * bind stores this RecyclerView reference only; it sets no adapter and no layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutToolbarNormalBinding toolbar;

  @NonNull
  public final ShapeableImageView avatarImage;

  public ActivityBioPublicBinding(@NonNull LinearLayout rootView,
      @NonNull SleTextButton bioCategory, @NonNull AppCompatTextView bioCreateDate,
      @NonNull AppCompatTextView bioTitle, @NonNull RecyclerView recyclerView,
      @NonNull LayoutToolbarNormalBinding toolbar, @NonNull ShapeableImageView avatarImage) {
    this.rootView = rootView;
    this.bioCategory = bioCategory;
    this.bioCreateDate = bioCreateDate;
    this.bioTitle = bioTitle;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBioPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBioPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when attachToParent is true, so the
    // binding's root is the layout root and not parent; in that case parent must be non-null.
    View root = inflater.inflate(2131558429, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBioPublicBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each lookup lets a break carry the missing id out of the block to the
    // error path.
    missingId: {
      id = 2131361952;
      SleTextButton bioCategory = ViewBindings.findChildViewById(rootView, id);
      if (bioCategory == null) {
        break missingId;
      }

      id = 2131361955;
      AppCompatTextView bioCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (bioCreateDate == null) {
        break missingId;
      }

      id = 2131361959;
      AppCompatTextView bioTitle = ViewBindings.findChildViewById(rootView, id);
      if (bioTitle == null) {
        break missingId;
      }

      id = 2131362465;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Uses the same id and the same binding class as the toolbar lookup in the account binding.
      id = 2131362638;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarNormalBinding binding_toolbar = LayoutToolbarNormalBinding.bind(toolbar);

      id = 2131362693;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // Built only after all six lookups succeed; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityBioPublicBinding((LinearLayout) rootView, bioCategory, bioCreateDate,
          bioTitle, recyclerView, binding_toolbar, avatarImage);
    }
    // The id is turned back into its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
