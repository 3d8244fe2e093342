/*
 * Wraps a layout that is a single AppCompatTextView with no children to look up, so the binding
 * holds only its root. inflate passes the inflated view to bind, as the other bindings do.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class PopTipCustomBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    public PopTipCustomBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PopTipCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return PopTipCustomBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static PopTipCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the text view itself comes back; attachToParent
        // true then needs a non-null parent for addView.
        View view = inflater.inflate(2131558595, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return PopTipCustomBinding.bind(view);
    }

    @NonNull
    public static PopTipCustomBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView"; a non-null root that is not an
        // AppCompatTextView throws ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new PopTipCustomBinding((AppCompatTextView)rootView);
        }
    }
}
