/*
 * Stores one media item as a Room row, shows it as an XBanner item through BaseBannerInfo, and
 * makes it Parcelable. Room generates localId locally, while id defaults to a fresh random UUID
 * and createTime to the current epoch milliseconds. Parcel writes and reads follow one fixed field
 * order.
 */
package tech.zenreren.life.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.stx.xhb.androidx.entity.BaseBannerInfo
import org.joda.time.DateTime
import java.util.UUID

@Entity
data class MediaEntity(
    @PrimaryKey(autoGenerate = true)
    var localId: Long = 0,
    var id: String = UUID.randomUUID().toString(),
    var type: Int = 0,
    var bindType: Int = 0,
    var expire: Int = 0,
    var createTime: Long = DateTime().millis,
    var updateTime: Long = 0,
    var articleId: String? = null,
    var intro: String? = null,
    var url: String,
    var isSubmit: Boolean = true,
    var isDeleted: Boolean = false
) : Parcelable, BaseBannerInfo {

    fun getCreateDateTime(): DateTime {
        return DateTime(createTime)
    }

    /**
     * The banner loads its image from url.
     */
    override fun getXBannerUrl(): String {
        return url
    }

    /**
     * The banner shows no title for media items.
     */
    override fun getXBannerTitle(): String? {
        return null
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(localId)
        out.writeString(id)
        out.writeInt(type)
        out.writeInt(bindType)
        out.writeInt(expire)
        out.writeLong(createTime)
        out.writeLong(updateTime)
        // articleId and intro may be null. writeString accepts null and readString returns it, so
        // the Creator reads them without !!.
        out.writeString(articleId)
        out.writeString(intro)
        out.writeString(url)
        out.writeInt(if (isSubmit) 1 else 0)
        out.writeInt(if (isDeleted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MediaEntity> {
        override fun createFromParcel(parcel: Parcel): MediaEntity {
            // Reads must mirror writeToParcel's order. id and url use !! because both are non-null
            // fields.
            return MediaEntity(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MediaEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaEntity> = Creator()
    }
}
