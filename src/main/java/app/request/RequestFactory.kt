package app.request

import android.graphics.Bitmap
import android.os.Build.VERSION.SDK_INT
import app.size.Dimension
import app.size.Size
import app.target.ViewTarget
import app.util.HardwareBitmapService
import app.util.HardwareBitmaps
import app.util.ImmutableHardwareBitmapService
import app.util.LimitedFileDescriptorHardwareBitmapService
import app.util.SystemCallbacks
import app.util.allowInexactSize
import app.util.isHardware
import app.util.resolveDrawable
import app.util.validTransformationConfigs
import coil.a_2
import coil.request.CachePolicy
import coil.request.NullRequestDataException
import coil.size.Scale

/**
 * This class is responsible for creating [Options] and [ErrorResult]s for [ImageRequest]s.
 */
class RequestFactory(val imageLoader: a_2, val sizeResolver: SystemCallbacks) {

    /**
     * Chosen once per factory. Below API 26, or when hardware bitmaps are disabled, the immutable
     * service gets false; API 26 and 27 get their own service; later APIs get true.
     */
    val hardwareBitmapPolicy: HardwareBitmapService = run {
        when {
            SDK_INT < 26 || HardwareBitmaps.isDisabled -> ImmutableHardwareBitmapService(false)
            SDK_INT == 26 || SDK_INT == 27 -> LimitedFileDescriptorHardwareBitmapService()
            else -> ImmutableHardwareBitmapService(true)
        }
    }

    /**
     * Convert [request] to an [Options] (parsed options collection).
     */
    fun createOptions(request: ImageRequest, size: Size): Options {
        // Keep the requested config only if it suits the transformations and, for a hardware config,
        // hardware bitmaps are allowed.
        val allowExplicitHardwareRequest = (request.transformations.isEmpty() || request.bitmapConfig in validTransformationConfigs) &&
                (!request.bitmapConfig.isHardware || request.isConfigValidForHardware(request.bitmapConfig) && hardwareBitmapPolicy.allowHardware(size))
        // Any rejected config becomes ARGB_8888, for example a hardware config requested with a
        // transformation whose config is not in validTransformationConfigs.
        val config = if (allowExplicitHardwareRequest) request.bitmapConfig else Bitmap.Config.ARGB_8888
        // While offline the network policy is DISABLED whatever the request asked for.
        val networkCachePolicy = if (sizeResolver.isOnline) request.networkCachePolicy else CachePolicy.DISABLED
        // RGB_565 is allowed only without transformations, and never when the config is ALPHA_8.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8

        // If either dimension is Undefined the scale is forced to FIT; request.scale applies only
        // when both are known.
        return Options(request.context, config, request.colorSpace, size,
            if (size.width == Dimension.Undefined || size.height == Dimension.Undefined) Scale.FIT else request.scale,
            request.allowInexactSize, allowRgb565, request.premultipliedAlpha, request.diskCacheKey, request.headers,
            request.tags, request.parameters, request.memoryCachePolicy, request.diskCachePolicy, networkCachePolicy)
    }

    companion object {

        /**
         * Return true if [config] is allowed to be used for a hardware bitmap.
         */
        fun ImageRequest.isConfigValidForHardware(config: Bitmap.Config): Boolean {
            // Non-hardware config - Ignore.
            if (!config.isHardware) return true

            // Fall back to a software config if the request disallows hardware bitmaps.
            if (!allowHardware) return false

            // Fall back to a software config if the image is being loaded into a view.
            val target = this.target
            // Non-view targets accept hardware configs.
            return if (target !is ViewTarget) {
                true
            } else {
                // Fall back to a software config if the view can't be made hardware-accessible.
                val view = target.view
                // A detached view reports itself as not hardware accelerated, so it passes here
                // and is judged only while attached.
                !view.isAttachedToWindow || view.isHardwareAccelerated
            }
        }

        /** Create an [ErrorResult] for [request]; a [NullRequestDataException] prefers the fallback drawable. */
        fun errorResult(request: ImageRequest, throwable: Throwable) = ErrorResult(
            drawable = if (throwable is NullRequestDataException) {
                // Missing data tries the fallback drawable first and then the error drawable; any
                // other failure uses only the error drawable.
                request.resolveDrawable(request.fallbackDrawable, request.fallbackResId, request.defaults.fallback)
                    ?: request.resolveDrawable(request.errorDrawable, request.errorResId, request.defaults.error)
            } else {
                request.resolveDrawable(request.errorDrawable, request.errorResId, request.defaults.error)
            },
            request = request,
            throwable = throwable)
    }
}
