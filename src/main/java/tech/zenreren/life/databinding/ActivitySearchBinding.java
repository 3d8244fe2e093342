/*
 * Binds a search screen layout: two RecyclerViews for results and suggestions plus a search widget
 * include, all under a root LinearLayout. bind resolves them in that order and constructs the
 * binding only after every lookup succeeds. Otherwise id still holds the ID that failed, and its
 * resource name goes into a NullPointerException.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final SearchWidgetBinding searchWidget;

  public ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView resultList, @NonNull RecyclerView suggestionList,
      @NonNull SearchWidgetBinding searchWidget) {
    this.rootView = rootView;
    this.resultList = resultList;
    this.suggestionList = suggestionList;
    this.searchWidget = searchWidget;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation rather than by the inflater, so the value
    // passed to bind is the inflated layout itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(tech.zenreren.life.R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362525;
      // Once any list is missing, the labeled break skips every remaining lookup and the
      // constructor.
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = 2131362533;
      RecyclerView suggestionList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionList == null) {
        break missingId;
      }

      id = 2131362537;
      View searchWidget = ViewBindings.findChildViewById(rootView, id);
      if (searchWidget == null) {
        break missingId;
      }
      // Only the included search widget is wrapped in a binding; the two lists are stored as plain
      // views.
      SearchWidgetBinding binding_searchWidget = SearchWidgetBinding.bind(searchWidget);

      return new ActivitySearchBinding((LinearLayout) rootView, resultList, suggestionList,
          binding_searchWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
