/*
 * Abstract dialog base whose constructor accepts only a FragmentActivity and a theme resource id,
 * both passed straight to Dialog.
 */
package app.ui.dialog;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public abstract class ActivityDialog extends Dialog {

    public ActivityDialog(@NonNull FragmentActivity activity, int themeResId) {
        super(activity, themeResId);
    }
}
