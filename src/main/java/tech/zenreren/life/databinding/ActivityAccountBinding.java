/*
 * Wraps the account screen's layout in typed, final view references. inflate builds the view tree
 * from a layout resource and passes its root to bind. bind looks up each required child by id, one
 * after another, and either returns a filled binding or throws, naming the first id it could not
 * find. The toolbar is an included layout, so it is held as its own LayoutToolbarNormalBinding
 * rather than as a view. The root must be a LinearLayout, because bind casts it.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.freddy.silhouette.widget.button.SleTextButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityAccountBinding implements ViewBinding {
    /**
     * Same object that getRoot returns; every field is set once by the constructor.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final SleTextButton actionButton;

    @NonNull
    public final AppCompatTextView infoText;

    /**
     * Toolbar children are reached through this nested binding's fields.
     */
    @NonNull
    public final LayoutToolbarNormalBinding toolbar;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView uidText;

    @NonNull
    public final TextView bottomText;

    /**
     * Stores the references as given, without checks; bind performs the presence checks before it
     * calls this constructor.
     */
    public ActivityAccountBinding(@NonNull LinearLayout rootView,
                                  @NonNull LinearLayout topLayout, @NonNull LinearLayout infoLayout,
                                  @NonNull AppCompatTextView labelText, @NonNull TextView hintText,
                                  @NonNull SleTextButton actionButton, @NonNull AppCompatTextView infoText,
                                  @NonNull LayoutToolbarNormalBinding toolbar, @NonNull ShapeableImageView avatarImage,
                                  @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView uidText,
                                  @NonNull TextView bottomText) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.infoLayout = infoLayout;
        this.labelText = labelText;
        this.hintText = hintText;
        this.actionButton = actionButton;
        this.infoText = infoText;
        this.toolbar = toolbar;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.uidText = uidText;
        this.bottomText = bottomText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add the root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the root by hand keeps root as the
        // layout's own root, because passing true would return the parent instead. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(2131558428, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before it searches, so a break leaves id set to the view that was
        // missing; the return inside the block is reached only if no lookup broke out.
        missingId:
        {
            id = 2131361949;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = 2131361951;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = 2131362087;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131362136;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131362265;
            SleTextButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362350;
            AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = 2131362638;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The included toolbar is found as a plain View and handed to its own binding class's
            // bind.
            LayoutToolbarNormalBinding binding_toolbar = LayoutToolbarNormalBinding.bind(toolbar);

            id = 2131362693;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131362694;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131362695;
            AppCompatTextView uidText = ViewBindings.findChildViewById(rootView, id);
            if (uidText == null) {
                break missingId;
            }

            id = 2131362712;
            TextView bottomText = ViewBindings.findChildViewById(rootView, id);
            if (bottomText == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the layout's root is of
            // another type.
            return new ActivityAccountBinding((LinearLayout) rootView, topLayout, infoLayout,
                    labelText, hintText, actionButton, infoText, binding_toolbar, avatarImage, nameText,
                    uidText, bottomText);
        }
        // getResourceName turns the numeric id back into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is not caught here, so it reaches whoever called inflate or bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
