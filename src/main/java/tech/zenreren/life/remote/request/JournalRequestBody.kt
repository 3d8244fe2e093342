/*
 * Holds journal text plus a list of media strings as a Parcelable. The content string is written
 * before the list, and createFromParcel reads them in that same order. Each entry of medias is
 * kept as written.
 */
package tech.zenreren.life.remote.request

import android.os.Parcel
import android.os.Parcelable

data class JournalRequestBody(
    var content:String,
    var medias:List<String>,
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        // Writes the element count followed by each string, so a list of three media entries takes
        // four values in the parcel.
        parcel.writeStringList(medias)
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<JournalRequestBody> {
            override fun createFromParcel(parcel: Parcel): JournalRequestBody {
                return JournalRequestBody(
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                )
            }

            override fun newArray(size: Int): Array<JournalRequestBody?> {
                return size.let { arrayOfNulls<JournalRequestBody?>(it) }
            }

        }
    }
}
