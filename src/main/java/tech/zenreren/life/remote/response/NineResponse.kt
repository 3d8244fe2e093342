/*
 * Carries one dated item with avatar, text, media list and read flag, and moves it through an
 * Android Parcel. Fields are written in a fixed order that createFromParcel reads back in the same
 * order. The date string is turned into a LocalDate and weekday on demand through Clock, so
 * neither value is stored or parcelled.
 */
package tech.zenreren.life.remote.response

import android.os.Parcel
import android.os.Parcelable

import common.Clock

import org.joda.time.LocalDate

data class NineResponse(
  val id: String,
  val date: String,
  val avatar: String,
  val content: String,
  val medias: List<NineMedia>,
  var hasRead: Boolean = false
): Parcelable {

  val localDate: LocalDate
    get() = Clock.toLocalDate(date)
  val weekday: String
    get() = Clock.weekday(localDate)

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(date)
    parcel.writeString(avatar)
    parcel.writeString(content)
    // The media count goes first so the reader knows how many entries to consume, and each media
    // then writes itself into the same parcel right after.
    parcel.writeInt(medias.size)
    medias.forEach {
      it.writeToParcel(parcel, flags)
    }
    parcel.writeInt(if (hasRead) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<NineResponse> {
    override fun createFromParcel(parcel: Parcel): NineResponse {
      return NineResponse(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<NineMedia>().apply {
          repeat(parcel.readInt()) {
            add(NineMedia.createFromParcel(parcel))
          }
        },
        parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<NineResponse?> {
      return arrayOfNulls(size)
    }
  }
}
