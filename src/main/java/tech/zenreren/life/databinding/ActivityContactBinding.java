/*
 * Binds a layout with three settings-item includes and a toolbar under a root LinearLayout,
 * keeping each as a typed field. inflate builds the tree from a numeric layout resource and passes
 * it to bind. bind looks up the four children in order and wraps each in its own binding. The
 * first child that cannot be found aborts the labeled block and becomes a NullPointerException
 * naming that resource.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutSettingsItemBinding firstItem;

  @NonNull
  public final LayoutSettingsItemBinding secondItem;

  @NonNull
  public final LayoutSettingsItemBinding thirdItem;

  @NonNull
  public final LayoutToolbarNormalBinding toolbar;

  public ActivityContactBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSettingsItemBinding firstItem, @NonNull LayoutSettingsItemBinding secondItem,
      @NonNull LayoutSettingsItemBinding thirdItem, @NonNull LayoutToolbarNormalBinding toolbar) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named by its raw numeric resource value. Attaching is deferred to the step
    // below so that bind gets the layout root, not parent, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(2131558432, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which missing view is reported: if both the first and third items
      // are absent, only the first is named, because the break skips every later lookup.
      id = 2131362152;
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      LayoutSettingsItemBinding binding_firstItem = LayoutSettingsItemBinding.bind(firstItem);

      id = 2131362470;
      View secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      LayoutSettingsItemBinding binding_secondItem = LayoutSettingsItemBinding.bind(secondItem);

      id = 2131362487;
      View thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }
      LayoutSettingsItemBinding binding_thirdItem = LayoutSettingsItemBinding.bind(thirdItem);

      id = 2131362674;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarNormalBinding binding_toolbar = LayoutToolbarNormalBinding.bind(toolbar);

      // Reached only when all four lookups succeed; the root cast requires a LinearLayout.
      return new ActivityContactBinding((LinearLayout) rootView, binding_firstItem, binding_secondItem,
          binding_thirdItem, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
