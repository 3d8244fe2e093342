/*
 * Holds one journal entry whose date is kept as a string and turned into a LocalDate and a weekday
 * label on demand through Clock. The Parcelable members copy the five constructor fields to and
 * from a Parcel in one fixed order.
 */
package tech.zenreren.life.remote.response

import android.os.Parcel
import android.os.Parcelable
import common.Clock
import org.joda.time.LocalDate

data class Journal(
    val id: String = "",

    val date: String,

    val content: String = "",
    val cover: String = "",

    val type: Int = 0,
) : Parcelable {

    /**
     * This is recomputed from date by Clock.parse on every read and is not cached, so each weekday
     * access parses date again as well.
     */
    val localDate: LocalDate
        get() = Clock.parse(date)

    val weekday: String
        get() = Clock.weekday(localDate)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(date)
        parcel.writeString(content)
        parcel.writeString(cover)
        parcel.writeInt(type)
    }

    /**
     * A value of 0 declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Journal> {
        override fun createFromParcel(parcel: Parcel): Journal {
            // The fields are read in exactly the order writeToParcel wrote them, and each !!
            // throws if a string slot holds null.
            return Journal(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Journal?> {
            return arrayOfNulls(size)
        }
    }
}
