/*
 * Carries a published bio entry, with its media list and author, across Android parcels using a
 * hand-written layout that writeToParcel produces and the CREATOR reads back in exactly the same
 * order. Each nullable Int or Long is preceded by an Int presence flag. A null privacy writes only
 * 0, while a privacy of 3 writes 1 then 3. The media list is written as a flag, a count and each
 * element. The author comes last and is delegated to its own parcel code.
 */
package tech.zenreren.life.remote.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import tech.zenreren.life.db.entity.MediaEntity

data class BioPublicBean(
    val id: String,
    val title: String,
    val cover: String?,
    val brief: String?,
    val content: String?,
    val type: Int,
    val privacy: Int?,
    val chapter: Int?,
    val status: Int?,
    val publishTime: Long?,
    val updateTime: Long?,
    val medias: ArrayList<MediaEntity>?,
    val author: AuthorBean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BioPublicBean> {
            // Values are read by position, so any change to field order or encoding in
            // writeToParcel must be mirrored here. The id and title are force-unwrapped, so a null
            // string in the parcel throws.
            override fun createFromParcel(parcel: Parcel): BioPublicBean {
                return BioPublicBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // For two medias the stream holds 1, then 2, then both entities, and the
                        // list is presized to that count.
                        val len = parcel.readInt()
                        ArrayList<MediaEntity>(len).apply {
                            repeat(len) {
                                add(MediaEntity.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcelableCreator<AuthorBean>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<BioPublicBean?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Zero declares no special contents such as file descriptors in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(cover)
        parcel.writeString(brief)
        parcel.writeString(content)
        parcel.writeInt(type)
        // A presence flag of 0 means the value is skipped entirely, which is why the reader checks
        // the flag before reading the value.
        if (privacy == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(privacy)
        }
        if (chapter == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(chapter)
        }
        if (status == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        if (publishTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(publishTime)
        }
        if (updateTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(updateTime)
        }
        // A null list writes only the flag, so an empty list and a null list stay distinguishable
        // after the round trip.
        if (medias == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(medias.size)
            medias.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        author.writeToParcel(parcel, flags)
    }

}
