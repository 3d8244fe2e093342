/*
 * Holds typed view references for the bio editing screen. bind resolves fourteen children by id in
 * turn, including two containers that are checked but not stored, and builds the binding only if
 * all of them are present. The first absent id ends the search and is reported by resource name.
 * The toolbar include is wrapped in LayoutToolbarNormalBinding, and editor is a RichEditor from
 * the app's own UI package. Both inflate overloads route through bind.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.google.android.material.imageview.ShapeableImageView;

import tech.zenreren.life.ui.richeditor.RichEditor;

public final class ActivityBioSelfBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addImgBtn;

  @NonNull
  public final AppCompatImageView badgePro;

  @NonNull
  public final SleTextButton bioCategory;

  @NonNull
  public final AppCompatTextView bioPublishDate;

  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final RichEditor editor;

  @NonNull
  public final SleTextButton saveButton;

  @NonNull
  public final LayoutToolbarNormalBinding toolbar;

  @NonNull
  public final ShapeableImageView avatarImage;

  public ActivityBioSelfBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addImgBtn, @NonNull AppCompatImageView badgePro,
      @NonNull SleTextButton bioCategory, @NonNull AppCompatTextView bioPublishDate,
      @NonNull AppCompatEditText inputText, @NonNull AppCompatImageView iconFirst,
      @NonNull AppCompatImageView iconSecond, @NonNull AppCompatImageView iconThird,
      @NonNull RichEditor editor, @NonNull SleTextButton saveButton,
      @NonNull LayoutToolbarNormalBinding toolbar, @NonNull ShapeableImageView avatarImage) {
    // The two containers that are only checked are not passed in, so this binding gives no handle
    // to them.
    this.rootView = rootView;
    this.addImgBtn = addImgBtn;
    this.badgePro = badgePro;
    this.bioCategory = bioCategory;
    this.bioPublishDate = bioPublishDate;
    this.inputText = inputText;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.editor = editor;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBioSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller places getRoot() into its own
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBioSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is requested, so root stays the layout's own root;
    // addView then requires a non-null parent.
    View root = inflater.inflate(2131558430, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBioSelfBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so on a break id names the view that was missing.
    missingId: {
      id = 2131361910;
      AppCompatImageView addImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (addImgBtn == null) {
        break missingId;
      }

      id = 2131361941;
      AppCompatImageView badgePro = ViewBindings.findChildViewById(rootView, id);
      if (badgePro == null) {
        break missingId;
      }

      id = 2131361952;
      SleTextButton bioCategory = ViewBindings.findChildViewById(rootView, id);
      if (bioCategory == null) {
        break missingId;
      }

      id = 2131361958;
      AppCompatTextView bioPublishDate = ViewBindings.findChildViewById(rootView, id);
      if (bioPublishDate == null) {
        break missingId;
      }

      // The public bio binding uses this same id number for its title text view; here the view is
      // bound as an editable field.
      id = 2131361959;
      AppCompatEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // Required in the layout but not kept as a field
      id = 2131361972;
      ConstraintLayout toolLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolLayout == null) {
        break missingId;
      }

      id = 2131362194;
      AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      // Required in the layout but not kept as a field
      id = 2131362270;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362310;
      AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = 2131362421;
      AppCompatImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = 2131362466;
      // A view of another class under this id fails the typed assignment with ClassCastException
      // instead of reaching the null check.
      RichEditor editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = 2131362484;
      SleTextButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = 2131362638;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The include is found as a plain View and converted by its own binding class before the
      // remaining lookups continue.
      LayoutToolbarNormalBinding binding_toolbar = LayoutToolbarNormalBinding.bind(toolbar);

      id = 2131362693;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // Reached only once all fourteen lookups pass; toolLayout and scrollView have served only as
      // presence checks and are left out here.
      return new ActivityBioSelfBinding((LinearLayout) rootView, addImgBtn, badgePro,
          bioCategory, bioPublishDate, inputText, iconFirst, iconSecond, iconThird, editor, saveButton,
          binding_toolbar, avatarImage);
    }
    // Converts the stored id to its resource name, so the thrown NullPointerException identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
