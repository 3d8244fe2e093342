/*
 * Carries optional, mutable media request fields that can be passed between Android components as
 * a Parcelable.
 */
package tech.zenreren.life.remote.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaRequestBody(
    var type: Int? = null,
    var bindType: Int? = null,
    var expire: Int? = null,
    var url: String? = null,
    var intro: String? = null,
    var articleId: String? = null
) : Parcelable
