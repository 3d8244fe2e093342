/*
 * Binds the popup_bio_privacy layout, exposing its SleLinearLayout root, a RadioGroup and three
 * RadioButtons as final fields. inflate creates the tree and passes its root to bind, which finds
 * the group and then each button, building the binding only when all four are present. If any is
 * missing, bind throws a NullPointerException naming the resource of the first one not found.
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

public final class PopupBioPrivacyBinding implements ViewBinding {
  @NonNull
  public final SleLinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  public PopupBioPrivacyBinding(@NonNull SleLinearLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton firstRadio,
      @NonNull RadioButton secondRadio, @NonNull RadioButton thirdRadio) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBioPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBioPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.popup_bio_privacy, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBioPrivacyBinding bind(@NonNull View rootView) {
    // Holds the id of the first required child view that is missing.
    int id;
    // The group is checked before its buttons; since id is updated before every lookup, a break
    // reports the first missing view in that order.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.firstRadio;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.secondRadio;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.thirdRadio;
      RadioButton thirdRadio = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadio == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not an SleLinearLayout.
      return new PopupBioPrivacyBinding((SleLinearLayout) rootView, radioGroup, firstRadio,
          secondRadio, thirdRadio);
    }
    // Reached only by a break, and turns the stored id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
