/*
 * Wraps a remote media API and a local media DAO behind suspend functions that each switch to the
 * injected IO dispatcher, so the network or database call runs there whatever thread the caller is
 * on. Remote methods return the API response wrappers as they come, and any exception from the API
 * call propagates to the caller. Local methods read or write MediaEntity rows. Only delDBById
 * groups several writes into one database transaction. The class keeps no state of its own beyond
 * its injected collaborators.
 */
package tech.zenreren.life.repository

import androidx.room.withTransaction
import app.remote.api.MediaApi
import common.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import tech.zenreren.life.db.AppDataBase
import tech.zenreren.life.db.dao.MediaDao
import tech.zenreren.life.db.entity.MediaEntity
import tech.zenreren.life.remote.request.MediaRequestBody
import tech.zenreren.life.remote.response.ApiListResponse
import tech.zenreren.life.remote.response.ApiResponse
import tech.zenreren.life.remote.response.DelMediaResponse
import tech.zenreren.life.remote.response.MediaResponse

class MediaRepository(
    private val api: MediaApi,
    private val dao: MediaDao,
    private val appDataBase: AppDataBase,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun fetchMedias(userId: String): ApiListResponse<MediaResponse> {
        return withContext(ioDispatcher) {
            api.listMedia(userId)
        }
    }

    suspend fun getLocalAll(): List<MediaEntity> {
        return withContext(ioDispatcher) {
            dao.getAll()
        }
    }

    suspend fun getMedia(mediaId: String, articleId: String): ApiResponse<MediaEntity> {
        return withContext(ioDispatcher) {
            api.getMedia(mediaId, articleId)
        }
    }

    suspend fun delMedia(mediaId: String, articleId: String): ApiResponse<DelMediaResponse> {
        return withContext(ioDispatcher) {
            api.deleteMedia(mediaId, articleId)
        }
    }

    suspend fun createMedia(userId: String, mediaRequestBody: MediaRequestBody): ApiResponse<MediaResponse> {
        return withContext(ioDispatcher) {
            api.uploadMedia(userId, mediaRequestBody)
        }
    }

    suspend fun updateMedia(userId: String, mediaId: String, mediaRequestBody: MediaRequestBody): ApiResponse<MediaResponse> {
        return withContext(ioDispatcher) {
            api.updateMedia(userId, mediaId, mediaRequestBody)
        }
    }

    suspend fun getMediaById(mediaId: String): MediaEntity? {
        return withContext(ioDispatcher) {
            dao.getById(mediaId)
        }
    }

    suspend fun getMediaByLocalId(localId: String): MediaEntity? {
        return withContext(ioDispatcher) {
            dao.getByLocalId(localId)
        }
    }

    suspend fun updateDB(media: MediaEntity) {
        withContext(ioDispatcher) {
            dao.insertReplace(media)
        }
    }

    suspend fun insertAndGet(media: MediaEntity): MediaEntity? {
        return withContext(ioDispatcher) {
            dao.createAndGetNewMedia(media)
        }
    }

    /**
     * Both deletes share one transaction, so if removing the journal's reference throws, the media
     * row deletion is rolled back too. For example, type 2 with a journal id deletes only the
     * media row, and type 1 with a null journal id does the same. The database instance is
     * returned after the transaction completes.
     */
    suspend fun delDBById(mediaId: String, journalId: String?, type: Int): AppDataBase? {
        return withContext(ioDispatcher) {
            appDataBase.withTransaction {
                dao.deleteById(mediaId)

                // 类型为 1 时，同时从日记中移除该媒体
                if (journalId != null && type == 1) {
                    val journalDao = appDataBase.journalDao()
                    journalDao.deleteMedia(journalId, mediaId)
                }
            }
            appDataBase
        }
    }

    /**
     * Null intro and articleId are written as empty strings, so this path never stores null in
     * those columns. Expire and both timestamps are copied from the server response unchanged.
     */
    suspend fun updateById(media: MediaResponse) {
        withContext(ioDispatcher) {
            dao.updateArticle(
                media.id,
                media.intro ?: "",
                media.expire,
                media.updateTime,
                media.createTime,
                media.articleId ?: ""
            )
        }
    }

    suspend fun markSubmitStatus(mediaId: String, submitted: Boolean) {
        withContext(ioDispatcher) {
            dao.updateSubmitStatus(mediaId, submitted)
        }
    }

    /**
     * Each local edit stamps the current Clock time and passes false as the last DAO argument, and
     * updateExpire below does the same.
     */
    suspend fun updateIntro(mediaId: String, intro: String) {
        withContext(ioDispatcher) {
            dao.updateIntro(mediaId, intro, Clock.now(), false)
        }
    }

    suspend fun updateExpire(mediaId: String, expire: Int) {
        withContext(ioDispatcher) {
            dao.updateExpire(mediaId, expire, Clock.now(), false)
        }
    }
}
