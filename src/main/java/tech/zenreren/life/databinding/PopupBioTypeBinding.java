/*
 * Binds the popup_bio_type layout, exposing its SleLinearLayout root, a RadioGroup and two
 * RadioButtons. inflate builds the tree and passes the root to bind, which finds the group and
 * both buttons and only then builds the binding. The constructor takes its arguments as first
 * radio, second radio, group, root, an order unlike the field order, so callers using it directly
 * must match it.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freddy.silhouette.widget.layout.SleLinearLayout;

import tech.zenreren.life.R;

public final class PopupBioTypeBinding implements ViewBinding {
  @NonNull
  public final SleLinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  public PopupBioTypeBinding(@NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio,
      @NonNull RadioGroup radioGroup, @NonNull SleLinearLayout rootView) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBioTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBioTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot false makes inflate return the layout
    // root for bind.
    View root = inflater.inflate(R.layout.popup_bio_type, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBioTypeBinding bind(@NonNull View rootView) {
    // Holds the id of the first required child view that is missing.
    int id;
    // Order of checks is group, first radio, second radio; id is set before each search, so a
    // break reports the first one missing.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The first and second radio fields are filled from the views with ids typeFirstRadio and
      // typeSecondRadio.
      id = R.id.typeFirstRadio;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.typeSecondRadio;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      // Arguments match the constructor's radios-group-root order; the cast throws
      // ClassCastException if the root is not an SleLinearLayout.
      return new PopupBioTypeBinding(firstRadio, secondRadio, radioGroup,
          (SleLinearLayout) rootView);
    }
    // Runs only after a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
