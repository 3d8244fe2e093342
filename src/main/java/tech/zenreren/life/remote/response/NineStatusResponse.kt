/*
 * Holds a status with optional on and rank values, a total and a first-open flag, and parcels them
 * as plain ints in a fixed order. For example, on=null, total=5, rank=3 and isFirstOpen=false
 * writes 0, 5, 1, 3, 0.
 */
package tech.zenreren.life.remote.response

import android.os.Parcel
import android.os.Parcelable

data class NineStatusResponse(
  val on: Int?,
  val total: Int,
  val rank: Int?,
  var isFirstOpen: Boolean = false,
): Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Nullable values are written as a presence flag followed by the value
    if (on == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(on)
    }
    parcel.writeInt(total)
    if (rank == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(rank)
    }
    parcel.writeInt(if (isFirstOpen) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<NineStatusResponse> {
    override fun createFromParcel(parcel: Parcel): NineStatusResponse {
      // Kotlin evaluates arguments left to right, so each flag int is consumed just before its
      // value, matching the write order.
      return NineStatusResponse(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<NineStatusResponse?> {
      return arrayOfNulls(size)
    }
  }
}
