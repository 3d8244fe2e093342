/*
 * Gathers a push client's helpers and general utilities in one class. savePersonInfo derives an
 * AES key, stores it Base64-encoded under key_aes_gcm and writes the hex IV plus GCM ciphertext
 * under key_push_token; getPersonInfo reverses that and clears both keys when decryption fails,
 * both sharing the companion's lazily built prefsHelper. The companion registers the app with the
 * McsClient singleton under a per-second call limit, sets up debug logging and notification
 * channels, and offers overflow-checked arithmetic, collection-to-array copies, coroutine
 * plumbing, recursive deletion and bounds checks. The remaining interface methods return fixed
 * answers.
 */
@file:Suppress(
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "UNCHECKED_CAST",
    "EXPOSED_FUNCTION_RETURN_TYPE",
    "EXPOSED_PROPERTY_TYPE"
)

package app.push

// The members of PushManager (PushManager.kt) that nothing in the app calls, kept as they are. They
// need some twenty classes the project does not have, so this file stays out of the build.

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import androidx.core.app.ShareCompat
import androidx.core.util.PatternsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import callback.IAuthorCallBack
import channel.CreateChannelTask
import channel.NotificationChannelHelper
import com.bumptech.glide.manager.j_2
import com.yl.lib.privacy_proxy.PrivacyProxyCall
import executor.ThreadPool
import factory.InstanceFactory
import java.io.FileNotFoundException
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.logging.Logger
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import jxl.common.AssertionFailed
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.random.Random
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import lifecycle.Shutdownable
import limit.AppLimitBean
import loaders.ItemLoader
import marker.MergeMarker
import mcs.McsClient
import model.KeySource
import network.HostResolver
import org.joda.time.DateTimeFieldType
import org.joda.time.IllegalFieldValueException
import org.json.JSONException
import org.json.JSONObject
import privacy.logging.StackRecord
import security.CryptoUtil
import security.PrefsHelper
import state.StateSwitch
import storage.FilePath
import storage.FileStore
import task.ScheduledTask
import task.TaskGroup
import task.TaskScheduler
import text.KeyJoiner
import time.TimeField
import util.LogUtil

/**
 * Instances hold no fields of their own; everything shared, including the preferences helper,
 * lives in the companion object.
 */
class PushManager() : j_2, InstanceFactory, StateSwitch, HostResolver, ItemLoader, Shutdownable {

    /**
     * The marker argument is ignored and construction delegates to the no-argument constructor, so
     * both ways build identical objects.
     */
    constructor(marker: MergeMarker?) : this()

    /**
     * Flattens a log record into four strings in a fixed order: tag, message, stack trace, then
     * level.
     */
    override fun loadItems(item: StackRecord): List<String> {

        return listOf(
            item.tag.toString(),
            item.message.toString(),
            item.stackTrace,
            item.level.toString()
        )
    }

    /**
     * LinkedHashMap keeps insertion order, so iterating the returned map yields entries in the
     * order they were put.
     */
    override fun createMap(): MutableMap<Any, Any> {
        return java.util.LinkedHashMap()
    }

    /**
     * 保存数据到SharedPreferences
     *
     * @param context      应用context
     * @param personString 待加密字符串
     */
    @Synchronized
    fun savePersonInfo(context: Context, personString: String?) {
        // prefsHelper is shared by every instance through the companion and is built on first use
        // from whichever context arrives first.
        if (prefsHelper == null) {
            prefsHelper = PrefsHelper(context)
        }
        // A null or empty token deletes only key_push_token; any stored key under key_aes_gcm
        // stays in place.
        if (TextUtils.isEmpty(personString)) {
            prefsHelper!!.remove("key_push_token")
        } else {
            // The AES key is derived in steps: two hex-decoded arrays are shifted and XORed
            // together, then XORed with 32 random bytes, and each XOR step runs only when its two
            // arrays have equal length, otherwise the key stays null.
            val key1 = CryptoUtil.getAppSignature(context, context.packageName)
            val xorStr1 = CryptoUtil.hexToBytes("")
            val xorStr2 = CryptoUtil.hexToBytes(key1)
            var entropy: ByteArray
            // When SecureRandom throws, entropy becomes empty, and the equal-length check below
            // then skips the final XOR for any non-empty xorAESKey.
            entropy = try {
                val random = SecureRandom()
                val byteEntropy = ByteArray(32)
                random.nextBytes(byteEntropy)
                byteEntropy
            } catch (e: Exception) {
                ByteArray(0)
            }
            // Each byte is shifted left by four and truncated back to a byte, so its high nibble
            // is lost: 0x3A becomes 0xA0.
            for (i in xorStr1.indices) {
                xorStr1[i] = (xorStr1[i].toInt() shl 4).toByte()
            }
            // 两个字节数组长度相同时才按位异或，否则为null
            var xorAESKey: ByteArray? = null
            if (xorStr1.size == xorStr2.size) {
                xorAESKey = ByteArray(xorStr1.size)
                for (i in xorStr1.indices) {
                    xorAESKey[i] = (xorStr1[i].toInt() xor xorStr2[i].toInt()).toByte()
                }
            }
            // shr works on the sign-extended Int, so negative bytes stay negative: -64 becomes -1,
            // while 64 becomes 1.
            if (xorAESKey != null) {
                for (i in xorAESKey.indices) {
                    xorAESKey[i] = (xorAESKey[i].toInt() shr 6).toByte()
                }
            }
            var aesKey: ByteArray? = null
            // entropy is 32 bytes whenever SecureRandom succeeded, so this step needs xorAESKey to
            // be exactly 32 bytes as well; any other length leaves aesKey null.
            if (xorAESKey != null && xorAESKey.size == entropy.size) {
                aesKey = ByteArray(xorAESKey.size)
                for (i in xorAESKey.indices) {
                    aesKey[i] = (xorAESKey[i].toInt() xor entropy[i].toInt()).toByte()
                }
            }
            // The key is stored Base64-encoded and decoded straight back for use; keyAESState
            // records whether that put succeeded and gates the token write at the end.
            val base64AESKey = Base64.encodeToString(aesKey, Base64.DEFAULT)
            val keyAESState = prefsHelper!!.putString("key_aes_gcm", base64AESKey)
            // AES密钥字节数组
            val aesKeyStr = Base64.decode(base64AESKey, Base64.DEFAULT)
            var ciphertext = ""
            ciphertext = try {
                // Encryption needs a decoded key of at least 16 bytes; otherwise ciphertext stays
                // empty and nothing is written under key_push_token.
                if (!TextUtils.isEmpty(personString) && aesKeyStr != null && aesKeyStr.size >= 16) {
                    // A fresh 12-byte random IV is drawn on every save, so saving the same token
                    // twice stores different ciphertexts.
                    var personStringBytes = ByteArray(12)
                    try {
                        val enbyte = SecureRandom()
                        enbyte.nextBytes(personStringBytes)
                    } catch (e: Exception) {
                        personStringBytes = ByteArray(0)
                    }

                    val personStringByte = personString!!.toByteArray(StandardCharsets.UTF_8)
                    val sk = SecretKeySpec(aesKeyStr, "AES")
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    // With a 128-bit tag, doFinal returns the plaintext length plus 16 bytes: a
                    // 5-byte UTF-8 token gives 21 bytes.
                    val parameterSpec = GCMParameterSpec(128, personStringBytes)
                    cipher!!.init(Cipher.ENCRYPT_MODE, sk, parameterSpec)
                    val encryptedText = cipher.doFinal(personStringByte)
                    // The stored form is the IV as hex followed by the ciphertext as hex, so a
                    // 12-byte IV fills the first 24 characters, which getPersonInfo splits off
                    // again.
                    if (encryptedText == null || encryptedText.isEmpty()) {
                        ""
                    } else CryptoUtil.bytesToHex(personStringBytes) + CryptoUtil.bytesToHex(
                        encryptedText
                    )
                } else {
                    ""
                }
            } catch (e: GeneralSecurityException) {
                // Any GeneralSecurityException from key setup or encryption yields an empty
                // ciphertext, which the check below treats as nothing to store.
                e.message
                ""
            }
            // The token is written only when the key write succeeded and encryption produced text;
            // when encryption fails, the newly written key_aes_gcm sits next to whatever token was
            // stored before.
            if (keyAESState && !TextUtils.isEmpty(ciphertext)) {
                prefsHelper!!.putString("key_push_token", ciphertext)
            }
        }
    }

    /**
     * 从SharedPreferences获取数据
     *
     * @param context 应用context
     * @return 还原的字符串
     */
    @Synchronized
    fun getPersonInfo(context: Context): String {
        // Same lazy setup as savePersonInfo, sharing one helper across calls and across instances.
        if (prefsHelper == null) {
            prefsHelper = PrefsHelper(context)
        }
        // The empty string is the result on every failure path: no token stored, no key stored, or
        // a token that does not decrypt.
        var plaintext = ""
        // 已存储数据时才处理，否则直接返回
        if (prefsHelper!!.mSp != null && prefsHelper!!.mSp!!.contains("key_push_token")) {
            if (prefsHelper!!.mSp != null && prefsHelper!!.mSp!!.contains("key_aes_gcm")) {
                val ciphertext = if (prefsHelper!!.mSp != null) prefsHelper!!.mSp!!.getString(
                    "key_push_token",
                    ""
                ) else ""
                var aesKeyStr = ""
                val base64AESKey = if (prefsHelper!!.mSp != null) prefsHelper!!.mSp!!.getString(
                    "key_aes_gcm",
                    ""
                ) else ""
                // getString may hand back null even with a default, so a null key is replaced
                // before decoding rather than passed to Base64.decode.
                if (base64AESKey != null) {
                    aesKeyStr = base64AESKey
                }
                val aesKey = Base64.decode(aesKeyStr, Base64.DEFAULT)
                var decrypted = ""
                // Both a non-empty token and a decoded key of at least 16 bytes are required;
                // otherwise decryption is skipped and the cleanup below runs.
                if (!TextUtils.isEmpty(ciphertext) && aesKey != null && aesKey.size >= 16) {
                    try {
                        val sk = SecretKeySpec(aesKey, "AES")
                        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                        val decipherStrLen = ciphertext!!.length
                        // 前24个字符为IV
                        val decryptIv = ciphertext.substring(0, 24)
                        val decryptData = ciphertext.substring(24, decipherStrLen)
                        if (!TextUtils.isEmpty(decryptIv) && !TextUtils.isEmpty(decryptData)) {
                            val parameterSpec = GCMParameterSpec(128, CryptoUtil.hexToBytes(decryptIv))
                            cipher!!.init(Cipher.DECRYPT_MODE, sk, parameterSpec)
                            // doFinal checks the GCM tag, so a token that does not match the
                            // stored key throws AEADBadTagException, which the catch below
                            // swallows.
                            val decryptByte = cipher.doFinal(CryptoUtil.hexToBytes(decryptData))
                            decrypted = String(decryptByte, StandardCharsets.UTF_8)
                        }
                    } catch (e: java.lang.Exception) {
                        e.message
                    }
                }
                // Any failure to recover text removes both the key and the token, so the next save
                // starts from nothing; a token that decrypts to an empty string is removed the
                // same way.
                if (!TextUtils.isEmpty(decrypted)) {
                    plaintext = decrypted
                } else {
                    prefsHelper!!.remove("key_aes_gcm")
                    prefsHelper!!.remove("key_push_token")
                }
            } else {
                // 未存储AES密钥，清理存储
                prefsHelper!!.remove("key_push_token")
            }
        }
        return plaintext
    }

    /**
     * A NullPointerException from getAllByName is turned into an UnknownHostException with the
     * original kept as its cause, so callers only handle the declared exception.
     */
    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> =
        try {
            InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                .apply { initCause(e) }
                .let { throw it }
        }

    /**
     * Always reports enabled; no state stands behind the answer.
     */
    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * Both lifecycle hooks do nothing, so calling them repeatedly or in any order has no effect.
     */
    override fun shutdown() {
    }

    override fun reset() {
    }

    companion object {
        /**
         * Four ready instances; since instances hold no state, they all behave alike.
         */
        @JvmField
        val primary = PushManager()
        @JvmField
        val secondary = PushManager()
        @JvmField
        val tertiary = PushManager()
        @JvmField
        val quaternary = PushManager()
        /**
         * Each Symbol is a distinct object compared by identity, so a slot holding one of these
         * markers can be told apart from null and from real data.
         */
        @JvmField
        val EMPTY = Symbol("EMPTY")
        @JvmField
        val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")
        @JvmField
        val OFFER_FAILED = Symbol("OFFER_FAILED")
        @JvmField
        val POLL_FAILED = Symbol("POLL_FAILED")
        @JvmField
        val ENQUEUE_FAILED = Symbol("ENQUEUE_FAILED")
        @JvmField
        val ON_CLOSE_HANDLER_INVOKED = Symbol("ON_CLOSE_HANDLER_INVOKED")
        /**
         * fallback and placeholder are var, so other code can replace them at runtime, unlike the
         * four instances above.
         */
        @JvmField
        var fallback = PushManager()
        @JvmField
        var placeholder = PushManager()
        @JvmField
        val NONE = Symbol("NONE")
        @JvmField
        val PENDING = Symbol("PENDING")
        @JvmField
        val NO_DECISION = Symbol("NO_DECISION")
        /**
         * Shared zero-length array that collectionToArray returns for empty input, so no new array
         * is made per empty call.
         */
        @JvmField
        val emptyArray = arrayOfNulls<Any>(0)
        @JvmField
        var entries: ArrayList<Any?>? = null

        /**
         * Volatile, so once one thread stores the helper, other threads read that same reference.
         */
        @Volatile
        @JvmField
        var prefsHelper: PrefsHelper? = null

        // 单个元素直接保存，多个元素保存在ArrayList中
        @JvmStatic
        fun appendNode(list: Any?, node: LockFreeLinkedListNode): Any? {
            // Callers must keep the returned value: the first append returns the node itself, the
            // second returns a new four-slot ArrayList holding the earlier node then the new one,
            // and only later appends change that list in place.
            var result = list
            if (result == null) {
                result = node
            } else if (result is ArrayList<*>) {
                (result as ArrayList<Any?>).add(node)
            } else {
                val newList = ArrayList<Any?>(4)
                newList.add(result)
                newList.add(node)
                result = newList
            }
            return result
        }

        /**
         * 注册应用，结果通过 authorCallBack 回调
         *
         * @param context           建议传入ApplicationContext
         * @param app_id            应用id
         * @param app_secret        应用secret
         * @param authorCallBack authorCallBack 授权结果回调
         */
        @JvmStatic
        fun registerApp(
            context: Context,
            app_id: String?,
            app_secret: String?,
            authorCallBack: IAuthorCallBack
        ) {
            // The first context passed is kept as the singleton's application context; later calls
            // do not replace it.
            val ins = McsClient.Holder.INSTANCE
            //保存 context
            if (ins.mContext == null) {
                ins.mContext = context.applicationContext
            }
            // An unsupported device gets onRegister(-2, null) at once, and none of the app id,
            // secret or callback is stored.
            if (!ins.isSupported(ins.mContext)) {
                authorCallBack.onRegister(-2, null)
                return
            }
            // Id, secret and callback overwrite the previous call's values every time, even when
            // this call is later refused by the rate limit.
            ins.mAppId = app_id
            ins.mAppSecret = app_secret
            ins.mIAuthorCallBack = authorCallBack
            val extrasJson = JSONObject()
            try {
                // Version code and name are read separately; a failure leaves 0 and "0" in the
                // extras instead of stopping registration.
                var versionCode = 0
                try {
                    versionCode = PrivacyProxyCall.Proxy.getPackageInfo(
                        context.packageManager,
                        context.packageName,
                        0
                    ).versionCode
                } catch (ex: Exception) {
                    LogUtil.logDebug("getVersionCode--Exception:" + ex.message)
                }
                extrasJson.putOpt("appVersionCode", versionCode)
                var versionName: String? = "0"
                try {
                    versionName =
                        PrivacyProxyCall.Proxy.getPackageInfo(
                            context.packageManager,
                            context.packageName,
                            0
                        ).versionName
                } catch (ex: Exception) {
                    LogUtil.logDebug("getVersionName--Exception:" + ex.message)
                }
                extrasJson.putOpt("appVersionName", versionName)
            } catch (e: JSONException) {
                LogUtil.logError("register-Exception:" + e.message)
            }
            // 限流判断
            var appLimitBean: AppLimitBean
            // Calls are counted per window under command key 12289; the window start only moves on
            // a reset, so it does not slide with each call.
            if (ins.mLimitMap.containsKey(12289)) {
                // 已存在 判断是否超过限定时间，如果超过 则清空
                appLimitBean = ins.mLimitMap[12289]!!
                val lastedTime = appLimitBean.time
                val currentTime = System.currentTimeMillis()
                LogUtil.logDebug(
                    "checkTimeNeedUpdate : lastedTime " + lastedTime + " currentTime:" + currentTime
                )
                // The gap must exceed 1000 ms to reset: after a reset at 0 ms, calls at 400 and
                // 900 ms push count to 2 and 3, the third is refused, and a call at 1200 ms resets
                // count to 1.
                if (currentTime - lastedTime > 1000) {
                    appLimitBean.count = 1
                    appLimitBean.time = System.currentTimeMillis()
                    LogUtil.logDebug("addCommandToMap : appLimitBean.setCount(1)")
                } else {
                    appLimitBean.count++
                    LogUtil.logDebug("addCommandToMap :appLimitBean.getCount() + 1")
                }
            } else {
                // 不存在 创建
                appLimitBean = AppLimitBean(System.currentTimeMillis())
                ins.mLimitMap.put(12289, appLimitBean)
                LogUtil.logDebug("addCommandToMap :appBean is null")
            }
            // A refused call reaches the stored callback through onError(-1,
            // "api_call_too_frequently") and starts no service.
            if (appLimitBean.count > 2) {
                val callBack = ins.mIAuthorCallBack
                callBack?.onError(
                    -1,
                    "api_call_too_frequently"
                )
            } else {
                // Service start failures are only logged, so the caller gets no callback on that
                // path.
                try {
                    val intent = ins.buildIntent(extrasJson)
                    ins.mContext.startService(intent)
                } catch (e: Exception) {
                    LogUtil.logError("startMcsService--Exception" + e.message)
                }
            }
        }

        @JvmStatic
        fun safeAdd(val1: Long, val2: Long): Long {
            // Overflow shows as a sum whose sign differs from val1 while val1 and val2 share a
            // sign: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, both tests hold, and
            // ArithmeticException is thrown.
            val sum = val1 + val2
            if (val1 xor sum < 0L && val1 xor val2 >= 0L) {
                throw ArithmeticException("The calculation caused an overflow: $val1 + $val2")
            }
            return sum
        }

        @JvmStatic
        fun safeSubtract(val1: Long, val2: Long): Long {
            // Subtraction overflows only when the operands differ in sign and the result's sign
            // differs from val1: Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE and throws.
            val difference = val1 - val2
            if (val1 xor difference < 0L && val1 xor val2 < 0L) {
                throw ArithmeticException("The calculation caused an overflow: $val1 - $val2")
            }
            return difference
        }

        @JvmStatic
        fun safeToInt(value: Long): Int {
            // Accepts exactly the Int range; 2147483648L throws instead of wrapping to a negative
            // Int.
            if (-2147483648L > value || value > 2147483647L) {
                throw ArithmeticException("Value cannot fit in an int: " + value)
            }
            return value.toInt()
        }

        @JvmStatic
        fun throwOnFailure(value: Any?) {
            // A boxed kotlin.Result value is either the success value itself or a Result.Failure;
            // only the latter throws, with the exception it carries.
            if (value is Result.Failure) {
                throw value.exception
            }
        }

        @JvmStatic
        fun collectionToArray(collection: Collection<*>): Array<Any?> {
            // The array is sized from collection.size, but the iterator decides the final length,
            // so a collection that changes during iteration still gives an array of exactly the
            // elements read.
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result = arrayOfNulls<Any?>(size)
                    var i = 0
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // 容量按1.5倍扩展
                            var newSize = (next * 3 + 1) ushr 1
                            // ushr keeps the growth right while next * 3 + 1 fits in 32 unsigned
                            // bits, e.g. next 2 gives 7 ushr 1 = 3; past that, newSize falls to
                            // next or below, the size is capped at 2147483645, and
                            // OutOfMemoryError follows once next has reached the cap.
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // Fewer elements than size: the array is trimmed to the count read, so
                            // size 4 with 3 elements gives a 3-slot copy.
                            return Arrays.copyOf(result, next)
                        }
                        i = next
                    }
                }
            }
            // Reached for an empty collection or an iterator that is empty from the start.
            return emptyArray
        }

        @JvmStatic
        fun collectionToTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            // When the elements fit in array, they are written into it; otherwise a new array of
            // the same component type is made, and a grown array is trimmed to the count read.
            val size = collection.size
            var i = 0
            if (size == 0) {
                if (array.size > 0) {
                    // For an empty collection the first slot is nulled, so a caller reading up to
                    // the first null sees zero elements.
                    array[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        // reflect.Array.newInstance keeps the runtime component type, so a
                        // String[] argument yields a String[] result.
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // 容量按1.5倍扩展
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // Only the caller's own array gets a null after the last element; next
                            // is below array.size on this branch, so the write stays in bounds.
                            if (result === array) {
                                array[next] = null
                                return array
                            }
                            return Arrays.copyOf(result, next)
                        }
                        i = next
                    }
                }
                // A nonzero size with an empty iterator is handled like an empty collection.
                if (array.size > 0) {
                    array[0] = null
                }
            }
            return array
        }

        @JvmStatic
        fun verifyWithMessage(message: String?, condition: Boolean) {
            // These checks run whatever the JVM's assertion setting, throwing AssertionFailed
            // whenever the condition is false.
            if (!condition) {
                throw AssertionFailed(message)
            }
        }

        @JvmStatic
        fun verify(condition: Boolean) {
            if (!condition) {
                throw AssertionFailed()
            }
        }

        @JvmStatic
        fun verifyFieldBounds(field: TimeField, value: Int, lowerBound: Int, upperBound: Int) {
            // Bounds are inclusive: with range 0..59, value 59 passes and 60 throws
            // IllegalFieldValueException carrying the field type, the value and both bounds.
            if (value < lowerBound || value > upperBound) {
                throw IllegalFieldValueException(
                    field.getFieldType(),
                    Integer.valueOf(value),
                    Integer.valueOf(lowerBound),
                    Integer.valueOf(upperBound)
                )
            }
        }

        @JvmStatic
        fun verifyTypeBounds(type: DateTimeFieldType, value: Int, lowerBound: Int, upperBound: Int) {
            // Same inclusive check as verifyFieldBounds, taking the DateTimeFieldType directly.
            if (value < lowerBound || value > upperBound) {
                throw IllegalFieldValueException(
                    type,
                    Integer.valueOf(value),
                    Integer.valueOf(lowerBound),
                    Integer.valueOf(upperBound)
                )
            }
        }

        // 上下文中没有Job时补充一个
        @JvmStatic
        fun createScope(context: CoroutineContext): ContextScope {
            // A context that already has a Job keeps it, so cancelling that outer Job also cancels
            // this scope; otherwise the new Job lets cancelScope work on the result.
            return ContextScope(if (context[Job] == null) context.plus(Job()) else context)
        }

        @JvmStatic
        fun logTask(task: ScheduledTask, queue: TaskGroup, message: String?) {
            // The line is the queue name, the formatted message and the task name, sent at FINE,
            // so it appears only when TaskScheduler's logger is enabled for FINE.
            val logger: Logger = TaskScheduler.logger
            val queueName = queue.name
            val formatted = String.format("", message)
            logger.fine(queueName + " " + formatted + ": " + task.name)
        }

        @JvmStatic
        fun cancelScope(scope: CoroutineScope) {
            // A scope without a Job cannot be cancelled, so this throws IllegalStateException
            // rather than doing nothing; scopes from createScope always have one.
            val job = scope.coroutineContext[Job]
                ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
            job.cancel(null)
        }

        @JvmStatic
        fun runScoped(block: suspend CoroutineScope.() -> Any?, continuation: Continuation<Any?>): Any? {
            // The block starts at once on the current thread inside a ScopeCoroutine tied to the
            // caller's continuation; the result is the block's value, or COROUTINE_SUSPENDED when
            // it suspends and the continuation is resumed later.
            val coroutine = ScopeCoroutine(continuation.context, continuation)
            return coroutine.startUndispatchedOrReturn(coroutine, block)
        }

        @JvmStatic
        fun createUnintercepted(
            receiver: Any?,
            completion: Continuation<Any?>,
            block: (Any?, Continuation<Any?>) -> Any?
        ): Continuation<Unit> {
            // A suspend lambda compiled as BaseContinuationImpl builds its own continuation
            // through create; any other function value is wrapped in a two-state object.
            return if (block is BaseContinuationImpl) {
                block.create(receiver, completion)
            } else {
                val context = completion.context
                if (context === EmptyCoroutineContext) {
                    // RestrictedContinuationImpl needs an empty context, so the wrapper type
                    // follows the completion's context: empty gets this one, anything else gets
                    // ContinuationImpl bound to that context.
                    object : RestrictedContinuationImpl(completion) {
                        private var label = 0

                        override fun invokeSuspend(result: Result<Any?>): Any? =
                            when (label) {
                                0 -> {
                                    label = 1
                                    result.getOrThrow()
                                    block.invoke(receiver, this)
                                }
                                1 -> {
                                    label = 2
                                    result.getOrThrow()
                                }
                                else -> throw IllegalStateException("Coroutine has already completed")
                            }
                    } as Continuation<Unit>
                } else {
                    object : ContinuationImpl(completion, context) {
                        private var label = 0

                        /**
                         * Same two-state machine as the restricted variant, differing only in
                         * carrying the completion's context.
                         */
                        override fun invokeSuspend(result: Result<Any?>): Any? =
                            when (label) {
                                0 -> {
                                    label = 1
                                    result.getOrThrow()
                                    block.invoke(receiver, this)
                                }
                                1 -> {
                                    label = 2
                                    result.getOrThrow()
                                }
                                else -> throw IllegalStateException("Coroutine has already completed")
                            }
                    } as Continuation<Unit>
                }
            }
        }

        @JvmStatic
        fun createFailure(exception: Throwable): Result.Failure {
            return Result.Failure(exception)
        }

        @JvmStatic
        fun delayFor(timeMillis: Long, continuation: Continuation<Unit>): Any? {
            // A zero or negative delay returns Unit at once without suspending.
            if (timeMillis <= 0L) {
                return Unit
            }
            // Mode 1 makes the wait cancellable, and initCancellability links it to the caller's
            // Job so cancelling the caller ends the wait.
            val cancellable = CancellableContinuationImpl(intercepted(continuation), 1)
            cancellable.initCancellability()
            // Long.MAX_VALUE means wait forever: no resume is scheduled, so only cancellation ends
            // the wait.
            if (timeMillis < Long.MAX_VALUE) {
                val element = cancellable.context[ContinuationInterceptor]
                // The dispatcher's own Delay is used when it implements one, otherwise
                // DefaultDelay.
                val delay: Delay? = if (element is Delay) element else null
                (delay ?: DefaultDelay).scheduleResumeAfterDelay(timeMillis, cancellable)
            }
            val result = cancellable.getResult()
            // When the continuation has already resumed, getResult does not suspend and Unit comes
            // back directly.
            if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        // 先删除子项，保留第一个出现的IO异常并在最后抛出
        @JvmStatic
        @Throws(IOException::class)
        fun deleteRecursively(fileStore: FileStore, dir: FilePath) {
            // A directory that does not exist counts as already emptied.
            val children: List<FilePath> = try {
                fileStore.list(dir)
            } catch (e: FileNotFoundException) {
                return
            }
            var firstError: IOException? = null
            for (child in children) {
                try {
                    // Only dir's contents are removed; dir itself stays, and each subdirectory is
                    // emptied by the recursive call and then removed by the delete on the next
                    // line.
                    if (fileStore.metadata(child).isDirectory) {
                        deleteRecursively(fileStore, child)
                    }
                    fileStore.delete(child)
                } catch (e: IOException) {
                    if (firstError == null) {
                        firstError = e
                    }
                }
            }
            if (firstError != null) {
                throw firstError
            }
        }

        @JvmStatic
        fun objectsEqual(a: Any?, b: Any?): Boolean {
            // Identity is checked first, so two nulls give true; with one side null the answer is
            // false and equals is never called.
            if (a === b) {
                return true
            }
            if (a != null && b != null) {
                return a.equals(b)
            }
            return false
        }

        @JvmStatic
        fun formatDuration(ns: Long): String {
            // Picks seconds, milliseconds or microseconds by magnitude and rounds half away from
            // zero; the cutoffs sit at 999,500 so a value that would round to 1000 moves up a
            // unit: 999,499 ns gives 999 µs, 999,500 ns gives 1 ms.
            val value = if (ns <= -999500000L) {
                ((ns - 500000000) / 1000000000).toString() + ""
            } else if (ns <= -999500L) {
                ((ns - 500000) / 1000000).toString() + ""
            } else if (ns <= 0L) {
                ((ns - 500) / 1000).toString() + ""
            } else if (ns < 999500L) {
                ((ns + 500) / 1000).toString() + ""
            } else if (ns < 999500000L) {
                ((ns + 500000) / 1000000).toString() + ""
            } else {
                ((ns + 500000000) / 1000000000).toString() + ""
            }
            return String.format("", value)
        }

        @JvmStatic
        fun joinKey(source: KeySource): String {
            return KeyJoiner.join(source.firstPart(), source.secondPart())
        }

        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            // Finds the last value a progression reaches without passing end, using remainders
            // kept non-negative: start 1, end 10, step 4 gives 10 mod 4 = 2, 1 mod 4 = 1,
            // difference 1, so last = 9 (1, 5, 9).
            var last = end
            if (step > 0) {
                // With start at or past end, the progression holds at most one value and end is
                // returned unchanged.
                if (start < end) {
                    val endRemainder = end % step
                    val endMod = if (endRemainder < 0) endRemainder + step else endRemainder
                    val startRemainder = start % step
                    val difference = (endMod - (if (startRemainder < 0) startRemainder + step else startRemainder)) % step
                    last -= if (difference < 0) difference + step else difference
                }
            } else {
                // A zero step throws; a negative step mirrors the calculation: start 10, end 1,
                // step -4 gives 10 mod 4 = 2, 1 mod 4 = 1, difference 1, so last = 2 (10, 6, 2).
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    val negatedStep = -step
                    val startRemainder = start % negatedStep
                    val startMod = if (startRemainder < 0) startRemainder + negatedStep else startRemainder
                    val endRemainder = end % negatedStep
                    val difference =
                        (startMod - (if (endRemainder < 0) endRemainder + negatedStep else endRemainder)) % negatedStep
                    last += if (difference < 0) difference + negatedStep else difference
                }
            }
            return last
        }

        @JvmStatic
        fun getDateTimeFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
            val builder = StringBuilder()
            // Style codes 0 to 3 choose the date and time patterns, which are joined with one
            // space between them; any other code throws IllegalArgumentException.
            val datePattern = when (dateStyle) {
                0 -> "EEEE, MMMM d, yyyy"
                1 -> ""
                2 -> "MMM d, yyyy"
                3 -> ""
                else -> throw IllegalArgumentException("Unknown DateFormat style: " + dateStyle)
            }
            val withDate = builder.append(datePattern).append(" ")
            val timePattern = when (timeStyle) {
                0, 1 -> ""
                2 -> ""
                3 -> ""
                else -> throw IllegalArgumentException("Unknown DateFormat style: " + timeStyle)
            }
            val pattern = withDate.append(timePattern).toString()
            // Locale.US keeps month and day names in English whatever the device locale.
            return SimpleDateFormat(pattern, Locale.US)
        }

        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            // A CoroutineExceptionHandler in the context takes the exception; without one, or when
            // the handler itself throws, the context and the exception go on to a_2.a.
            var error = exception
            try {
                val handler = context[CoroutineExceptionHandler]
                if (handler != null) {
                    handler.handleException(context, error)
                    return
                }
            } catch (t: Throwable) {
                // A handler that throws something new has that throwable wrapped, with the
                // original attached as suppressed, so neither is lost; a handler that rethrows the
                // same exception passes it on unchanged.
                if (error !== t) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                    wrapped.addSuppressed(error)
                    error = wrapped
                }
                kotlinx.coroutines.a_2.a(context, error)
                return
            }
            kotlinx.coroutines.a_2.a(context, error)
        }

        /**
         * 设置debug，此函数无需再调用init函数
         *
         * @param context 应用上下文
         * @param debug   true为打开调试，false为关闭调试
         */
        @JvmStatic
        fun setDebug(context: Context, debug: Boolean) {
            val client = McsClient.Holder.INSTANCE
            client.init(context)

            // 创建NotificationChannel
            val notificationChannel = NotificationChannelHelper()
            val appContext = client.mContext
            // Notification channels exist only from API 26, so older devices skip them; on newer
            // ones the channel is built on ThreadPool's executor and may not exist yet when
            // setDebug returns.
            if (Build.VERSION.SDK_INT >= 26) {
                val task = CreateChannelTask(notificationChannel, appContext)
                ThreadPool.EXECUTOR.execute(task)
            }
            LogUtil.debugMode = debug
            // Verbose and trace logging follow the debug flag exactly, switched on or off
            // together.
            if (debug) {
                LogUtil.verboseEnabled = true
                LogUtil.traceEnabled = true
            } else {
                LogUtil.verboseEnabled = false
                LogUtil.traceEnabled = false
            }
        }

        @JvmStatic
        fun <T> intercepted(continuation: Continuation<T>): Continuation<T> {
            // Only ContinuationImpl can be intercepted; any other continuation, or a null from
            // intercepted(), leaves the argument as it is.
            val impl = if (continuation is ContinuationImpl) continuation else null
            var result = continuation
            if (impl != null) {
                val interceptedContinuation = impl.intercepted() as Continuation<T>?
                if (interceptedContinuation != null) {
                    result = interceptedContinuation
                }
            }
            return result
        }

        @JvmStatic
        fun nextIntInRange(random: Random.Default, range: IntRange): Int {
            // nextInt(from, until) excludes until, so the inclusive range becomes last + 1: 5..9
            // calls nextInt(5, 10). When last is Int.MAX_VALUE that sum would overflow, so the
            // range is shifted down by one and 1 added back.
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }
            var last = range.last
            val result: Int
            if (last < Int.MAX_VALUE) {
                val first = range.first
                last++
                result = random.nextInt(first, last)
            } else {
                var first = range.first
                // A range covering every Int cannot be written as a half-open pair, so plain
                // nextInt() covers it.
                if (first > Int.MIN_VALUE) {
                    first--
                    result = random.nextInt(first, last) + 1
                } else {
                    result = random.nextInt()
                }
            }
            return result
        }
    }
}
