/*
 * Wraps a layout whose root view is itself a RecyclerView, with no child lookups. The binding lets
 * callers inflate that layout and get the RecyclerView back typed through getRoot or rootView.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemJournalTodayInPastBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public LayoutItemJournalTodayInPastBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemJournalTodayInPastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemJournalTodayInPastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation goes through bind, so the same root checks apply whether the view came from here
    // or from an existing tree.
    View root = inflater.inflate(2131558508, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemJournalTodayInPastBinding bind(@NonNull View rootView) {
    // A null root is rejected by name here, since casting null to RecyclerView would succeed and
    // leave the NonNull field holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rootView_ = (RecyclerView) rootView;

    return new LayoutItemJournalTodayInPastBinding(rootView_);
  }
}
