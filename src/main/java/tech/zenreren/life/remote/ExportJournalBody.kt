/*
 * Carries a date string and its content as an Android Parcelable. The date is written first and
 * read first. Changing that order in only one of writeToParcel or createFromParcel would put each
 * value in the other's field.
 */
package tech.zenreren.life.remote

import android.os.Parcel
import android.os.Parcelable

data class ExportJournalBody(
    val date: String, val content: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExportJournalBody> {

        override fun createFromParcel(parcel: Parcel): ExportJournalBody {
            // The first string becomes date and the second becomes content. A null in either
            // position fails at the !! check.
            return ExportJournalBody(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ExportJournalBody?> {
            return arrayOfNulls(size)
        }
    }
}
