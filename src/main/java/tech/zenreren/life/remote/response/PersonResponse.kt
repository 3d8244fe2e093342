/*
 * Describes a person with an id, optional name and birth, nickname, avatar and a list of Bio
 * entries, and parcels them in field order. The bio list is stored as a count followed by each
 * entry. createFromParcel rebuilds it by reading that many Bio values through the
 * kotlinx.parcelize creator lookup.
 */
package tech.zenreren.life.remote.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PersonResponse(
  val uid: String,
  val name: String?,
  val nickname: String,
  val birth: String?,
  val avatar: String,
  val bio: List<Bio>
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(uid)
    parcel.writeString(name)
    parcel.writeString(nickname)
    parcel.writeString(birth)
    parcel.writeString(avatar)
    bio.let {
      parcel.writeInt(it.size)
      it.forEach { bio ->
        bio.writeToParcel(parcel, flags)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PersonResponse> {
    override fun createFromParcel(parcel: Parcel): PersonResponse {
      // Only name and birth may come back null; the other strings are forced with !!, so a null in
      // those positions throws.
      return PersonResponse(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        mutableListOf<Bio>().apply {
          repeat(parcel.readInt()) {
            add(parcelableCreator<Bio>().createFromParcel(parcel))
          }
        }
      )
    }

    override fun newArray(size: Int): Array<PersonResponse?> {
      return arrayOfNulls(size)
    }
  }
}
