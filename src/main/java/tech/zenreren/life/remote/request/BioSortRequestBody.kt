/*
 * Wraps a single order string as a Parcelable. One writeString is matched by one readString, so
 * the parcel holds nothing else.
 */
package tech.zenreren.life.remote.request

import android.os.Parcel
import android.os.Parcelable

data class BioSortRequestBody(
    var order: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(order)
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BioSortRequestBody> {
            // Rebuilds the body from the one string written by writeToParcel. If that string is
            // null, the !! check throws a NullPointerException.
            override fun createFromParcel(parcel: Parcel): BioSortRequestBody {
                return BioSortRequestBody(
                    parcel.readString()!!,
                )
            }

            // Returns an array of the requested length with every slot null.
            override fun newArray(size: Int): Array<BioSortRequestBody?> {
                return size.let { arrayOfNulls<BioSortRequestBody>(it) }
            }

        }
    }
}
