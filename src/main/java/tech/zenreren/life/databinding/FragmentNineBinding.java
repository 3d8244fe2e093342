/*
 * Binds an inflated layout with a FrameLayout root to eighteen required children, three of which
 * are wrapped as NinePersonWidgetBinding objects. inflate loads the layout and passes its root to
 * bind. bind looks the children up in a fixed order, stops at the first absent one and reports its
 * resource name. Otherwise it hands every result to the constructor, which stores each as a public
 * final field, and callers reach the views through these fields and the root through getRoot.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freddy.silhouette.widget.button.SleTextButton;

public final class FragmentNineBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout root must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final LinearLayout firstContainer;

  /**
   * Holds a nested binding, not a view; the children inside it are reached through this object.
   */
  @NonNull
  public final NinePersonWidgetBinding firstPersonWidget;

  /**
   * Second nested binding of the same class, wrapping a different child view.
   */
  @NonNull
  public final NinePersonWidgetBinding secondPersonWidget;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatTextView secondLabel;

  /**
   * Third nested binding, built last of the three because its lookup comes later in bind.
   */
  @NonNull
  public final NinePersonWidgetBinding thirdPersonWidget;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final SleTextButton firstButton;

  @NonNull
  public final SleTextButton secondButton;

  @NonNull
  public final AppCompatImageView lastImage;

  /**
   * Each argument is stored unchanged into the field of the same name. bind passes them in its
   * lookup order, after the root.
   */
  public FragmentNineBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText,
      @NonNull LinearLayout firstContainer, @NonNull NinePersonWidgetBinding firstPersonWidget,
      @NonNull NinePersonWidgetBinding secondPersonWidget, @NonNull LinearLayout secondContainer,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatTextView secondLabel, @NonNull NinePersonWidgetBinding thirdPersonWidget,
      @NonNull LinearLayout thirdContainer, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout linearContainer, @NonNull SleTextButton firstButton,
      @NonNull SleTextButton secondButton, @NonNull AppCompatImageView lastImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.firstContainer = firstContainer;
    this.firstPersonWidget = firstPersonWidget;
    this.secondPersonWidget = secondPersonWidget;
    this.secondContainer = secondContainer;
    this.recyclerView = recyclerView;
    this.secondImage = secondImage;
    this.secondLabel = secondLabel;
    this.thirdPersonWidget = thirdPersonWidget;
    this.thirdContainer = thirdContainer;
    this.frameContainer = frameContainer;
    this.linearContainer = linearContainer;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.lastImage = lastImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself. parent only contributes layout params,
    // and addView below attaches the root when requested.
    View root = inflater.inflate(2131558486, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNineBinding bind(@NonNull View rootView) {
    // Checks each required child view; the first missing ID is reported.
    int id;
    missingId: {
      id = 2131361948;
      // If this is absent, its ID is reported regardless of any later missing children.
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362055;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362056;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362057;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131362058;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = 2131362246;
      // Fetched as plain View because NinePersonWidgetBinding.bind wraps it before the next
      // lookup.
      View firstPersonView = ViewBindings.findChildViewById(rootView, id);
      if (firstPersonView == null) {
        break missingId;
      }
      // The wrap happens before secondPersonView is looked up, so it still runs when a later child
      // turns out to be absent.
      NinePersonWidgetBinding firstPersonWidget = NinePersonWidgetBinding.bind(firstPersonView);

      id = 2131362247;
      View secondPersonView = ViewBindings.findChildViewById(rootView, id);
      if (secondPersonView == null) {
        break missingId;
      }
      NinePersonWidgetBinding secondPersonWidget = NinePersonWidgetBinding.bind(secondPersonView);

      id = 2131362353;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = 2131362354;
      // Example: with all earlier children present and this one absent, the break leaves id at
      // this value. The message then names this RecyclerView rather than any later missing child.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362355;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362356;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131362357;
      // The third wrapped view follows the same find, check, then wrap pattern as the first two.
      View thirdPersonView = ViewBindings.findChildViewById(rootView, id);
      if (thirdPersonView == null) {
        break missingId;
      }
      NinePersonWidgetBinding thirdPersonWidget = NinePersonWidgetBinding.bind(thirdPersonView);

      id = 2131362358;
      LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = 2131362359;
      // A FrameLayout child distinct from the FrameLayout root, found by its own ID.
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131362360;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = 2131362388;
      SleTextButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362514;
      SleTextButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Last check; passing it means all eighteen lookups succeeded.
      id = 2131362552;
      AppCompatImageView lastImage = ViewBindings.findChildViewById(rootView, id);
      if (lastImage == null) {
        break missingId;
      }

      // Every local is non-null by this point, which is what the @NonNull fields rely on.
      return new FragmentNineBinding((FrameLayout) rootView, firstImage, firstText, secondText,
          thirdText, firstContainer, firstPersonWidget, secondPersonWidget, secondContainer,
          recyclerView, secondImage, secondLabel, thirdPersonWidget, thirdContainer,
          frameContainer, linearContainer, firstButton, secondButton, lastImage);
    }
    // id still holds the value set just before the failed lookup, so getResourceName resolves that
    // child's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
