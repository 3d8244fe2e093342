/*
 * Describes one media item with its url, timestamps, expiry and type, and parcels all nine fields
 * in order. intro and articleId may be null and are read back without a null check. bindType is
 * sent with a flag int because an Int? cannot go through writeInt directly.
 */
package tech.zenreren.life.remote.response

import android.os.Parcel
import android.os.Parcelable

/**
 * @param intro 描述
 * @param articleId 绑定的文章所属id
 * @param expire 链接过期
 * @param createTime 上传时间
 * @param updateTime 更新时间
 */
data class MediaResponse(
    val id: String,
    val intro: String?,
    val articleId: String?,
    val url: String,
    val updateTime: Long,
    val createTime: Long,
    val expire: Int,
    val type: Int,
    val bindType: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(intro)
        parcel.writeString(articleId)
        parcel.writeString(url)
        parcel.writeLong(updateTime)
        parcel.writeLong(createTime)
        parcel.writeInt(expire)
        parcel.writeInt(type)
        // presence flag, then the value
        if (bindType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bindType)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaResponse> {
        override fun createFromParcel(parcel: Parcel): MediaResponse {
            return MediaResponse(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt().let {
                    // A flag of 0 yields null without reading further, and any other flag reads
                    // the next int; for example, bindType 3 is written as the ints 1 then 3 and
                    // read back as 3.
                    if (it == 0) null else parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<MediaResponse?> {
            return arrayOfNulls(size)
        }
    }
}
