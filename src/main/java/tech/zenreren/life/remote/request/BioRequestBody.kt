/*
 * Packs a bio's title, content and three integer settings into a Parcel and restores them. Both
 * strings are written before the three ints. createFromParcel relies on that exact sequence,
 * because a Parcel stores values by position, not by name.
 */
package tech.zenreren.life.remote.request

import android.os.Parcel
import android.os.Parcelable

data class BioRequestBody(
    var title:String,
    var content:String,
    var type:Int,
    var privacy: Int,
    var status:Int,
):Parcelable {
    /**
     * Order: title, content, type, privacy, status. Any field added here must be read back at the
     * same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeInt(type)
        parcel.writeInt(privacy)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<BioRequestBody> {
            override fun createFromParcel(parcel: Parcel): BioRequestBody {
                return BioRequestBody(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<BioRequestBody?> {
                // The let wrapper just passes size through, so this behaves the same as
                // arrayOfNulls(size).
                return size.let { arrayOfNulls<BioRequestBody>(it) }
            }

        }
    }
}
