/*
 * Keeps one journal entry for a detail screen and passes edits, resets and exports on to
 * JournalRepository. Every call runs in viewModelScope. loadJournal publishes the entry through
 * LiveData. resetJournal resets the local copy, then hands the date to a background
 * UpdateJournalWorker. exportAllJournals writes all local entries to a file under Downloads and
 * reports the outcome on the FlowBus "hint-message" channel.
 */
package tech.zenreren.life.vm

import android.content.Context
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.WorkManager
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.launch
import tech.zenreren.life.bus.FlowBus
import tech.zenreren.life.db.entity.JournalEntity
import tech.zenreren.life.remote.ExportJournalBody
import tech.zenreren.life.remote.response.MediaId
import tech.zenreren.life.repository.JournalRepository
import tech.zenreren.life.util.buildOneTimeWorkRequest
import tech.zenreren.life.worker.UpdateJournalWorker

class JournalDetailViewModel(
    private val repository: JournalRepository,
    private val context: Context
) : ViewModel() {
    /**
     * The public journal property is this same MutableLiveData object, so code outside the view
     * model can also set it.
     */
    private val _journal by lazy { MutableLiveData<JournalEntity>() }
    val journal: MutableLiveData<JournalEntity> = _journal


    fun loadJournal(date: String) {
        viewModelScope.launch {
            // A null result leaves the current value unchanged.
            repository.getFromDate(date)?.let {
                _journal.value = it
            }
        }
    }

    fun resetJournal(date: String) {
        viewModelScope.launch {
            // The worker is enqueued only if resetLocal does not throw; a failure is dropped and
            // shows no message.
            runCatching {
                repository.resetLocal(date)
            }.onSuccess {
                WorkManager.getInstance(context)
                    .enqueue(
                        buildOneTimeWorkRequest(
                            UpdateJournalWorker::class.java,
                            Data.Builder()
                                .putString("date", date)
                                .build(),
                            false
                        )
                    )
            }
        }
    }

    /**
     * Null content is stored as an empty string.
     */
    fun updateContent(id: Long, date: String, content: String?) {
        viewModelScope.launch {
            repository.updateContent(date, content.orEmpty(), id)
        }
    }

    /**
     * A null media list is stored as an empty list.
     */
    fun updateMedias(date: String, medias: ArrayList<MediaId>?) {
        viewModelScope.launch {
            repository.updateMedias(date, medias.orEmpty())
        }
    }

    fun exportAllJournals(format: Int) {
        viewModelScope.launch {
            val list = repository.getAllLocal()
            // With no entries, only a hint is posted and no file is written.
            if (list.isEmpty()) {
                FlowBus.with<String>("hint-message").post(this, "没有日记记录！")
                return@launch
            }
            val isExternalStorageReady =
                Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
            // When external storage is not mounted, the prefix is empty, so the path becomes just
            // "/export_journal.txt" or "/export_journal.json".
            val pathBuilder =
                StringBuilder(
                    (if (isExternalStorageReady) Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    ) else null)?.absolutePath ?: ""
                )
            // 0: plain text, 1: JSON, 2: nothing to export; any other value writes empty content
            val content = when (format) {
                0 -> {
                    pathBuilder.append("/export_journal.txt")
                    // Example: entries (d1, c1) and (d2, c2) give "d1\nc1\n\nd2\nc2".
                    list.joinToString(separator = "\n\n") {
                        "${it.date}\n${it.content}"
                    }
                }

                1 -> {
                    pathBuilder.append("/export_journal.json")
                    // The list is written as a JSON array of date/content objects.
                    GsonUtils.toJson(
                        list.map {
                            ExportJournalBody(
                                it.date,
                                it.content
                            )
                        },
                        GsonUtils.getListType(ExportJournalBody::class.java)
                    )
                }

                2 -> return@launch

                else -> ""
            }
            // On success the message includes the full file path.
            FlowBus.with<String>("hint-message").post(this,
                if (FileIOUtils.writeFileFromString(pathBuilder.toString(), content)) "已导出至：$pathBuilder！" else "导出失败！")
        }
    }
}
