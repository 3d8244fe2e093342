/*
 * Holds typed view references for the cradle screen: five edit fields, three tab layouts, four
 * buttons, a back icon, a label and a toolbar. inflate loads the layout, and bind resolves all
 * fifteen children by id in ascending id order. It stops at the first absent child and reports it
 * by resource name. The toolbar include becomes a nested LayoutToolbarNormalBinding, and the root
 * must be a LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.freddy.silhouette.widget.button.SleTextButton;

public final class ActivityCradleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final SleTextButton firstButton;

  @NonNull
  public final SleTextButton secondButton;

  /**
   * DslTabLayout comes from a tab library; bind only checks that this view exists and does not
   * configure any tabs.
   */
  @NonNull
  public final DslTabLayout firstTabLayout;

  /**
   * The five inputs and three tab layouts are separate fields with no grouping, so code that reads
   * them must address each one by name.
   */
  @NonNull
  public final AppCompatEditText firstInput;

  @NonNull
  public final AppCompatEditText secondInput;

  @NonNull
  public final AppCompatEditText thirdInput;

  @NonNull
  public final AppCompatEditText fourthInput;

  @NonNull
  public final DslTabLayout secondTabLayout;

  @NonNull
  public final AppCompatEditText fifthInput;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final DslTabLayout thirdTabLayout;

  @NonNull
  public final SleTextButton thirdButton;

  @NonNull
  public final SleTextButton fourthButton;

  @NonNull
  public final LayoutToolbarNormalBinding toolbar;

  /**
   * Takes sixteen references in the order the fields are declared, and bind passes them in that
   * same order, so reordering the parameters needs a matching change there.
   */
  public ActivityCradleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull SleTextButton firstButton,
      @NonNull SleTextButton secondButton, @NonNull DslTabLayout firstTabLayout,
      @NonNull AppCompatEditText firstInput, @NonNull AppCompatEditText secondInput,
      @NonNull AppCompatEditText thirdInput, @NonNull AppCompatEditText fourthInput,
      @NonNull DslTabLayout secondTabLayout, @NonNull AppCompatEditText fifthInput,
      @NonNull AppCompatTextView labelText, @NonNull DslTabLayout thirdTabLayout,
      @NonNull SleTextButton thirdButton, @NonNull SleTextButton fourthButton,
      @NonNull LayoutToolbarNormalBinding toolbar) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstTabLayout = firstTabLayout;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.secondTabLayout = secondTabLayout;
    this.fifthInput = fifthInput;
    this.labelText = labelText;
    this.thirdTabLayout = thirdTabLayout;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCradleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCradleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps the returned root as the layout root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558431, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCradleBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup lets a break leave the missing view's id behind for the
    // error path after the block.
    missingId: {
      id = 2131361941;
      // A view of a class other than AppCompatImageView under this id causes ClassCastException at
      // the assignment instead of reaching the null check.
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131362031;
      SleTextButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362043;
      SleTextButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362061;
      DslTabLayout firstTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstTabLayout == null) {
        break missingId;
      }

      id = 2131362062;
      AppCompatEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = 2131362063;
      AppCompatEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = 2131362064;
      AppCompatEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = 2131362065;
      AppCompatEditText fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = 2131362066;
      DslTabLayout secondTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondTabLayout == null) {
        break missingId;
      }

      id = 2131362067;
      AppCompatEditText fifthInput = ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = 2131362068;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362069;
      DslTabLayout thirdTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdTabLayout == null) {
        break missingId;
      }

      id = 2131362146;
      SleTextButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = 2131362387;
      SleTextButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      // The toolbar lookup comes last, so a layout missing only the toolbar fails after every
      // other view has been found.
      id = 2131362638;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is made before construction, so the constructor receives a binding and
      // not a raw View.
      LayoutToolbarNormalBinding binding_toolbar = LayoutToolbarNormalBinding.bind(toolbar);

      // Casting rootView to LinearLayout throws ClassCastException if the layout root is of
      // another type.
      return new ActivityCradleBinding((LinearLayout) rootView, backIcon, firstButton,
          secondButton, firstTabLayout, firstInput, secondInput, thirdInput, fourthInput,
          secondTabLayout, fifthInput, labelText, thirdTabLayout, thirdButton, fourthButton,
          binding_toolbar);
    }
    // The id is mapped back to its resource name so the message states which view is missing; the
    // failure is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
