/*
 * Carries a journal together with its media list and flattens it into a Parcel. The scalar fields
 * go first, then a count, then each MediaResponse written inline by its own writeToParcel.
 * createFromParcel reverses this using MediaResponse.CREATOR.
 */
package tech.zenreren.life.remote.response

import android.os.Parcel
import android.os.Parcelable

data class JournalResponse(
    val id: String,
    val updateTime: Long,
    val date: String,
    val content: String,
    val medias: List<MediaResponse>
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(updateTime)
        parcel.writeString(date)
        parcel.writeString(content)
        // The count goes first so the reader knows how many records follow; with two medias, the
        // parcel holds 2 and then two MediaResponse records back to back.
        parcel.writeInt(medias.size)
        medias.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JournalResponse> {
        override fun createFromParcel(parcel: Parcel): JournalResponse {
            return JournalResponse(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                Array(parcel.readInt()) {
                    // Each call consumes exactly the fields that one MediaResponse wrote, which
                    // leaves the parcel positioned at the start of the next record.
                    MediaResponse.CREATOR.createFromParcel(parcel)
                }.asList()
            )
        }

        override fun newArray(size: Int): Array<JournalResponse?> {
            return arrayOfNulls(size)
        }
    }
}
