/*
 * Wraps a one-view layout whose root is the header text view itself, so getRoot and headerText
 * return the same AppCompatTextView. Both inflate overloads end in bind, which casts the root and
 * builds the binding.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ListItemSearchHeaderBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;
    @NonNull
    public final AppCompatTextView headerText;

    public ListItemSearchHeaderBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView headerText) {
        this.rootView = rootView;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return ListItemSearchHeaderBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root instead of parent, which
        // bind needs; parent still supplies layout params. Passing attachToParent true with a null
        // parent fails at addView.
        View view = inflater.inflate(2131558534, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ListItemSearchHeaderBinding.bind(view);
    }

    @NonNull
    public static ListItemSearchHeaderBinding bind(@NonNull View rootView) {
        // The explicit check turns a null root into a NullPointerException whose message is
        // "rootView", instead of a failure inside the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            AppCompatTextView headerText = (AppCompatTextView)rootView;
            // The same view goes in twice because the root is the header text; a root that is not
            // an AppCompatTextView throws ClassCastException.
            return new ListItemSearchHeaderBinding(headerText, headerText);
        }
    }
}
