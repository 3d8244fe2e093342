/*
 * Connects a remote bio API with local bio and media tables, and moves every call onto
 * ioDispatcher so callers need not switch threads themselves. Network methods hand the API
 * responses back unchanged. Database methods read and write BioEntity rows. When a server bio is
 * saved, each of its media items first gets a local row, and the resulting pairs of server id and
 * local id are stored with the bio. getBio chains these steps: it fetches the bio, copies it into
 * the database, then reads the stored row back.
 */
package tech.zenreren.life.repository

import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.aux.BioDao
import app.remote.api.BioApi
import tech.zenreren.life.db.dao.MediaDao
import tech.zenreren.life.db.entity.BioEntity
import tech.zenreren.life.db.entity.MediaEntity
import tech.zenreren.life.remote.request.BioRequestBody
import tech.zenreren.life.remote.response.ApiListResponse
import tech.zenreren.life.remote.response.ApiResponse
import tech.zenreren.life.remote.response.BioPublicBean
import tech.zenreren.life.remote.response.BioSelfResponse
import tech.zenreren.life.remote.response.MediaId
import tech.zenreren.life.remote.response.PersonResponse
import tech.zenreren.life.remote.response.UpdateResponse
import common.Clock

class BioRepository(
    private val api: BioApi,
    private val dao: BioDao,
    private val mediaDao: MediaDao,
    private val gson: Gson,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun fetchBioList(
        userId: String
    ): ApiListResponse<BioSelfResponse> {
        return withContext(ioDispatcher) {
            api.listBios(userId)
        }
    }

    suspend fun fetchPublicBioList(
        customId: String
    ): ApiListResponse<BioPublicBean> {
        return withContext(ioDispatcher) {
            api.listPublicStories(customId)
        }
    }

    suspend fun insertDB(
        event: BioSelfResponse
    ): Long{
        return withContext(ioDispatcher){
            // Each server media reuses its local id if a row with that id exists, or else inserts
            // a new MediaEntity and uses the value insert returns. For example, A stored with
            // local id 5 and B unseen give [MediaId(A,5), MediaId(B,newId)]. Null medias gives an
            // empty list.
            val mediaIdList = event.medias?.let {
                it.map { idBean ->
                    MediaId(
                        idBean.id,
                        if (mediaDao.existsById(idBean.id)) {
                            // A row that exists but whose local id lookup returns null is recorded
                            // with local id 0.
                            mediaDao.getLocalIdById(idBean.id) ?: 0L
                        } else {
                            mediaDao.insert(
                                MediaEntity(
                                    id = idBean.id,
                                    type = idBean.type,
                                    bindType = idBean.bindType ?: 0,
                                    expire = idBean.expire,
                                    createTime = idBean.createTime,
                                    updateTime = idBean.updateTime,
                                    articleId = idBean.articleId,
                                    intro = idBean.intro,
                                    url = idBean.url
                                )
                            )
                        }
                    )
                }
            } ?: emptyList()
            // Media rows are written before this call, so they are in the table whatever this
            // insert does. Its Long result goes back to the caller unchanged.
            dao.insertIgnore(
                BioEntity(
                    id = event.id,
                    type = event.type,
                    chapter = event.chapter,
                    privacy = event.privacy,
                    status = event.status,
                    createTime = event.createTime,
                    updateTime = event.updateTime,
                    publishTime = event.publishTime,
                    title = event.title,
                    content = event.content ?: "",
                    medias = ArrayList(mediaIdList)
                )
            )
        }
    }

    suspend fun delDB(event: BioEntity){
        withContext(ioDispatcher){
            dao.deleteEntity(event)
        }
    }

    /**
     * The timestamp is taken before the dispatcher switch. The row is flagged with that time
     * rather than removed, unlike delDB and delDBById. Flagged rows drop out of getNormalList but
     * still appear in getListFromDB.
     */
    suspend fun markDeleted(id: String){
        val time = Clock.now()
        withContext(ioDispatcher){
            dao.updateDeleteStatus(id, time,true)
        }
    }

    suspend fun delDBById(id: String){
        withContext(ioDispatcher){
            dao.deleteById(id)
        }
    }

    /**
     * Writes the whole entity through dao.insert, whereas updateDBByID writes only selected
     * columns by id.
     */
    suspend fun updateDB(event: BioEntity){
        withContext(ioDispatcher){
            dao.insert(event)
        }
    }

    suspend fun updateDBByID(event: BioSelfResponse) {
        withContext(ioDispatcher) {
            // Media ids are resolved the same way as in insertDB. Here, though, a null medias
            // stays null and is stored below as an empty string, while a present list is stored as
            // Gson JSON.
            val list = event.medias?.map {
                MediaId(
                    id = it.id,
                    localId = if (mediaDao.existsById(it.id)) {
                        mediaDao.getLocalIdById(it.id) ?: 0L
                    } else {
                        mediaDao.insert(
                            MediaEntity(
                                id = it.id,
                                type = it.type,
                                bindType = it.bindType ?: 0,
                                expire = it.expire,
                                createTime = it.createTime,
                                updateTime = it.updateTime,
                                articleId = it.articleId,
                                intro = it.intro,
                                url = it.url
                            )
                        )
                    }
                )
            }

            // Marks the row submitted and rewrites its server fields. Its create time and delete flag
            // are not passed.
            dao.updateAll(
                id = event.id,
                type = event.type,
                chapter = event.chapter,
                updateTime = event.updateTime,
                publishTime = event.publishTime,
                title = event.title,
                content = event.content ?: "",
                medias = list?.let { gson.toJson(it) } ?: "",
                status = event.status,
                privacy = event.privacy,
                isSubmit = true
            )
        }
    }

    /**
     * Stamps the current time and passes false in the last argument, while the server-driven paths
     * set the submit state to true.
     */
    suspend fun updateTitle(id: String, title: String){
        withContext(ioDispatcher){
            dao.updateTitle(id,title, Clock.now(), false)
        }
    }

    /**
     * Same pattern as updateTitle: the current time and false go with the new content.
     */
    suspend fun updateContent(id: String, content: String){
        withContext(ioDispatcher){
            dao.updateContent(id,content, Clock.now(), false)
        }
    }

    /**
     * Returns only the rows whose delete flag is false, so rows passed to markDeleted are left
     * out.
     */
    suspend fun getNormalList(): List<BioEntity>{
        return withContext(ioDispatcher){
            dao.getByDeleteStatus(false)
        }
    }

    suspend fun getListFromDB(): List<BioEntity>{
        return withContext(ioDispatcher){
            dao.getAll()
        }
    }

    suspend fun fetchBio(currentUserId: String, bioId: String): ApiResponse<BioSelfResponse>{
        return withContext(ioDispatcher){
            api.getBio(currentUserId, bioId)
        }
    }

    // Refreshes the local copy from the server when possible, then reads it from the database.
    suspend fun getBio(currentUserId: String, bioId: String): BioEntity?{
        // Network or parse failures from the fetch are swallowed here, so this falls through to
        // the local read and returns whatever is stored, possibly stale; a cancellation goes on.
        return withContext(ioDispatcher){
            runCatching {
                api.getBio(currentUserId, bioId)
            }.onFailure { if (it is CancellationException) throw it }.onSuccess { response ->
                if (response.isSuccess) {
                    // Only a successful response rewrites the row. If the response is
                    // unsuccessful, the stored row is kept as it was and is read below.
                    updateDBByID(response.data)
                }
            }
            // This read runs whether the fetch succeeded, failed or was rejected, so it returns
            // null only when no row for bioId is stored.
            dao.getById(bioId)
        }
    }

    suspend fun getDB(id: String): BioEntity?{
        return withContext(ioDispatcher){
            dao.getById(id)
        }
    }

    /**
     * Sets the submit state to true without changing any other column. The local edit methods pass
     * false instead.
     */
    suspend fun markSubmitStatus(id: String){
        withContext(ioDispatcher){
            dao.updateSubmitStatus(id, true)
        }
    }

    suspend fun fetchPersonProfile(customId: String): ApiResponse<PersonResponse>{
        return withContext(ioDispatcher){
            api.getProfile(customId)
        }
    }

    suspend fun fetchPublicBio(customId: String, bioId: String): ApiResponse<BioPublicBean>{
        return withContext(ioDispatcher){
            api.getStory(customId, bioId)
        }
    }

    /**
     * The return type is whatever api.createBio returns, passed through unchanged.
     */
    suspend fun createBio(
        userId: String,
        requestBody: BioRequestBody
    ) = withContext(ioDispatcher) {
        api.createBio(userId, requestBody)
    }

    /**
     * Deletes only on the server. The local row stays until delDB, delDBById or markDeleted is
     * called.
     */
    suspend fun delBio(userId: String,bioId: String) =
        withContext(ioDispatcher) {
            api.deleteBio(userId,bioId)
        }

    suspend fun updateBio(
        userId: String,
        bioId: String,
        requestBody: BioRequestBody
    ): ApiResponse<UpdateResponse> {
        return withContext(ioDispatcher) {
            api.updateBio(userId, bioId, requestBody)
        }
    }

    /**
     * Returns the single row the DAO's getSpecialType query yields, or null.
     */
    suspend fun getWill(): BioEntity?{
        return withContext(ioDispatcher){
            dao.getSpecialType()
        }
    }
}
