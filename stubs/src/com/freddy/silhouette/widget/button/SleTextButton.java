/*
 * Stand-in for Silhouette's SleTextButton (com.freddy.silhouette, not served): a plain AppCompatTextView. The real view
 * draws a shape background from its sle_* attributes; the app's layouts set none, so it adds nothing.
 */
package com.freddy.silhouette.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class SleTextButton extends AppCompatTextView {
    public SleTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
