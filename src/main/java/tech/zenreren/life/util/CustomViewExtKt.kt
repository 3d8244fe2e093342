/*
 * Collects the top-level view, dialog and WorkManager helpers used across screens. Drawable
 * placement, visibility toggles and text styling are small standalone functions, each paired with
 * a receiver-style or alias overload that forwards to it; the @JvmName annotations keep those
 * overloads from clashing as static methods for Java callers. createJournalItemView inflates a
 * journal card, fills its header according to a type code, then replays parsed editor items into a
 * RichEditor in order. The dialog helpers build styled TextInfo objects through createTextInfo
 * before showing a DialogX MessageDialog or BottomDialog.
 */
@file:JvmName("CustomViewExtKt")

package tech.zenreren.life.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.util.TextInfo
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.yl.lib.privacy_replace.PrivacyFile
import colors.ContextColors
import tech.zenreren.life.util.CacheUtil as AuthManager
import common.CancelClickListener
import common.OkClickListener
import de.hdodenhof.circleimageview.CircleImageView
import editor.buildTimeBadgeText
import editor.parseEditorItems
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.db.entity.JournalEntity
import tech.zenreren.life.db.entity.MediaEntity
import tech.zenreren.life.ui.richeditor.RichEditor
import tech.zenreren.life.ui.widget.CustomTextView
import tech.zenreren.life.vm.MediaViewModel
import tech.zenreren.life.vm.UserViewModel

/***Drawable根据id转成图片 */
fun setCompoundDrawable(
    context: Context,
    id: Int,
    tv: TextView,
    size: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt(),
    padding: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt(),
    gravity: Int = Gravity.START
) {

    // If getDrawable returns null, the TextView is left untouched. Bounds must be set here because
    // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws the drawable at whatever
    // bounds it already has.
    ContextCompat.getDrawable(context, id)?.let {
        it.bounds = Rect(0, 0, size, size)
        // Only the four listed gravities attach the drawable; any other value, including
        // Gravity.LEFT or RIGHT, matches no branch, yet the padding below is still applied.
        when (gravity) {
            Gravity.START -> tv.setCompoundDrawables(it, null, null, null)
            Gravity.TOP -> tv.setCompoundDrawables(null, it, null, null)
            Gravity.END -> tv.setCompoundDrawables(null, null, it, null)
            Gravity.BOTTOM -> tv.setCompoundDrawables(null, null, null, it)
        }
        tv.compoundDrawablePadding = padding
    }
}

/**
 * Receiver form that forwards to the function above with the same defaults of 24dp size and 10dp
 * padding.
 */
@JvmName("setCompoundDrawableOn")
fun Context.setCompoundDrawable(
    id: Int,
    tv: TextView,
    size: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt(),
    padding: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt(),
    gravity: Int = Gravity.START
) = setCompoundDrawable(this, id, tv, size, padding, gravity)

/**
 * Renders a view offscreen: it is measured at an exact width of 1260 pixels, laid out at its
 * measured size, then drawn onto a canvas backed by a new bitmap of that size. RGB_565 has no
 * alpha channel, so transparent areas come out opaque.
 */
fun createViewBitmap(view: View): Bitmap {
    var heightSpec = View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.UNSPECIFIED)
    view.measure(
        View.MeasureSpec.makeMeasureSpec(1260, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(heightSpec, View.MeasureSpec.UNSPECIFIED)
    )
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    //构建一个图，用于显示
    val bitmap = Bitmap.createBitmap(
        view.measuredWidth,
        view.measuredHeight, Bitmap.Config.RGB_565
    )
    //准备画板，采用默认的RGB 565位图，绘画到画板上
    val canvas = Canvas(bitmap)
    //view,必须保证layout
    view.draw(canvas)
    //画布，将view的画撒在画布上
    return bitmap
}

@SuppressLint("UseCompatLoadingForColorStateLists")
fun getColorStateList(@ColorRes id: Int, context: Context): ColorStateList {
    // The overload taking a theme (passed as null) exists from API 23; older devices fall back to
    // the deprecated one-argument call, which the lint suppression covers.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) context.resources.getColorStateList(
        id,
        null
    ) else context.resources.getColorStateList(id)
}

/**
 * Hands the resource id and context to ContextColors.getColor, used below wherever DialogX
 * receives a color value instead of a resource id.
 */
private fun Int.toColor(context: Context): Int = ContextColors.getColor(this, context)

fun createTextInfo(
    context: Context,
    fontSizeUnit: Int,
    @ColorRes fontColor: Int,
    bold: Boolean
): TextInfo {
    // fontSizeUnit is the numeric size and is always read as SP, so 17 gives a 17sp font.
    return TextInfo().setFontSize(fontSizeUnit)
        .setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.SP)
        .setFontColor(fontColor.toColor(context))
        .setBold(bold)
}

/**
 * Defaults give 16sp, non-bold text in theme_primary, which the dialog buttons below rely on.
 */
fun createDefaultTextInfo(
    context: Context,
    fontSize: Int = 16,
    @ColorRes fontColor: Int = R.color.theme_primary,
    bold: Boolean = false
): TextInfo {
    return createTextInfo(context, fontSize, fontColor, bold)
}

fun hide(view: View) {
    view.visibility = View.GONE
}

fun show(view: View) {
    view.visibility = View.VISIBLE
}

/**
 * Hiding uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
 */
fun setVisible(view: View, visible: Boolean) {
    if (visible) show(view) else hide(view)
}

@JvmName("hideView")
fun View.hide() = hide(this)

@JvmName("showView")
fun View.show() = show(this)

@JvmName("setViewVisible")
fun View.setVisible(visible: Boolean) = setVisible(this, visible)

fun View.visible(visible: Boolean) = setVisible(this, visible)

fun View.visi(visible: Boolean) = setVisible(this, visible)

fun buildOneTimeWorkRequest(
    workerClass: Class<out ListenableWorker>,
    data: Data? = null,
    useBackoffCriteria: Boolean = false
): OneTimeWorkRequest {
    // Input data is attached only when given. With backoff enabled, retries wait 10 s, 20 s, 30 s
    // and so on, growing linearly with the attempt count.
    OneTimeWorkRequest.Builder(workerClass).run {
        data?.let { setInputData(data) }
        if (useBackoffCriteria) {
            setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
        }
        // Every request built here requires a connected network, so WorkManager holds it until
        // connectivity is available.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        return setConstraints(constraints).build()
    }
}

/**
 * Same request without backoff criteria.
 */
fun buildOneTimeWorker(workerClass: Class<out ListenableWorker>, data: Data? = null): OneTimeWorkRequest =
    buildOneTimeWorkRequest(workerClass, data)

fun createJournalItemView(
    activity: BaseBindingActivity<*>,
    title: String = "",
    content: String,
    type: Int,
    image: String = "",
    journal: JournalEntity? = null,
    mediaVM: MediaViewModel? = null
): View {
    // Inflated with a null parent, so the root's XML layout params are not applied until the view
    // is attached somewhere.
    val view = LayoutInflater.from(activity).inflate(R.layout.item_richjournal_view, null)
    val mainRv = view.findViewById<RelativeLayout>(R.id.header)
    val dateRl = view.findViewById<RelativeLayout>(R.id.dateRl)
    val topText = view.findViewById<RelativeLayout>(R.id.topText)
    val topIv = view.findViewById<AppCompatImageView>(R.id.topIv)
    val userIcon = view.findViewById<CircleImageView>(R.id.userIcon)
    val stickyIv = view.findViewById<CircleImageView>(R.id.stickyIv)
    val monthTv = view.findViewById<AppCompatTextView>(R.id.Month)
    val dayTv = view.findViewById<CustomTextView>(R.id.Day)
    val weekTv = view.findViewById<CustomTextView>(R.id.Week)
    val titleTv = view.findViewById<AppCompatTextView>(R.id.title)
    val editVi = view.findViewById<RichEditor>(R.id.content)
    editVi.reTextUnit = 0
    // Type 1 shows the image header (with the avatar in userIcon) when image is non-empty,
    // otherwise the text header with the avatar in stickyIv, and shows the date block. Type 2
    // always uses the text header with the title and hides the date. Any other value keeps the
    // layout's default visibility.
    when (type) {
        1 -> {
            if (image.isNotEmpty()) {
                mainRv.visibility = View.VISIBLE
                topText.visibility = View.GONE
                topIv.loadImage(image)
                userIcon.loadImage(AuthManager.user.avatar)
            } else {
                mainRv.visibility = View.GONE
                topText.visibility = View.VISIBLE
                stickyIv.loadImage(AuthManager.user.avatar)
            }
            dateRl.visibility = View.VISIBLE
            journal?.run {
                // For example, a journal dated 5 March yields "3月" here and "5" for the day.
                monthTv.text = "${localDate.month()}月"
                weekTv.text = weekday
                dayTv.text = localDate.day().toString()
            }

        }
        2 -> {
            stickyIv.loadImage(AuthManager.user.avatar)
            titleTv.text = title
            dateRl.visibility = View.GONE
            mainRv.visibility = View.GONE
            topText.visibility = View.VISIBLE
        }
    }
    // Empty content skips parsing and leaves the editor as inflated; otherwise it is cleared first
    // so items can be inserted at their list index starting from 0.
    if (content.isNotEmpty()){
        editVi.clearContent()
        parseEditorItems(content).forEachIndexed { index, editorItem ->
            when(editorItem.type){
                1 -> {
                    editVi.insertText(index,editorItem.text)
                }
                2 -> {
                    // runBlocking makes the lookup finish before insertion, so the image lands at
                    // its index. With no view model or no matching record, an image with an empty
                    // url is inserted so the following indexes still line up.
                    val mediaEntity = runBlocking { mediaVM?.getMediaByMediaUrlSuspend(editorItem.text) }
                    if (mediaEntity == null){
                        editVi.insertImage(index, MediaEntity(url = ""))
                    }else{
                        editVi.insertImage(index, mediaEntity)
                    }
                }
                3 -> {
                    // A time badge needs the journal's date, so the item is skipped when there is
                    // no journal or its text is empty.
                    if (journal != null) {
                        if (editorItem.text.isNotEmpty()){
                            editVi.insertTimeBadge(index,
                                buildTimeBadgeText(journal.date,editorItem.text)
                            )
                        }
                    }

                }
            }
        }

    }
    // Clearing focus and hiding the cursor keeps the returned card from showing an active input
    // field.
    editVi.lastFocusEditText.run {
        this.clearFocus()
        this.isCursorVisible = false
    }
    return view
}

/**
 * Short accessors that keep the header code above readable.
 */
private val JournalEntity.localDate: LocalDate get() = getLocalDate()
private val JournalEntity.weekday: String get() = getWeekday()
private fun LocalDate.month(): Int = monthOfYear
private fun LocalDate.day(): Int = dayOfMonth

/**
 * Treats url as a local file path. decodeFile returns null for a missing or unreadable file, which
 * clears the image instead of throwing; an empty url leaves the current image in place.
 */
fun ImageView.loadImage(url: String) {
    if (url.isNotEmpty()) {
        try {
            val bitmap = BitmapFactory.decodeFile(PrivacyFile(url).absolutePath)
            this.setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

fun AppCompatActivity.addBackPressedCallback(onBackPressed: () -> Unit) {
    // Enabled from the start, so it replaces default back handling; registering with the activity
    // as lifecycle owner ties its removal to the activity's lifecycle.
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }
    onBackPressedDispatcher.addCallback(this, callback)
}

fun AppCompatActivity.handleBackPressed(onBackPressed: () -> Unit) = addBackPressedCallback(onBackPressed)

/**
 * Title is 17sp bold, message 14sp, both in text_color_normal; the OK label is bold theme_primary
 * and the cancel label plain.
 */
fun FragmentActivity.showMessageDialog(
    title: String = "提示！",
    message: String? = null,
    textPositive: String = "确定",
    callPositive: ((v: Any?) -> Any?)? = null,
    textNegative: String = "取消",
    callNegative: ((v: Any?) -> Any?)? = null,
    cancelable: Boolean = true,
) {
    val pop = MessageDialog.build()
    pop.setTitleTextInfo(createTextInfo(this, 17, R.color.text_color_normal, true))
    pop.setMessageTextInfo(createDefaultTextInfo(this, 14, R.color.text_color_normal, false))
    // Labels are set here and listeners are attached later with the other setOkButton and
    // setCancelButton overloads, so each button gets both text and action.
    pop.setOkButton(textPositive)
    pop.setOkTextInfo(createDefaultTextInfo(this, bold = true))
    pop.setCancelButton(textNegative)
    pop.setCancelTextInfo(createDefaultTextInfo(this))
    pop.setDialogLifecycleCallback(object : DialogLifecycleCallback<MessageDialog>() {})
    pop.setTitle(title)
        .setMessage(message)
        .setOkButton(OkClickListener(callPositive))
        .setCancelButton(CancelClickListener(callNegative))
        .setBackgroundColor(R.color.background_color_dark_gray.toColor(this))
        .setCancelable(cancelable)
        .show()
}

/**
 * Only the confirm action is supplied; the cancel button keeps its default label and a null
 * callback.
 */
fun FragmentActivity.showCommonDialog(title: String, message: String?, onConfirm: (v: Any?) -> Any?) =
    showMessageDialog(title, message, callPositive = onConfirm)

fun FragmentActivity.showLoginBottomDialog(
    iwxapi: IWXAPI,
    login: (message: String) -> Unit,
    viewModel: UserViewModel
) {
    // Bottom sheet hosting the login view with a 20dp corner radius, with touch interception
    // turned off.
    BottomDialog.build()
        .setCustomView(
            LoginDialogBinder(this, iwxapi, login, viewModel)
        )
        .setBackgroundColor(R.color.background_color_dark_gray.toColor(this))
        .setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics))
        .setAllowInterceptTouch(false)
        .show(this)
}
