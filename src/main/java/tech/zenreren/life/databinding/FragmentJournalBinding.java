/*
 * Binds an inflated layout with a RelativeLayout root to a toolbar view, kept as a nested
 * LayoutToolbarNormalBinding, and a RecyclerView. inflate passes the layout root to bind, which
 * finds the toolbar first and the list second and fails on the first one missing. The constructor
 * stores both with the root.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentJournalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LayoutToolbarNormalBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentJournalBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutToolbarNormalBinding toolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJournalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView below throw NullPointerException, so
    // callers must pair a true flag with a real parent.
    View root = inflater.inflate(2131558485, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJournalBinding bind(@NonNull View rootView) {
    // Checks each required child view; the first missing ID is reported.
    int id;
    missingId: {
      id = 2131362220;
      // Fetched as a plain View so that LayoutToolbarNormalBinding.bind can wrap it next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarNormalBinding binding_toolbar = LayoutToolbarNormalBinding.bind(toolbar);

      id = 2131362238;
      // Example: if the toolbar exists but this list does not, the break leaves id at this value,
      // and the message carries its resource name.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentJournalBinding((RelativeLayout) rootView, binding_toolbar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
