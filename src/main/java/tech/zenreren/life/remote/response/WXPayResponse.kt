/*
 * Holds the six string fields of a payment response and makes them Parcelable by hand, so an
 * instance can be put into an Intent or Bundle. writeToParcel writes the fields in declaration
 * order and CREATOR reads them back in that same order, so both lists must change together.
 */
package tech.zenreren.life.remote.response

import android.os.Parcel
import android.os.Parcelable

data class WXPayResponse(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val noncestr: String,
    val timestamp: String,
    val sign: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(appid)
        out.writeString(partnerid)
        out.writeString(prepayid)
        out.writeString(noncestr)
        out.writeString(timestamp)
        out.writeString(sign)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WXPayResponse> = object : Parcelable.Creator<WXPayResponse> {
            // Reads the six strings in the order writeToParcel wrote them; a null string in the
            // parcel throws at its !! assertion.
            override fun createFromParcel(`in`: Parcel): WXPayResponse {
                return WXPayResponse(
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!
                )
            }

            override fun newArray(size: Int): Array<WXPayResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
