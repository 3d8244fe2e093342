/*
 * Parcelable data holder that pairs a TimeType with a number and an ago flag.
 */
package tech.zenreren.life.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArbitraryGateTimeBody(
    val type: TimeType,
    val num: Int,
    val ago: Boolean,
) : Parcelable
