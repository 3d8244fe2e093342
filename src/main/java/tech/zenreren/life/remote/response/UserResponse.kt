/*
 * Holds one user's account, membership and cradle settings as mutable fields, and passes them
 * between Android components by writing them to a Parcel and rebuilding them from it. The
 * 25-argument constructor fixes a single field order. The copy function, the componentN functions,
 * toString, hashCode, equals, writeToParcel and the Parcel constructor all follow that order, so a
 * field that is added or moved must be changed in every one of them together. Reading back goes
 * through CREATOR, whose Creator calls the private Parcel constructor. The computed properties
 * turn raw field values into display labels.
 */
package tech.zenreren.life.remote.response

import android.os.Parcel
import android.os.Parcelable
import common.Clock

public class UserResponse : Any, Parcelable {
    /**
     * Leaves every field at its declared default, so uid is empty and isLogin is false until uid
     * is set.
     */
    public constructor() {
    }

    /**
     * Property initializers run before this body, so each assignment overwrites the declared
     * default. The Parcel format, copy and the componentN functions all rely on the parameter
     * order used here.
     */
    constructor(uid: String, name: String, birth: String, avatar: String, email: String, wechat: String, appleId: String, journalPrivacy: Int, pro: Int, proExpire: Long?, cradle: Int, cradleContact: String, cradleContactEmail: String, cradleContactPhone: String, cradlePhone: String, cradleEmail: String, cradleWillPrivacy: Int, cradleBioPrivacy: Int, cradleJournalPrivacy: Int, ticket: String, membershipType: Int?, mediaSlots: Int, mediaEverSlots: Int, hasContacts: Int, nickname: String) {
        this.uid = uid
        this.name = name
        this.birth = birth
        this.avatar = avatar
        this.email = email
        this.wechat = wechat
        this.appleId = appleId
        this.journalPrivacy = journalPrivacy
        this.pro = pro
        this.proExpire = proExpire
        this.cradle = cradle
        this.cradleContact = cradleContact
        this.cradleContactEmail = cradleContactEmail
        this.cradleContactPhone = cradleContactPhone
        this.cradlePhone = cradlePhone
        this.cradleEmail = cradleEmail
        this.cradleWillPrivacy = cradleWillPrivacy
        this.cradleBioPrivacy = cradleBioPrivacy
        this.cradleJournalPrivacy = cradleJournalPrivacy
        this.ticket = ticket
        this.membershipType = membershipType
        this.mediaSlots = mediaSlots
        this.mediaEverSlots = mediaEverSlots
        this.hasContacts = hasContacts
        this.nickname = nickname
    }

    /**
     * A non-empty uid is the only thing isLogin checks.
     */
    public var uid: String = ""
    public var name: String = "Pro"
    // 用户生日
    public var birth: String = ""
    // 用户头像
    public var avatar: String = ""
    public var email: String = ""
    public var wechat: String = ""
    public var appleId: String = ""
    // 用户日记权限
    public var journalPrivacy: Int = 0
    // 会员状态
    public var pro: Int = 0
    /**
     * Nullable, so the Parcel format writes a 0 or 1 presence flag ahead of it, and null reads
     * back as null rather than 0.
     */
    public var proExpire: Long? = null
    public var cradle: Int = 0
    // 摇篮联系人名字
    public var cradleContact: String = ""
    public var cradleContactEmail: String = ""
    public var cradleContactPhone: String = ""
    public var cradlePhone: String = ""
    public var cradleEmail: String = ""
    // 摇篮遗嘱权限
    public var cradleWillPrivacy: Int = 0
    // 摇篮 bio 权限
    public var cradleBioPrivacy: Int = 0
    public var cradleJournalPrivacy: Int = 0
    // 会员 ticket
    public var ticket: String = ""
    // 会员类型
    public var membershipType: Int? = null
    // 媒体存储容量
    public var mediaSlots: Int = 0
    public var mediaEverSlots: Int = 0
    // 是否录入过联系人
    public var hasContacts: Int = 0
    public var nickname: String = ""

    /**
     * Reads values in exactly the order writeToParcel writes them, relying on Kotlin evaluating
     * arguments left to right; reordering either side shifts every later value into the wrong
     * field. For proExpire, a flag of 0 makes takeIf yield null so readLong is skipped, while a
     * flag of 1 then 5L gives proExpire 5. The membershipType field uses the same scheme with
     * readInt. The !! on each readString holds for parcels from writeToParcel, which writes only
     * non-null strings.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    //已经登录
    public val isLogin: Boolean
        get() = this.uid.length > 0
    //显示的等级名称
    public val level: String
        get() {
            // Maps the membership code to a display label: 1 and 2 share one label, 9 has its own,
            // 0 gets the prompt label, and any other value, such as 3 or -1, falls to the fallback
            // label.
            return when (this.pro) {
                1, 2 -> {
                    "高级会员"
                }

                9 -> {
                    "终身高级会员"
                }

                0 -> {
                    "加入高级会员"
                }

                else -> {
                    "未知"
                }
            }
        }
    //显示的生日，未设置时为空
    public val birthShow: String
        get() {
            // An empty birth returns an empty string without calling Clock, so an unset birth
            // never reaches the parser. Otherwise the string goes through Clock.toLocalDate and is
            // formatted with dots between year, month and day.
            if (this.birth.length > 0) {
                return Clock.toLocalDate(this.birth).toString("yyyy.M.d")
            } else {
                return ""
            }
        }

    public val emailShow : String
        get(){
            // Shows the address itself when present and a not-linked label when empty.
            return if (this.email.length == 0 ) "未关联" else this.email
        }
    public val wechatShow : String
        get(){
            // Only a linked or not-linked label is returned, never the WeChat value itself, and
            // the not-linked label is the same one emailShow uses.
            return if (this.wechat.length > 0 ) "已关联" else "未关联"

        }

    /**
     * Destructuring support in constructor order, so val (uid, name, birth) = user binds the first
     * three fields; component10 and component21 may return null.
     */
    public operator fun component1(): String = uid
    public operator fun component2(): String = name
    public operator fun component3(): String = birth
    public operator fun component4(): String = avatar
    public operator fun component5(): String = email
    public operator fun component6(): String = wechat
    public operator fun component7(): String = appleId
    public operator fun component8(): Int = journalPrivacy
    public operator fun component9(): Int = pro
    public operator fun component10(): Long? = proExpire
    public operator fun component11(): Int = cradle
    public operator fun component12(): String = cradleContact
    public operator fun component13(): String = cradleContactEmail
    public operator fun component14(): String = cradleContactPhone
    public operator fun component15(): String = cradlePhone
    public operator fun component16(): String = cradleEmail
    public operator fun component17(): Int = cradleWillPrivacy
    public operator fun component18(): Int = cradleBioPrivacy
    public operator fun component19(): Int = cradleJournalPrivacy
    public operator fun component20(): String = ticket
    public operator fun component21(): Int? = membershipType
    public operator fun component22(): Int = mediaSlots
    public operator fun component23(): Int = mediaEverSlots
    public operator fun component24(): Int = hasContacts
    public operator fun component25(): String = nickname

    /**
     * Each parameter defaults to the current value, so copy(pro = 9) returns a new instance that
     * differs only in pro and leaves the receiver unchanged.
     */
    public fun copy(
        uid: String = this.uid,
        name: String = this.name,
        birth: String = this.birth,
        avatar: String = this.avatar,
        email: String = this.email,
        wechat: String = this.wechat,
        appleId: String = this.appleId,
        journalPrivacy: Int = this.journalPrivacy,
        pro: Int = this.pro,
        proExpire: Long? = this.proExpire,
        cradle: Int = this.cradle,
        cradleContact: String = this.cradleContact,
        cradleContactEmail: String = this.cradleContactEmail,
        cradleContactPhone: String = this.cradleContactPhone,
        cradlePhone: String = this.cradlePhone,
        cradleEmail: String = this.cradleEmail,
        cradleWillPrivacy: Int = this.cradleWillPrivacy,
        cradleBioPrivacy: Int = this.cradleBioPrivacy,
        cradleJournalPrivacy: Int = this.cradleJournalPrivacy,
        ticket: String = this.ticket,
        membershipType: Int? = this.membershipType,
        mediaSlots: Int = this.mediaSlots,
        mediaEverSlots: Int = this.mediaEverSlots,
        hasContacts: Int = this.hasContacts,
        nickname: String = this.nickname
    ): UserResponse {
        return UserResponse(uid, name, birth, avatar, email, wechat, appleId, journalPrivacy, pro, proExpire, cradle, cradleContact, cradleContactEmail, cradleContactPhone, cradlePhone, cradleEmail, cradleWillPrivacy, cradleBioPrivacy, cradleJournalPrivacy, ticket, membershipType, mediaSlots, mediaEverSlots, hasContacts, nickname)
    }

    public override fun toString(): String {
        // Concatenates all 25 fields in constructor order, and nullable fields print as null when
        // unset.
        return "UserResponse(uid=" + uid + ", name=" + name + ", birth=" + birth + ", avatar=" + avatar +
            ", email=" + email + ", wechat=" + wechat + ", appleId=" + appleId +
            ", journalPrivacy=" + journalPrivacy + ", pro=" + pro + ", proExpire=" + proExpire +
            ", cradle=" + cradle + ", cradleContact=" + cradleContact +
            ", cradleContactEmail=" + cradleContactEmail + ", cradleContactPhone=" + cradleContactPhone +
            ", cradlePhone=" + cradlePhone + ", cradleEmail=" + cradleEmail +
            ", cradleWillPrivacy=" + cradleWillPrivacy + ", cradleBioPrivacy=" + cradleBioPrivacy +
            ", cradleJournalPrivacy=" + cradleJournalPrivacy + ", ticket=" + ticket +
            ", membershipType=" + membershipType + ", mediaSlots=" + mediaSlots +
            ", mediaEverSlots=" + mediaEverSlots + ", hasContacts=" + hasContacts +
            ", nickname=" + nickname + ")"
    }

    /**
     * Folds the fields in the same order equals compares them, multiplying by 31 before each add
     * so that field order affects the result. Int fields are added directly, a null proExpire or
     * membershipType adds 0, and overflow wraps in Int arithmetic. For example, with uid hash h
     * and name hash n, the value after two steps is h * 31 + n.
     */
    public override fun hashCode(): Int {
        var result = uid.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + birth.hashCode()
        result = result * 31 + avatar.hashCode()
        result = result * 31 + email.hashCode()
        result = result * 31 + wechat.hashCode()
        result = result * 31 + appleId.hashCode()
        result = result * 31 + journalPrivacy
        result = result * 31 + pro
        result = result * 31 + (proExpire?.hashCode() ?: 0)
        result = result * 31 + cradle
        result = result * 31 + cradleContact.hashCode()
        result = result * 31 + cradleContactEmail.hashCode()
        result = result * 31 + cradleContactPhone.hashCode()
        result = result * 31 + cradlePhone.hashCode()
        result = result * 31 + cradleEmail.hashCode()
        result = result * 31 + cradleWillPrivacy
        result = result * 31 + cradleBioPrivacy
        result = result * 31 + cradleJournalPrivacy
        result = result * 31 + ticket.hashCode()
        result = result * 31 + (membershipType?.hashCode() ?: 0)
        result = result * 31 + mediaSlots
        result = result * 31 + mediaEverSlots
        result = result * 31 + hasContacts
        result = result * 31 + nickname.hashCode()
        return result
    }

    /**
     * Identity returns early. Anything that is not a UserResponse, including null, is unequal.
     * Otherwise all 25 fields must match, and since hashCode uses the same fields, equal instances
     * also get equal hashes.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UserResponse) {
            return false
        }
        return uid == other.uid &&
            name == other.name &&
            birth == other.birth &&
            avatar == other.avatar &&
            email == other.email &&
            wechat == other.wechat &&
            appleId == other.appleId &&
            journalPrivacy == other.journalPrivacy &&
            pro == other.pro &&
            proExpire == other.proExpire &&
            cradle == other.cradle &&
            cradleContact == other.cradleContact &&
            cradleContactEmail == other.cradleContactEmail &&
            cradleContactPhone == other.cradleContactPhone &&
            cradlePhone == other.cradlePhone &&
            cradleEmail == other.cradleEmail &&
            cradleWillPrivacy == other.cradleWillPrivacy &&
            cradleBioPrivacy == other.cradleBioPrivacy &&
            cradleJournalPrivacy == other.cradleJournalPrivacy &&
            ticket == other.ticket &&
            membershipType == other.membershipType &&
            mediaSlots == other.mediaSlots &&
            mediaEverSlots == other.mediaEverSlots &&
            hasContacts == other.hasContacts &&
            nickname == other.nickname
    }

    /**
     * The flag argument is not consulted, and the write order here must mirror the Parcel
     * constructor field for field.
     */
    public override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(uid)
        parcel.writeString(name)
        parcel.writeString(birth)
        parcel.writeString(avatar)
        parcel.writeString(email)
        parcel.writeString(wechat)
        parcel.writeString(appleId)
        parcel.writeInt(journalPrivacy)
        parcel.writeInt(pro)
        // Writes 0 alone for null, or 1 followed by the long, so the reader can tell an absent
        // expiry from a stored value of 0.
        if (proExpire == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(proExpire!!)
        }
        parcel.writeInt(cradle)
        parcel.writeString(cradleContact)
        parcel.writeString(cradleContactEmail)
        parcel.writeString(cradleContactPhone)
        parcel.writeString(cradlePhone)
        parcel.writeString(cradleEmail)
        parcel.writeInt(cradleWillPrivacy)
        parcel.writeInt(cradleBioPrivacy)
        parcel.writeInt(cradleJournalPrivacy)
        parcel.writeString(ticket)
        // Same presence-flag scheme as proExpire, with an int payload after the flag.
        if (membershipType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(membershipType!!)
        }
        parcel.writeInt(mediaSlots)
        parcel.writeInt(mediaEverSlots)
        parcel.writeInt(hasContacts)
        parcel.writeString(nickname)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public override fun describeContents(): Int {
        return 0
    }

    /**
     * Factory Android uses to rebuild instances: createFromParcel defers to the private Parcel
     * constructor, and newArray returns a null-filled array of the requested size.
     */
    public class Creator : Parcelable.Creator<UserResponse> {
        public override fun createFromParcel(parcel: Parcel): UserResponse {
            return UserResponse(parcel)
        }

        public override fun newArray(size: Int): Array<UserResponse?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<UserResponse> = Creator()
    }
}
