package tech.zenreren.life.repository

import android.content.Context
import app.remote.api.JournalApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import tech.zenreren.life.db.dao.JournalDao
import tech.zenreren.life.db.dao.MediaDao
import tech.zenreren.life.db.entity.JournalEntity
import tech.zenreren.life.db.entity.MediaEntity
import tech.zenreren.life.remote.request.JournalRequestBody
import tech.zenreren.life.remote.response.ApiListResponse
import tech.zenreren.life.remote.response.JournalResponse
import tech.zenreren.life.remote.response.MediaId
import com.google.gson.Gson
import common.Clock

/**
 * 封装对于日志的所有网络操作和本地数据库操作
 * 隐藏操作的细节
 */
class JournalRepository(
	private val api: JournalApi,
	private val dao: JournalDao,
	private val mediaDao: MediaDao,
	private val gson: Gson,
	context: Context,
	private val ioDispatcher: CoroutineDispatcher
) {
	/////////////////////////
	// API Call Method
	/////////////////////////

	/**
	 * 拉取远程日志, 获取最近一段时间的日志
	 * @param start 开始日期
	 * @param end 结束日
	 * @return 日志列表
	 */
	suspend fun fetchNet(userId: String, start: String, end: String): ApiListResponse<JournalResponse>{
		// The request runs on the injected ioDispatcher, not on the caller's dispatcher.
		return withContext(ioDispatcher) { api.listJournals(userId, start, end) }
	}

	/**
	 * 获取最后日志日期
	 * @return 日期
	 */
	suspend fun getLatestDate(): String? = withContext(ioDispatcher) {
		dao.getLatestDate()
	}

	/**
	 * 从API获取本日过往
	 * @return API响应结果
	 */
	suspend fun fetchPastToday(date: String)
			: ApiListResponse<JournalResponse> = withContext(ioDispatcher) { api.getPreviousToday(date) }

	/////////////////////////
	// Api Local Method
	/////////////////////////

	/**
	 * 查询所有日志(含本地未提交的)
	 * @return 日志列表
	 */
	suspend fun getAllLocal(): List<JournalEntity> = withContext(ioDispatcher) { dao.getAllWithContent() }

	/**
	 * 查询所有未提交的日志
	 * @return 日志列表
	 */
	suspend fun getLocalNotSubmit(): List<JournalEntity> = withContext(ioDispatcher) { dao.getBySubmitStatus(false)  }

	/**
	 * 从日志数据表获取本日日志实例
	 * @param date 日期
	 */
	suspend fun getFromDate(date: String): JournalEntity? = withContext(ioDispatcher) { dao.getByDate(date) }

	/**
	 * 从日志数据表获取日期范围内的日志实例
	 * @param start 开始时间
	 * @param end 结束时间
	 */
	suspend fun getLocal(start: String, end: String): List<JournalEntity> = withContext(ioDispatcher) { dao.getByDateRange(start, end) }

	/**
	 * 初始化本地数据库内容(空日志)
	 * @param date 日期
	 */
	suspend fun initLocal(date: String) {
		// Inserts an entity built from the date alone, before any content or media exist.
		withContext(ioDispatcher) { dao.insert(JournalEntity(date)) }
	}

	/**
	 * 将远端生成对象的内容更新到本地数据库, 远衔接, 更新yy更新时间
	 * @param journal 远程日志
	 */
	suspend fun updateLocalByNet(journal: JournalResponse) {
		withContext(ioDispatcher) {
			// An empty remote media list skips every media query and stores an empty list.
			val medias = when {
				journal.medias.isEmpty() -> emptyList()
				else -> journal.medias.map { media ->
					MediaId(
						id = media.id,
						// 已存在的多媒体沿用本地 id, 否则插入后取新 id
						localId = when{
							// A media id already stored locally reuses its local id, falling back
							// to 0 if the lookup returns null. Otherwise the media is inserted and
							// the value returned by insert becomes the local id, so each remote
							// media ends up paired with a local id.
							mediaDao.existsById(media.id) -> mediaDao.getLocalIdById(media.id) ?: 0L
							else -> mediaDao.insert(media.run {
								// A missing bindType is stored as 0.
								MediaEntity(
									type = type,
									bindType = bindType ?: 0,
									id = id,
									expire = expire,
									createTime = createTime,
									updateTime = updateTime,
									articleId = articleId,
									intro = intro,
									url = url
								)
							})
						}
					)
				}
			}
			// Writing the remote id, content and media list here also sets submitStatus to true,
			// so this journal no longer appears in getLocalNotSubmit().
			dao.updateFields(
				date = journal.date,
				updateTime = journal.updateTime,
				id = journal.id,
				content = journal.content,
				medias = gson.toJson(medias),
				isSubmit = true
			)
		}
	}

	/**
	 * 更新本地日志项到数据库
	 * @param item 日志实例
	 */
	suspend fun updateLocal(item: JournalEntity) = withContext(ioDispatcher) { dao.update(item) }

	/**
	 * 更新本地日志项内容
	 * @param date 日期
	 * @param content 内容
	 */
	suspend fun updateContent(date: String, content: String, updateTime: Long) {
		withContext(ioDispatcher) {
			dao.updateContent(date, content, updateTime, false)
		}
	}

	/**
	 * 更新本地日志项
	 * @param date 日期
	 * @param medias 多媒体列表
	 */
	suspend fun updateMedias(date: String, medias: List<MediaId>) {
		withContext(ioDispatcher) {
			// The update time comes from Clock here. updateContent, by contrast, uses the time its
			// caller passes in.
			dao.updateMedias(
				date,
				gson.toJson(medias),
				Clock.currentTime(),
				false
			)
		}
	}

	/**
	 * 更新本地日志项
	 * @param date 日期
	 */
	suspend fun resetLocal(date: String) {
		withContext(ioDispatcher) {
			// Clearing content also stamps the current time as the update time.
			dao.clearContent(date, Clock.currentTime(), false)
		}
	}

	////////////////////////
	// Api Remote Method
	////////////////////////

	/**
	 * 更新远程日志
	 * @param req 上传的请求包
	 */
	suspend fun updateNet(userId: String, date: String, req: JournalRequestBody) = withContext(ioDispatcher) {
		api.updateJournal(userId, date, req)
	}
}
