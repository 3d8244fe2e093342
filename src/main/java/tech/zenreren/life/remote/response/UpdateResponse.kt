/*
 * Pairs an optional id with an updateTime long and parcels them string first, then long, in the
 * order createFromParcel reads them back.
 */
package tech.zenreren.life.remote.response

import android.os.Parcel
import android.os.Parcelable

data class UpdateResponse(
  val id: String?,
  val updateTime: Long
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeLong(updateTime)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<UpdateResponse> {
    override fun createFromParcel(parcel: Parcel): UpdateResponse {
      // id is read without !!, so a null written for it is restored as null.
      return UpdateResponse(
        parcel.readString(),
        parcel.readLong()
      )
    }

    override fun newArray(size: Int): Array<UpdateResponse?> {
      return arrayOfNulls(size)
    }
  }
}
