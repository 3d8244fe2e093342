/*
 * Holds an author's uid, name and avatar string, and can be passed through a Parcel.
 */
package tech.zenreren.life.remote.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthorBean(val uid: String,
                 val name: String,
                 val avatar: String): Parcelable
