/*
 * Holds typed references to the views of one layout whose root is a NestedScrollView: one image,
 * two SleTextButton views and four text views. Callers either inflate the layout through inflate,
 * which passes the new root to bind, or give an already inflated root to bind directly. bind looks
 * up each child by ID in a fixed order and builds the object only when every one is present. Once
 * built, the fields never change, and getRoot returns the same scroll view that bind received.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freddy.silhouette.widget.button.SleTextButton;

/**
 * Each view is assigned once in the constructor and exposed as a public final field, so callers
 * read views directly without further lookups.
 */
public final class ActivityJoinProBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final SleTextButton firstButton;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final AppCompatTextView thirdTextView;

  @NonNull
  public final AppCompatTextView fourthTextView;

  @NonNull
  public final SleTextButton secondButton;

  public ActivityJoinProBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView imageView, @NonNull SleTextButton firstButton,
      @NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView,
      @NonNull AppCompatTextView thirdTextView, @NonNull AppCompatTextView fourthTextView,
      @NonNull SleTextButton secondButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstButton = firstButton;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root as a plain View to satisfy ViewBinding, while the field keeps the narrower
    // NestedScrollView type for callers that need it.
    return rootView;
  }

  @NonNull
  public static ActivityJoinProBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and the
    // caller must add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params;
    // attaching is done by hand below because LayoutInflater.inflate returns the parent, not the
    // layout root, when it attaches, and bind needs the root.
    View root = inflater.inflate(2131558433, parent, false);
    // When attachToParent is true, parent must be non-null; the one-argument overload always
    // passes false and never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinProBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the ID of the
    // first missing view; for example, if only firstButton is absent, id is 2131362145 when
    // control reaches the throw.
    missingId: {
      id = 2131362030;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362145;
      SleTextButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362420;
      AppCompatTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131362576;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131362577;
      AppCompatTextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131362607;
      AppCompatTextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = 2131362728;
      SleTextButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new ActivityJoinProBinding((NestedScrollView) rootView, imageView, firstButton,
          firstTextView, secondTextView, thirdTextView, fourthTextView, secondButton);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the
    // exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
