package app.request

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

/**
 * A class that holds the output image for a successful image request and the request parameters.
 */
class SuccessResult(
    /** The resulting image. */
    override val drawable: Drawable,

    /** The request that created this result. */
    override val request: ImageRequest,

    /** The data source that produced the image. */
    val dataSource: DataSource,

    /** The cache key for an image that was hit in the memory cache. */
    val memoryCacheKey: MemoryCache.Key?,

    /** The cache key for an image that was hit in the disk cache. */
    val diskCacheKey: String?,

    /** If the image is sampled (either spatially or through the bitmap config). */
    val isSampled: Boolean,

    /** If the placeholder was read from the memory cache. */
    val isPlaceholderCached: Boolean
) : ImageResult() {

    /**
     * All seven properties take part, so results differing only in cache keys or sampling are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessResult &&
                drawable == other.drawable &&
                request == other.request &&
                dataSource == other.dataSource &&
                memoryCacheKey == other.memoryCacheKey &&
                diskCacheKey == other.diskCacheKey &&
                isSampled == other.isSampled &&
                isPlaceholderCached == other.isPlaceholderCached
    }

    /**
     * Uses the same seven properties as equals, with a null key contributing 0; add a new property
     * to both or equal results may hash differently.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }
}
