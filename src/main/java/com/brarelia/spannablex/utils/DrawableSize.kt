package com.brarelia.spannablex.utils

import androidx.annotation.IntRange
import androidx.annotation.Keep

/**
 * Drawable的尺寸。
 */
@Keep
data class DrawableSize(
    @IntRange(from = 0)
    val width: Int,
    @IntRange(from = 0)
    val height: Int = width,
)
