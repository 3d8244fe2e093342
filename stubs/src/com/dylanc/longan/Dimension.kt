/*
 * Stand-in for Longan's Dimension.kt (com.dylanc.longan, not served).
 */
package com.dylanc.longan

import android.content.res.Resources
import android.util.TypedValue

val Int.dp: Float
  get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)
