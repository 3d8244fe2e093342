/*
 * Pairs a string id with a numeric localId and copies both through a Parcel, string first.
 */
package tech.zenreren.life.remote.response

import android.os.Parcel
import android.os.Parcelable

data class MediaId(
    var id: String,
    val localId: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(localId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaId> {
        override fun createFromParcel(parcel: Parcel): MediaId {
            return MediaId(
                parcel.readString()!!,
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<MediaId?> {
            return arrayOfNulls(size)
        }
    }
}
