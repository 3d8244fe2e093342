/*
 * Represents one media entry shown in a banner: it supplies url as the XBanner image address and
 * gives no title. Its four fields are copied through a Parcel in a fixed order.
 */
package tech.zenreren.life.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.stx.xhb.androidx.entity.BaseBannerInfo

data class NineMedia(
    val id: String,
    val url: String,
    val intro:String,
    val type:Int
) : Parcelable,BaseBannerInfo {
    override fun getXBannerUrl(): String {
        return url
    }

    /**
     * No title is supplied, which the String? return type of this override allows.
     */
    override fun getXBannerTitle(): String? {
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeString(intro)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NineMedia> {
        override fun createFromParcel(parcel: Parcel): NineMedia {
            // id, url, intro and type are read in the order writeToParcel wrote them, and any null
            // string slot makes !! throw.
            return NineMedia(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NineMedia?> {
            return arrayOfNulls(size)
        }
    }
}
