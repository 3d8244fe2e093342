/*
 * Stand-in for Silhouette's SleLinearLayout (com.freddy.silhouette, not served): a plain LinearLayout. The real view
 * draws a shape background from its sle_* attributes; the app's layouts set none, so it adds nothing.
 */
package com.freddy.silhouette.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SleLinearLayout extends LinearLayout {
    public SleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
