/*
 * Holds one journal entry per calendar day as a Room table row whose primary key is the date
 * string, and lets entries be passed between Android components as a Parcelable.
 * EntityTypeConverters tells Room how to store the medias list in a column. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order.
 */
package tech.zenreren.life.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import common.Clock
import org.joda.time.LocalDate
import tech.zenreren.life.remote.response.MediaId
import converter.EntityTypeConverters

/**
 * The caller supplies the date key rather than Room, so each date string maps to at most one row.
 */
@Entity
@TypeConverters(EntityTypeConverters::class)
data class JournalEntity(
    @PrimaryKey(autoGenerate = false)
    val date: String,
    var id: String = "",
    var content: String = "",
    var updateTime: Long = 0,
    var medias: ArrayList<MediaId> = arrayListOf(),
    var isSubmit: Boolean = true
) : Parcelable {

    /**
     * Converts the stored date text through Clock, so date must be in whatever format
     * Clock.parseLocalDate accepts.
     */
    fun getLocalDate(): LocalDate {
        return Clock.parseLocalDate(date)
    }

    fun getWeekday(): String = Clock.formatWeekday(getLocalDate())

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeString(id)
        out.writeString(content)
        out.writeLong(updateTime)
        // The list size goes first so the reader knows how many MediaId records follow, for
        // example 2 then two MediaId records.
        out.writeInt(medias.size)
        medias.forEach {
            it.writeToParcel(out, flags)
        }
        // The boolean is stored as 1 or 0, and createFromParcel turns any nonzero value back into
        // true.
        out.writeInt(if (isSubmit) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<JournalEntity> {
        override fun createFromParcel(parcel: Parcel): JournalEntity {
            // Reads must match the write order exactly. The !! on the first three strings holds
            // because those fields are non-null and were written as such.
            return JournalEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                run {
                    val count = parcel.readInt()
                    ArrayList<MediaId>(count).apply {
                        repeat(count) {
                            add(MediaId.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<JournalEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JournalEntity> = Creator()
    }

}
