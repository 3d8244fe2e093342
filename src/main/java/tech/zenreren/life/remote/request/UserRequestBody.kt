package tech.zenreren.life.remote.request

/**
 * A partial user update: only the fields that are set are sent (Gson leaves nulls out) and only
 * those overwrite the stored user.
 */
data class UserRequestBody(
    var name: String? = null,
    var nickname: String? = null,
    var birth: String? = null,
    var avatar: String? = null,
    var cover: String? = null,
    var email: String? = null,
    var wechat: String? = null,
    var journalPrivacy: Int? = null,
    var pro: Int? = null,
    var proExpire: Long? = null,
    var membershipType: Int? = null,
    var mediaSlots: Int? = null,
    var mediaEverSlots: Int? = null,
    var hasContacts: Int? = null,
    var cradle: Int? = null,
    var cradlePhone: String? = null,
    var cradleEmail: String? = null,
    var cradleContact: String? = null,
    var cradleContactEmail: String? = null,
    var cradleContactPhone: String? = null,
    var cradleWillPrivacy: Int? = null,
    var cradleBioPrivacy: Int? = null,
    var cradleJournalPrivacy: Int? = null
)
