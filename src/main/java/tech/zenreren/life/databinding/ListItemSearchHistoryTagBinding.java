/*
 * Binds a RelativeLayout row to the tag text view inside it. inflate obtains the layout and hands
 * its root to bind, which looks up the required child and wraps both. A layout without that child
 * makes bind throw, so callers never get a binding with an empty tagText.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemSearchHistoryTagBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AppCompatTextView tagText;

    public ListItemSearchHistoryTagBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView tagText) {
        this.rootView = rootView;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListItemSearchHistoryTagBinding inflate(@NonNull LayoutInflater inflater) {
        return ListItemSearchHistoryTagBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemSearchHistoryTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as the row root rather than parent; when
        // attachToParent is true the row is added afterwards, and parent must then be non-null.
        View view = inflater.inflate(2131558535, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ListItemSearchHistoryTagBinding.bind(view);
    }

    @NonNull
    public static ListItemSearchHistoryTagBinding bind(@NonNull View rootView) {
        // A null result means the row has no view with this ID; the branch below resolves the ID
        // to its resource name so the exception says which view is missing.
        View id = ViewBindings.findChildViewById(rootView, 2131362212);
        if (id == null) {
            String resourceName = rootView.getResources().getResourceName(2131362212);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The root must be a RelativeLayout and the child an AppCompatTextView, or the casts
            // throw ClassCastException.
            return new ListItemSearchHistoryTagBinding((RelativeLayout)rootView, (AppCompatTextView)id);
        }
    }
}
