/*
 * Carries a title and its content as an Android Parcelable. writeToParcel and createFromParcel
 * must use the same field order, title then content, or the two strings come back swapped.
 */
package tech.zenreren.life.remote

import android.os.Parcel
import android.os.Parcelable

data class ExportBioBody(
    val title: String,
    val content: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it unparcels this type.
     */
    companion object CREATOR : Parcelable.Creator<ExportBioBody> {

        override fun createFromParcel(parcel: Parcel): ExportBioBody {
            // Reads the strings in the order they were written. A null string read from the parcel
            // throws a NullPointerException at the !! check.
            return ExportBioBody(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ExportBioBody?> {
            return arrayOfNulls(size)
        }
    }
}
