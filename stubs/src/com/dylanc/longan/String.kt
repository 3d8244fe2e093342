/*
 * Stand-in for Longan's String.kt (com.dylanc.longan, not served).
 */
package com.dylanc.longan

import androidx.core.util.PatternsCompat

fun CharSequence.isEmail(): Boolean = PatternsCompat.EMAIL_ADDRESS.matcher(this).matches()
