/*
 * Wraps a single token string and parcels it as one string.
 */
package tech.zenreren.life.remote.response

import android.os.Parcel
import android.os.Parcelable

data class TokenResponse(
  val token: String,
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(token)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<TokenResponse> {
    override fun createFromParcel(parcel: Parcel): TokenResponse {
      // The !! throws if the parcel holds a null string at this position.
      return TokenResponse(
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<TokenResponse?> {
      return arrayOfNulls(size)
    }
  }
}
