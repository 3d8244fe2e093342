/*
 * Carries an email and a verification code as a Parcelable. writeToParcel writes email first and
 * code second. createFromParcel reads them positionally in that same order.
 */
package tech.zenreren.life.remote.request

import android.os.Parcel
import android.os.Parcelable

data class Login(
    var email: String,
    var verificationCode: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(verificationCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<Login> {
            override fun createFromParcel(parcel: Parcel): Login {
                // The first string read becomes email and the second becomes verificationCode. A
                // null in either position fails at the !! check.
                return Login(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Login?> {
                // Produces an array of the requested size filled with nulls.
                return size.let { arrayOfNulls<Login>(it) }
            }

        }
    }
}
