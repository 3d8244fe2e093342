/*
 * Carries search results as two lists, journals and bios, and flattens them into a Parcel so they
 * can pass between Android components. writeToParcel writes each list as a count followed by its
 * elements, and the nested Creator reads them back in the same order through each element type's
 * own CREATOR.
 */
package tech.zenreren.life.remote.response

import android.os.Parcel
import android.os.Parcelable

data class SearchResponse(
    val journals: List<Journal>,
    val bios: List<BioSelfResponse>
) : Parcelable {

    class Creator : Parcelable.Creator<SearchResponse> {
        override fun createFromParcel(parcel: Parcel): SearchResponse {
            // Each count must be read exactly where writeToParcel wrote it, because a mismatch
            // would shift every later read.
            val journalsSize = parcel.readInt()
            val journals = ArrayList<Journal>(journalsSize)
            repeat(journalsSize) {
                journals.add(Journal.CREATOR.createFromParcel(parcel))
            }
            val biosSize = parcel.readInt()
            val bios = ArrayList<BioSelfResponse>(biosSize)
            repeat(biosSize) {
                bios.add(BioSelfResponse.CREATOR.createFromParcel(parcel))
            }
            return SearchResponse(journals, bios)
        }

        override fun newArray(size: Int): Array<SearchResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResponse> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(journals.size)
        journals.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(bios.size)
        bios.forEach { it.writeToParcel(dest, flags) }
    }
}
