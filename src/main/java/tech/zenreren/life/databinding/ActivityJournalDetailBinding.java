/*
 * Binds the views of a layout rooted in a LinearLayout: six images, three text views, a banner, a
 * RelativeLayout, a RichEditor and an included toolbar whose own views are wrapped by
 * LayoutToolbarNormalBinding. inflate only builds the view tree and passes its root to bind. bind
 * walks the IDs in a fixed order, stops at the first absent view and throws with its resource
 * name. A SleConstraintLayout and a NestedScrollView are checked for presence but stored nowhere,
 * so the layout must still contain them even though no field exposes them.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freddy.silhouette.widget.layout.SleConstraintLayout;
import com.stx.xhb.androidx.XBanner;

import tech.zenreren.life.ui.richeditor.RichEditor;
import tech.zenreren.life.ui.widget.CustomTextView;

/**
 * Field and constructor order follow the lookup order in bind, not the position of the views on
 * screen.
 */
public final class ActivityJournalDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final CustomTextView firstTextView;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final AppCompatImageView fifthImage;

  @NonNull
  public final XBanner banner;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final AppCompatImageView sixthImage;

  @NonNull
  public final RichEditor editor;

  /**
   * Holds a nested binding rather than a View, so the toolbar's child views are reached through
   * this object and not through fields of this class.
   */
  @NonNull
  public final LayoutToolbarNormalBinding toolbar;

  @NonNull
  public final CustomTextView thirdTextView;

  public ActivityJournalDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull CustomTextView firstTextView,
      @NonNull AppCompatImageView fourthImage, @NonNull AppCompatImageView fifthImage,
      @NonNull XBanner banner, @NonNull RelativeLayout layout,
      @NonNull AppCompatTextView secondTextView, @NonNull AppCompatImageView sixthImage,
      @NonNull RichEditor editor, @NonNull LayoutToolbarNormalBinding toolbar,
      @NonNull CustomTextView thirdTextView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstTextView = firstTextView;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.banner = banner;
    this.layout = layout;
    this.secondTextView = secondTextView;
    this.sixthImage = sixthImage;
    this.editor = editor;
    this.toolbar = toolbar;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJournalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJournalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching, if asked for,
    // is done below.
    View root = inflater.inflate(2131558434, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJournalDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The label block lets every failed lookup jump to the shared throw after it, with id still
    // set to the ID that failed.
    missingId: {
      id = 2131361910;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131361911;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131361941;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // Required in the layout but not kept in the binding
      id = 2131361972;
      // The found view is dropped once the null check passes, so this block only makes bind reject
      // layouts that lack this ID.
      SleConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131362082;
      CustomTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131362183;
      AppCompatImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131362194;
      AppCompatImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      // Required in the layout but not kept in the binding
      id = 2131362270;
      // As above, only the null check matters; the scroll view is not passed on to the
      // constructor.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362295;
      XBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = 2131362297;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131362303;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131362310;
      AppCompatImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = 2131362466;
      RichEditor editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = 2131362638;
      // Fetched as a plain View because it is the root of an included layout; its children are
      // checked only by the nested bind call below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // No try surrounds this call, so a failure inside the nested bind leaves this method
      // directly instead of going through the missingId throw below.
      LayoutToolbarNormalBinding binding_toolbar = LayoutToolbarNormalBinding.bind(toolbar);

      id = 2131362714;
      CustomTextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type fails with
      // ClassCastException.
      return new ActivityJournalDetailBinding((LinearLayout) rootView, firstImage, secondImage,
          thirdImage, firstTextView, fourthImage, fifthImage, banner, layout, secondTextView,
          sixthImage, editor, binding_toolbar, thirdTextView);
    }
    // Converts the ID of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
