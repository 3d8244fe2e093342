/*
 * Describes an item by id, type, title and publish time, and can be passed through a Parcel.
 */
package tech.zenreren.life.remote.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Bio(
    val id: String,
    val type: Int,
    val title: String,
    val publishTime: Long
): Parcelable
