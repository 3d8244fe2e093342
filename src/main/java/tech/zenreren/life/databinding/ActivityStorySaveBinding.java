/*
 * Binds the story-save layout under a RelativeLayout root. It holds a date text view, eleven
 * HyperTextView editors, a SleTextButton and a nested toolbar binding. inflate creates the view
 * tree and hands it to bind, which resolves the fourteen children by id in the order the fields
 * are declared. bind stops at the first absent child with a NullPointerException naming its id.
 * The editors are separate fields, richeditor01 through richeditor11, rather than a collection, so
 * callers reach each one by name.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freddy.silhouette.widget.button.SleTextButton;

import tech.zenreren.life.R;
import tech.zenreren.life.ui.richeditor.HyperTextView;

public final class ActivityStorySaveBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView inputDate;

  @NonNull
  public final HyperTextView richeditor01;

  @NonNull
  public final HyperTextView richeditor02;

  @NonNull
  public final HyperTextView richeditor03;

  @NonNull
  public final HyperTextView richeditor04;

  @NonNull
  public final HyperTextView richeditor05;

  @NonNull
  public final HyperTextView richeditor06;

  @NonNull
  public final HyperTextView richeditor07;

  @NonNull
  public final HyperTextView richeditor08;

  @NonNull
  public final HyperTextView richeditor09;

  @NonNull
  public final HyperTextView richeditor10;

  @NonNull
  public final HyperTextView richeditor11;

  @NonNull
  public final SleTextButton savefab;

  @NonNull
  public final LayoutToolbarNormalBinding toolbar;

  /**
   * Argument order must match the fields: eleven HyperTextView parameters in a row would accept
   * two swapped editors without any compile error.
   */
  public ActivityStorySaveBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView inputDate,
      @NonNull HyperTextView richeditor01, @NonNull HyperTextView richeditor02, @NonNull HyperTextView richeditor03,
      @NonNull HyperTextView richeditor04, @NonNull HyperTextView richeditor05, @NonNull HyperTextView richeditor06,
      @NonNull HyperTextView richeditor07, @NonNull HyperTextView richeditor08, @NonNull HyperTextView richeditor09,
      @NonNull HyperTextView richeditor10, @NonNull HyperTextView richeditor11, @NonNull SleTextButton savefab,
      @NonNull LayoutToolbarNormalBinding toolbar) {
    this.rootView = rootView;
    this.inputDate = inputDate;
    this.richeditor01 = richeditor01;
    this.richeditor02 = richeditor02;
    this.richeditor03 = richeditor03;
    this.richeditor04 = richeditor04;
    this.richeditor05 = richeditor05;
    this.richeditor06 = richeditor06;
    this.richeditor07 = richeditor07;
    this.richeditor08 = richeditor08;
    this.richeditor09 = richeditor09;
    this.richeditor10 = richeditor10;
    this.richeditor11 = richeditor11;
    this.savefab = savefab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorySaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view and can go straight to bind.
    View root = inflater.inflate(R.layout.activity_story_save, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorySaveBinding bind(@NonNull View rootView) {
    // Holds the id of each lookup as it runs, so any break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.input_date;
      AppCompatTextView inputDate = ViewBindings.findChildViewById(rootView, id);
      if (inputDate == null) {
        break missingId;
      }

      // The eleven editors are looked up by literal numeric ids, not R.id constants. Each must
      // equal the id of a view in the layout, or binding stops at that editor.
      id = 2131362560;
      HyperTextView richeditor01 = ViewBindings.findChildViewById(rootView, id);
      if (richeditor01 == null) {
        break missingId;
      }

      id = 2131362561;
      HyperTextView richeditor02 = ViewBindings.findChildViewById(rootView, id);
      if (richeditor02 == null) {
        break missingId;
      }

      id = 2131362562;
      HyperTextView richeditor03 = ViewBindings.findChildViewById(rootView, id);
      if (richeditor03 == null) {
        break missingId;
      }

      id = 2131362563;
      HyperTextView richeditor04 = ViewBindings.findChildViewById(rootView, id);
      if (richeditor04 == null) {
        break missingId;
      }

      id = 2131362564;
      HyperTextView richeditor05 = ViewBindings.findChildViewById(rootView, id);
      if (richeditor05 == null) {
        break missingId;
      }

      id = 2131362565;
      HyperTextView richeditor06 = ViewBindings.findChildViewById(rootView, id);
      if (richeditor06 == null) {
        break missingId;
      }

      id = 2131362566;
      HyperTextView richeditor07 = ViewBindings.findChildViewById(rootView, id);
      if (richeditor07 == null) {
        break missingId;
      }

      id = 2131362568;
      HyperTextView richeditor08 = ViewBindings.findChildViewById(rootView, id);
      if (richeditor08 == null) {
        break missingId;
      }

      id = 2131362569;
      HyperTextView richeditor09 = ViewBindings.findChildViewById(rootView, id);
      if (richeditor09 == null) {
        break missingId;
      }

      id = 2131362570;
      HyperTextView richeditor10 = ViewBindings.findChildViewById(rootView, id);
      if (richeditor10 == null) {
        break missingId;
      }

      id = 2131362571;
      HyperTextView richeditor11 = ViewBindings.findChildViewById(rootView, id);
      if (richeditor11 == null) {
        break missingId;
      }

      id = R.id.savefab;
      // savefab is typed as SleTextButton, so the view under this id must be that class or a
      // subclass for the assignment to succeed.
      SleTextButton savefab = ViewBindings.findChildViewById(rootView, id);
      if (savefab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View, then wrapped by LayoutToolbarNormalBinding.bind; the toolbar
      // field keeps that nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarNormalBinding bToolbar = LayoutToolbarNormalBinding.bind(toolbar);

      // Runs only when all fourteen lookups succeed; the root must be a RelativeLayout, or the
      // cast throws.
      return new ActivityStorySaveBinding((RelativeLayout) rootView, inputDate, richeditor01,
          richeditor02, richeditor03, richeditor04, richeditor05, richeditor06, richeditor07,
          richeditor08, richeditor09, richeditor10, richeditor11, savefab, bToolbar);
    }
    // Turns the failing id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
