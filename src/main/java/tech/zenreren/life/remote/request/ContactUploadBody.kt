/*
 * Wraps a list of contact strings as a Parcelable. writeStringList stores the count and then each
 * entry. createStringArrayList reads them back into an ArrayList, so an empty list round-trips as
 * an empty list.
 */
package tech.zenreren.life.remote.request

import android.os.Parcel
import android.os.Parcelable

data class ContactUploadBody(
    var contacts: List<String>
) :Parcelable {
    /**
     * The list is always non-null here, so the count written is zero or more.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(contacts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContactUploadBody> {
            override fun createFromParcel(parcel: Parcel): ContactUploadBody {
                return ContactUploadBody(
                    contacts = parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<ContactUploadBody?> {
                return size.let { arrayOfNulls<ContactUploadBody>(it) }
            }
        }
    }
}
