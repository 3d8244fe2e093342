/*
 * Parcels four non-null fields, two strings, a Long and an Int, which writeToParcel writes and the
 * CREATOR reads back in that same fixed order.
 */
package tech.zenreren.life.remote.response

import android.os.Parcel
import android.os.Parcelable

data class DelMediaResponse(
    val id: String,
    val articleId: String,
    val articleUpdateTime: Long,
    val bindType: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DelMediaResponse> {
            override fun createFromParcel(parcel: Parcel): DelMediaResponse {
                // Both ids are force-unwrapped, so a parcel holding a null string for either
                // throws instead of building an object.
                return DelMediaResponse(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<DelMediaResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(articleId)
        parcel.writeLong(articleUpdateTime)
        parcel.writeInt(bindType)
    }

}
