/*
 * Defines the Room row for a bio entry and makes it Parcelable by hand. Its columns use
 * EntityTypeConverters for non-primitive fields such as the media list. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order, with the media list sent as a
 * count followed by each MediaId.
 */
package tech.zenreren.life.db.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import extensions.typeName

import org.joda.time.DateTime

import tech.zenreren.life.remote.response.MediaId

import converter.EntityTypeConverters

import java.util.UUID

/**
 * A localId of 0 lets Room assign the key on insert. id and createTime default to a fresh UUID and
 * the current time, which createFromParcel overrides with the parcelled values.
 */
@Entity
@TypeConverters(EntityTypeConverters::class)
data class BioEntity(
    @PrimaryKey(autoGenerate = true) var localId: Long = 0,
    var id: String = UUID.randomUUID().toString(),
    var type: Int = 0,
    var chapter: Int = 0,
    var privacy: Int = 0,
    var status: Int = 0,
    var createTime: Long = DateTime().millis,
    var updateTime: Long = 0,
    var publishTime: Long = 0,
    var title: String = "",
    var content: String = "",
    var medias: ArrayList<MediaId> = ArrayList(),
    var isSubmit: Boolean = true,
    var isDeleted: Boolean = false
) : Parcelable {
    /**
     * A publishTime of 0 formats as the epoch instant's date in the default time zone.
     */
    val publishTimeStr: String get() = DateTime(publishTime).toString("yyyy 年 M 月 d 日")
    val typeStr: String get() = type.typeName

    class Creator : Parcelable.Creator<BioEntity> {
        override fun createFromParcel(parcel: Parcel): BioEntity {
            return BioEntity(
                localId = parcel.readLong(),
                id = parcel.readString()!!,
                type = parcel.readInt(),
                chapter = parcel.readInt(),
                privacy = parcel.readInt(),
                status = parcel.readInt(),
                createTime = parcel.readLong(),
                updateTime = parcel.readLong(),
                publishTime = parcel.readLong(),
                title = parcel.readString()!!,
                content = parcel.readString()!!,
                medias = ArrayList<MediaId>().apply {
                    // Reads the count that writeToParcel wrote first, then that many MediaId
                    // values.
                    repeat(parcel.readInt()) {
                        add(MediaId.CREATOR.createFromParcel(parcel))
                    }
                },
                isSubmit = parcel.readInt() != 0,
                isDeleted = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BioEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BioEntity> = Creator()
    }

    override fun describeContents(): Int = 0

    /**
     * Any field added, removed or reordered here must change identically in createFromParcel, or
     * every later read is misaligned.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeLong(localId)
        out.writeString(id)
        out.writeInt(type)
        out.writeInt(chapter)
        out.writeInt(privacy)
        out.writeInt(status)
        out.writeLong(createTime)
        out.writeLong(updateTime)
        out.writeLong(publishTime)
        out.writeString(title)
        out.writeString(content)
        out.writeInt(medias.size)
        medias.forEach { it.writeToParcel(out, flag) }
        // Booleans go as 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt(if (isSubmit) 1 else 0)
        out.writeInt(if (isDeleted) 1 else 0)
    }
}
