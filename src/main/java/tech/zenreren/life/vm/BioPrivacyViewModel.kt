/*
 * Backs a biography privacy screen by exposing LiveData holders that coroutines in viewModelScope
 * fill from BioRepository, and by pairing local database edits with WorkManager jobs. Deletes and
 * full updates change the local row first, then enqueue a worker keyed by the bio id, while title
 * and content edits only touch the repository. Exporting takes the list from getListFromDB, strips
 * $$...$$ markers, formats it as numbered text or a JSON list, writes it into the public Downloads
 * directory and reports the outcome on the "hint-message" FlowBus channel.
 */
package tech.zenreren.life.vm

import android.content.Context
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import common.Clock
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList
import java.util.regex.Pattern
import tech.zenreren.life.bus.FlowBus
import tech.zenreren.life.db.entity.BioEntity
import tech.zenreren.life.remote.ExportBioBody
import tech.zenreren.life.repository.BioRepository
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.util.buildOneTimeWorkRequest
import tech.zenreren.life.worker.DelBioWorker
import tech.zenreren.life.worker.UpdateBioWorker

class BioPrivacyViewModel(
    val repository: BioRepository,
    val context: Context
) : ViewModel() {
    /**
     * Each holder is created on first access; getBio, getWill and getNormalListFromDB write bio,
     * willBio and bioList, while bioPrivacy and bioType are never written in this class.
     */
    val bio by lazy {
        MutableLiveData<BioEntity?>()
    }

    val willBio by lazy {
        MutableLiveData<BioEntity?>()
    }

    val bioList by lazy {
        MutableLiveData<List<BioEntity?>?>()
    }

    val bioPrivacy by lazy {
        MutableLiveData<Int?>()
    }

    val bioType by lazy {
        MutableLiveData<Int?>()
    }

    /**
     * An id containing a hyphen takes the markDeleted path and queues no worker. Any other id goes
     * through delDBById, and a DelBioWorker carrying the id under key "id" is enqueued only if
     * that call succeeds. runCatching swallows failures, so nothing is reported.
     */
    fun delDBById(bid: String) {
        var isRemoteDelete = true
        if (bid.contains("-")) {
            isRemoteDelete = false
        }
        viewModelScope.launch {
            kotlin.runCatching {
                if (isRemoteDelete) {
                    repository.delDBById(bid)
                } else {
                    repository.markDeleted(bid)
                }
            }.onSuccess {
                if (!isRemoteDelete) {
                    return@onSuccess
                }
                WorkManager.getInstance(context).enqueue(
                    buildOneTimeWorkRequest(
                        DelBioWorker::class.java,
                        Data.Builder().putString("id", bid).build(),
                    )
                )

            }
        }
    }

    /**
     * Type 0 writes export_bio.txt, type 1 writes export_bio.json, and type 2 returns after
     * cleaning without writing anything.
     */
    fun exportAllBios(type: Int) {
        var str = ""
        viewModelScope.launch {
            val list: List<BioEntity> = repository.getListFromDB()
            val arrayList = ArrayList<BioEntity>()
            // Strip $$...$$ markers from the content before exporting
            list.forEach {
                if (it.content == null) {
                    str = ""
                } else {
                    // Removes tokens of letters, digits and hyphens wrapped in double dollar
                    // signs, so "a $$x-1$$ b" becomes "a  b"; a null content becomes an empty
                    // string instead.
                    val compile: Pattern = Pattern.compile("\\$\\$[a-zA-Z0-9-]+\\$\\$")
                    val content: String = it.content!!
                    str = compile.matcher(content).replaceAll("")
                }
                // The cleaned text overwrites content on the entity objects themselves, and this
                // method never saves them back.
                it.content = str
                arrayList.add(it)
            }
            // Every item is added above, so this branch is taken only when the repository returned
            // an empty list.
            if (arrayList.isEmpty()) {
                FlowBus.getBus("hint-message").post(
                    this,
                    "没有自传记录！"
                )
                return@launch
            }
            val state = Environment.getExternalStorageState()
            // When storage is not mounted the directory is null, so path starts from an empty
            // string and the file path becomes "/export_bio.txt" or "/export_bio.json".
            val externalStoragePublicDirectory: File? = if ("mounted" == state) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            } else {
                null
            }
            var path = (externalStoragePublicDirectory?.absolutePath ?: "")
            var data = ""
            when (type) {
                0 -> {
                    path = "$path/export_bio.txt"
                    val dataList = ArrayList<String>()
                    var i = 0
                    for (item in arrayList) {
                        i += 1
                        // i is incremented before use, so the header shows i - 1: the first item
                        // is numbered 0 and the second 1.
                        dataList.add("第${i - 1}篇\n${item.title}\n${item.content}")
                    }
                    data = dataList.joinToString("\n\n")
                }
                1 -> {
                    path = "$path/export_bio.json"
                    val exportBioBodyList = ArrayList<ExportBioBody>()
                    for (item in arrayList) {
                        exportBioBodyList.add(ExportBioBody(content = item.content, title = item.title))
                    }
                    data = GsonUtils.toJson(
                        exportBioBodyList,
                        GsonUtils.getListType(ExportBioBody::class.java)
                    )

                }
                2 -> {
                    return@launch
                }

            }
            // The boolean from writeFileFromString picks either the success message, which
            // includes the full path, or the failure message.
            FlowBus.getBus("hint-message").post(
                this,
                if (FileIOUtils.writeFileFromString(path, data)) "已导出至：$path！" else "导出失败！"
            )
        }
    }

    fun getBio(bid: String) {
        viewModelScope.launch {
            val uid: String =
                CacheUtil.user.uid
            // The lookup is scoped to the cached user's uid; a null result leaves any earlier bio
            // value unchanged.
            val bio: BioEntity? = repository.getBio(uid, bid)
            if (bio == null) {
                return@launch
            }
            this@BioPrivacyViewModel.bio.value = bio
        }
    }

    fun getNormalListFromDB() {
        viewModelScope.launch {
            bioList.value = repository.getNormalList()
        }
    }

    fun getWill() {
        viewModelScope.launch {
            val will = repository.getWill()
            // As in getBio, a missing will keeps the previous willBio value rather than posting
            // null.
            if (will == null) {
                return@launch
            }
            willBio.value = will
        }
    }

    fun updateContent(id: String, content: String?) {
        viewModelScope.launch {
            // A null content is stored as an empty string.
            repository.updateContent(id, content.orEmpty())
        }
    }

    fun updateLocalBio(bio: BioEntity) {
        viewModelScope.launch {
            // The timestamp is set before the row is saved, so the stored row carries the new
            // update time.
            bio.updateTime = Clock.now()
            repository.updateDB(bio)

            // Input data carries only the id, and the CONNECTED constraint holds the request until
            // a network is available.
            WorkManager.getInstance(context).enqueue(
                OneTimeWorkRequest.Builder(UpdateBioWorker::class.java).apply {
                    setInputData(
                        Data.Builder()
                            .putString("id", bio.id)
                            .build()
                    )
                }.setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                ).build()
            )

        }
    }

    fun updateTitle(id: String, title: String) {
        viewModelScope.launch {
            // Only the repository is updated here; unlike updateLocalBio, no worker is queued.
            repository.updateTitle(id, title)
        }
    }


}
