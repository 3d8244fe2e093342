/*
 * Binds a LinearLayout holding a cancel text view and an editable search input. inflate produces
 * the layout, and bind finds both children, cancel view first, before building the binding.
 * Callers then reach the input and the cancel view through the public fields. A missing child
 * makes bind throw instead of returning a binding with empty fields.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.loper7.date_time_picker.R;

public final class SearchWidgetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView cancelButton;
    @NonNull
    public final AppCompatEditText searchInput;

    /**
     * No lookups happen here; only bind verifies the views exist, so direct construction must
     * supply the non-null views the annotations require.
     */
    public SearchWidgetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView cancelButton, @NonNull AppCompatEditText searchInput) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SearchWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return SearchWidgetBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static SearchWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the LinearLayout itself for bind; when attachToParent is
        // true it is added afterwards, and parent must not be null.
        View view = inflater.inflate(2131558627, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return SearchWidgetBinding.bind(view);
    }

    @NonNull
    public static SearchWidgetBinding bind(@NonNull View rootView) {
        // The cancel view is looked up first; if it is absent the input is never searched and the
        // exception names the cancel ID.
        View cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
        if (cancelButton != null) {
            // The cast happens before the input lookup, so a cancel view that is not an
            // AppCompatTextView throws ClassCastException before the input is checked.
            AppCompatTextView cancelText = (AppCompatTextView)cancelButton;
            View searchInput = ViewBindings.findChildViewById(rootView, 2131362529);
            if (searchInput != null) {
                // The root must be a LinearLayout and the input an AppCompatEditText, or these
                // casts throw.
                return new SearchWidgetBinding((LinearLayout)rootView, cancelText, (AppCompatEditText)searchInput);
            }

            // Reached only when the cancel view was found but the input was not, so the message
            // names the input's ID.
            String resourceName = rootView.getResources().getResourceName(2131362529);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            String resourceName = rootView.getResources().getResourceName(R.id.cancel_button);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
