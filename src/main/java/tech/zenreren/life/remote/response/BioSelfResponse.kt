/*
 * Parcels the owner's own view of a bio entry, writing fields in a fixed order that
 * createFromParcel reads back by position. Only content and medias may be null. Content relies on
 * Parcel's handling of null strings, while medias is written as a presence flag, an element count
 * and each MediaResponse in turn. Every other number is written unconditionally.
 */
package tech.zenreren.life.remote.response

import android.os.Parcel
import android.os.Parcelable

data class BioSelfResponse(
    val id: String,
    val updateTime: Long,
    val content: String?,
    val medias: List<MediaResponse>?,
    val type: Int,
    val chapter: Int,
    val privacy: Int,
    val status: Int,
    val createTime: Long,
    val publishTime: Long,
    val title: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BioSelfResponse> {
            override fun createFromParcel(parcel: Parcel): BioSelfResponse {
                // Arguments follow the write sequence, which here also matches the constructor
                // order. The id and title are force-unwrapped, so a null string in the parcel
                // throws.
                return BioSelfResponse(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // A flag of 1 followed by a count of 0 yields an empty list rather than
                        // null.
                        val count = parcel.readInt()
                        ArrayList<MediaResponse>(count).apply {
                            repeat(count) {
                                add(MediaResponse.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BioSelfResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added or reordered here must be read at the same position in createFromParcel, or
     * every later value is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(updateTime)
        dest.writeString(content)
        if (medias == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(medias.size)
            medias.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(type)
        dest.writeInt(chapter)
        dest.writeInt(privacy)
        dest.writeInt(status)
        dest.writeLong(createTime)
        dest.writeLong(publishTime)
        dest.writeString(title)
    }
}
