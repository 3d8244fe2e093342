/*
 * Wraps a single code string as a Parcelable. It is written with one writeString and rebuilt with
 * one readString.
 */
package tech.zenreren.life.remote.request

import android.os.Parcel
import android.os.Parcelable

data class LoginWX(
    var code: String
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<LoginWX> {
            // Rebuilds the request from the single string in the parcel. If that string is null,
            // the !! check throws a NullPointerException.
            override fun createFromParcel(parcel: Parcel): LoginWX {
                return LoginWX(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LoginWX?> {
                // The let call only forwards size, so this matches arrayOfNulls(size).
                return size.let { arrayOfNulls<LoginWX>(it) }
            }

        }
    }
}
