/*
 * Binds a layout rooted in a RelativeLayout that holds one image, three HyperTextView views and
 * one SleTextButton. inflate builds the tree and passes its root to bind. bind checks five IDs in
 * order and either returns the filled holder or throws, naming the first absent ID. Lookups search
 * only below the given root, so an ID shared with another layout's binding causes no clash.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freddy.silhouette.widget.button.SleTextButton;

import tech.zenreren.life.ui.richeditor.HyperTextView;

public final class ActivityJournalGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final HyperTextView firstHyperText;

  @NonNull
  public final HyperTextView secondHyperText;

  @NonNull
  public final HyperTextView thirdHyperText;

  @NonNull
  public final SleTextButton button;

  public ActivityJournalGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull HyperTextView firstHyperText,
      @NonNull HyperTextView secondHyperText, @NonNull HyperTextView thirdHyperText,
      @NonNull SleTextButton button) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstHyperText = firstHyperText;
    this.secondHyperText = secondHyperText;
    this.thirdHyperText = thirdHyperText;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJournalGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJournalGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so bind receives the layout root, not the parent; attaching happens
    // below when asked for.
    View root = inflater.inflate(2131558435, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJournalGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this block, leaving id set to the ID that was not found.
    missingId: {
      // ActivityJoinProBinding looks up its imageView under this same ID; each binding searches
      // only its own root, so the two never see each other's views.
      id = 2131362030;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The three HyperTextView IDs are consecutive numbers, but each is fetched and checked on
      // its own, so a layout missing only the second fails with 2131362047.
      id = 2131362046;
      HyperTextView firstHyperText = ViewBindings.findChildViewById(rootView, id);
      if (firstHyperText == null) {
        break missingId;
      }

      id = 2131362047;
      HyperTextView secondHyperText = ViewBindings.findChildViewById(rootView, id);
      if (secondHyperText == null) {
        break missingId;
      }

      id = 2131362048;
      HyperTextView thirdHyperText = ViewBindings.findChildViewById(rootView, id);
      if (thirdHyperText == null) {
        break missingId;
      }

      id = 2131362366;
      SleTextButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new ActivityJournalGuideBinding((RelativeLayout) rootView, imageView,
          firstHyperText, secondHyperText, thirdHyperText, button);
    }
    // Reached only after a break; the resource name of the missing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
