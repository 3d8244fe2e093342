/*
 * Stand-in for Silhouette's SleConstraintLayout (com.freddy.silhouette, not served): a plain ConstraintLayout. The real view
 * draws a shape background from its sle_* attributes; the app's layouts set none, so it adds nothing.
 */
package com.freddy.silhouette.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class SleConstraintLayout extends ConstraintLayout {
    public SleConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
