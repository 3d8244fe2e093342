/*
 * Stand-in for Longan's Toast.kt (com.dylanc.longan, not served).
 */
package com.dylanc.longan

import android.content.Context
import android.widget.Toast

fun Context.toast(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) =
  Toast.makeText(this, text, duration).show()
