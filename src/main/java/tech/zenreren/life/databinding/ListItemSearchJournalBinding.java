/*
 * Binds a card row that shows a journal entry's content and date, each through two views: an
 * AppCompatTextView and a CustomTextView. bind looks up the four children one at a time and builds
 * the binding only once all are found. The inflate overloads reuse bind, so every binding made
 * here has been checked the same way. The first missing child stops binding with an exception that
 * names its ID.
 */
package tech.zenreren.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taobao.accs.R;

import tech.zenreren.life.ui.widget.CustomTextView;

public final class ListItemSearchJournalBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final AppCompatTextView contentText;
    @NonNull
    public final CustomTextView contentCustomText;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final CustomTextView dateCustomText;

    /**
     * The constructor does no lookups; a binding built directly must be given the non-null views
     * the annotations ask for, since only bind checks them.
     */
    public ListItemSearchJournalBinding(@NonNull CardView rootView, @NonNull AppCompatTextView contentText, @NonNull CustomTextView contentCustomText, @NonNull AppCompatTextView dateText, @NonNull CustomTextView dateCustomText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.contentCustomText = contentCustomText;
        this.dateText = dateText;
        this.dateCustomText = dateCustomText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListItemSearchJournalBinding inflate(@NonNull LayoutInflater inflater) {
        return ListItemSearchJournalBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemSearchJournalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes inflate return the card itself for bind; a true
        // attachToParent then adds it to parent, which must not be null.
        View view = inflater.inflate(2131558536, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ListItemSearchJournalBinding.bind(view);
    }

    @NonNull
    public static ListItemSearchJournalBinding bind(@NonNull View rootView) {
        // The lookups are nested in a fixed order: content text, content custom text, date text,
        // date custom text. For example, if the first two are found but the third is not, the
        // exception names the third lookup's ID and the fourth is never searched.
        View id = ViewBindings.findChildViewById(rootView, R.id.content);
        if (id != null) {
            AppCompatTextView contentText = (AppCompatTextView)id;
            id = ViewBindings.findChildViewById(rootView, 2131362095);
            if (id != null) {
                CustomTextView contentCustomText = (CustomTextView)id;
                id = ViewBindings.findChildViewById(rootView, 2131362324);
                if (id != null) {
                    AppCompatTextView dateText = (AppCompatTextView)id;
                    // The root is cast to CardView only after the third lookup succeeds, so a root
                    // of another type throws ClassCastException before the fourth view is looked
                    // up.
                    CardView journalCard = (CardView)rootView;
                    id = ViewBindings.findChildViewById(rootView, 2131362766);
                    if (id != null) {
                        return new ListItemSearchJournalBinding(journalCard, contentText, contentCustomText, dateText, (CustomTextView)id);
                    }

                    // Each failure branch resolves the same ID its lookup failed on, so the
                    // message always matches the view that is absent.
                    String resourceName = rootView.getResources().getResourceName(2131362766);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }

                String resourceName = rootView.getResources().getResourceName(2131362324);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            String resourceName = rootView.getResources().getResourceName(2131362095);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            String resourceName = rootView.getResources().getResourceName(R.id.content);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
