/*
 * Stand-in for Silhouette's SleRelativeLayout (com.freddy.silhouette, not served): a plain RelativeLayout. The real view
 * draws a shape background from its sle_* attributes; the app's layouts set none, so it adds nothing.
 */
package com.freddy.silhouette.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SleRelativeLayout extends RelativeLayout {
    public SleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
