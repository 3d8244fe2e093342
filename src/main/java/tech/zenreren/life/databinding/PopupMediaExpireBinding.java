/*
 * Binds the popup_media_expire layout, exposing its SleLinearLayout root, a RadioGroup and two
 * RadioButtons. inflate builds the tree and passes the root to bind, which finds the first radio,
 * the group and the second radio and builds the binding only when all three exist. The constructor
 * takes first radio, second radio, group, root, an order unlike both the field order and the
 * lookup order.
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

public final class PopupMediaExpireBinding implements ViewBinding {
  @NonNull
  public final SleLinearLayout rootView;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton secondRadio;

  public PopupMediaExpireBinding(@NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio,
      @NonNull RadioGroup radioGroup, @NonNull SleLinearLayout rootView) {
    this.rootView = rootView;
    this.firstRadio = firstRadio;
    this.radioGroup = radioGroup;
    this.secondRadio = secondRadio;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMediaExpireBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMediaExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false makes inflate return the layout
    // root, which bind needs.
    View root = inflater.inflate(R.layout.popup_media_expire, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMediaExpireBinding bind(@NonNull View rootView) {
    // Holds the id of the first required child view that is missing.
    int id;
    // Lookups run first radio, group, second radio; since id is set before each one, a missing
    // view is reported in that order.
    missingId: {
      id = R.id.expireFirstRadio;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.expireSecondRadio;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      // Arguments follow the constructor's radios-group-root order; throws ClassCastException if
      // the root is not an SleLinearLayout.
      return new PopupMediaExpireBinding(firstRadio, secondRadio, radioGroup,
          (SleLinearLayout) rootView);
    }
    // Only reached through a break, with id still naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
