/*
 * Downloads and caches images on disk, and builds the style for the picture selector screen.
 * saveToLocal derives a file name from the URL and returns the cached PNG under imagesDirectory
 * when it exists. Otherwise it fetches a Bitmap through getImageBitmapByUrl and writes it with
 * ImageUtils. getImageBitmapByUrl loads through Coil's shared image loader and, unless the result
 * is already a BitmapDrawable, renders the drawable onto a new bitmap. createPictureSelectorStyle
 * fills three sub-styles and attaches them to one PictureSelectorStyle.
 */
package tech.zenreren.life.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import com.dylanc.longan.logError
import com.luck.picture.lib.R
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import kotlin.math.roundToInt
import tech.zenreren.life.base.BaseBindingActivity

/**
 * 把图片保存到本地，同时返回本地路径
 */
suspend fun Context.saveToLocal(url: String): String? {
    // Returns null unless the URL has both a query and a path separator. Past this check the
    // function returns a String, either the path or an empty string, never null.
    if (!url.contains('?') || url.contains('/').not()) return null
    val split = url.split('?')
    val last = split[0].split('/').last()
    val name: String = if (last.contains("%2B")) {
        last.split("%2B")[1]
    } else {
        last
    }
    val path = "$imagesDirectory/$name.png"
    var filePath: String = ""
    logE(path)
    // A file already at the path is returned as is, without being checked against the URL, so two
    // URLs ending in the same name share one cache file.
    val exists: Boolean = FileUtils.isFileExists(path)
    if (exists) {
        filePath = path
    } else {
        logE("本地不存在")
        val imageBitmapByUrl = getImageBitmapByUrl(url)
        if (imageBitmapByUrl != null) {
            val saved: Boolean =
                ImageUtils.save(imageBitmapByUrl, FileUtils.getFileByPath(path), Bitmap.CompressFormat.PNG)
            // A failed download leaves filePath empty, and a failed save resets it to empty.
            filePath = if (saved) path else ""
        }
    }
    return filePath
}


/**
 * 由 URL 取得图片 Bitmap
 *
 * @param url 图片 URL
 * @return 返回成功后的 Bitmap 图像
 */
suspend fun Context.getImageBitmapByUrl(url: String?): Bitmap? {
    val imageLoader = Coil.imageLoader(this)
    val request = ImageRequest.Builder(this)
        .data(url)
        .allowHardware(false)
        .build()
    val drawable = imageLoader.execute(request).drawable

    if (drawable == null) return null

    // Coil usually returns a BitmapDrawable, and its own bitmap is handed back directly.
    if (drawable is BitmapDrawable && drawable.bitmap != null) {
        return drawable.bitmap
    }

    // Other drawables are rasterised at their intrinsic size. ARGB_8888 keeps transparency, while
    // fully opaque drawables use RGB_565 at half the memory per pixel.
    val finalBitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
        Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
    } else {
        // 没有固有尺寸时使用 1x1 的图
        Bitmap.createBitmap(
            1,
            1,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
    }
    val canvas = Canvas(finalBitmap)
    // The bounds must match the canvas, or the drawable would draw at its previous bounds and
    // could leave the bitmap partly or wholly blank.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)

    return finalBitmap
}


/**
 * 创建图片选择器样式
 */
fun createPictureSelectorStyle(context: BaseBindingActivity<*>): PictureSelectorStyle {
    val selectorStyle = PictureSelectorStyle()
    val mainStyle = SelectMainStyle()

    mainStyle.setSelectNumberStyle(true)
    mainStyle.setPreviewSelectNumberStyle(false)
    mainStyle.setPreviewDisplaySelectGallery(true)
    mainStyle.setSelectBackground(R.drawable.ps_default_num_selector)
    mainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector)
    mainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg)
    mainStyle.setSelectNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e))
    mainStyle.setSelectNormalText(context.getString(R.string.ps_send))
    mainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg)
    // Converted with the system display metrics rather than the activity's, so 52dp at a density
    // of 3.0 becomes 156 pixels.
    mainStyle.setAdapterPreviewGalleryItemSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        52f, Resources.getSystem().displayMetrics).roundToInt())
    mainStyle.setPreviewSelectText(context.getString(R.string.ps_select))
    mainStyle.setPreviewSelectTextSize(14)
    mainStyle.setPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white))
    mainStyle.setPreviewSelectMarginRight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        6f, Resources.getSystem().displayMetrics).roundToInt())
    mainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg)
    mainStyle.setSelectText(context.getString(R.string.ps_send_num))
    mainStyle.setSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_white))
    mainStyle.setMainListBackgroundColor(ContextCompat.getColor(context,
        R.color.ps_color_black))
    mainStyle.setCompleteSelectRelativeTop(true)
    mainStyle.setPreviewSelectRelativeBottom(true)
    mainStyle.setAdapterItemIncludeEdge(false)

    // 标题栏样式
    val windowStyle = TitleBarStyle()
    windowStyle.setHideCancelButton(true)
    windowStyle.setAlbumTitleRelativeLeft(true)
    windowStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg)
    windowStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow)
    windowStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back)

    // 底部导航栏样式
    val bottomNavBarStyle = BottomNavBarStyle()
    bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(context,
        R.color.ps_color_half_grey))
    bottomNavBarStyle.setBottomPreviewNormalText(context.getString(R.string.ps_preview))
    bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_9b))
    bottomNavBarStyle.setBottomPreviewNormalTextSize(16)
    bottomNavBarStyle.setCompleteCountTips(false)
    bottomNavBarStyle.setBottomPreviewSelectText(context.getString(R.string.ps_preview_num))
    bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context,
        R.color.ps_color_white))

    selectorStyle.setTitleBarStyle(windowStyle)
    selectorStyle.setBottomBarStyle(bottomNavBarStyle)
    selectorStyle.setSelectMainStyle(mainStyle)

    return selectorStyle
}


/**
 * This top-level value is computed once, when this file's class is first loaded. If filesDir is
 * null, the directory becomes /Images.
 */
val imagesDirectory: String = buildString {
    append(Utils.getApp().filesDir?.absolutePath ?: "")
    append("/Images")
}

/** The form the workers and view models call. */
@JvmName("saveToLocalOf")
suspend fun saveToLocal(context: Context, url: String): String? = context.saveToLocal(url)

/**
 * Private shorthand for logError, used by saveToLocal.
 */
private fun logE(message: Any?) = logError(message)
