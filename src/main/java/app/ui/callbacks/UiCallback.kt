/*
 * One object serves as both an activity-result callback and a list item listener, and it casts its
 * target to the concrete activity each path needs. For result kind 1 it reads the JSON file behind
 * the picked Uri into an ImportPayload and writes the entries into the journal view model day by
 * day. A parse failure shows an error message and logs it. An item click opens the bio screen,
 * passing the item's id only when it has a local id.
 */
package app.ui.callbacks

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import app.data.ImportPayload
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dylanc.longan.isIgnorable
import com.dylanc.longan.log
import com.dylanc.longan.simpleClassName
import com.dylanc.longan.topActivity
import common.Clock
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.db.entity.BioEntity
import tech.zenreren.life.ui.activity.BioSelfActivity
import tech.zenreren.life.ui.activity.MoreSettingsActivity
import tech.zenreren.life.ui.activity.UserInfoActivity

/**
 * target must be a MoreSettingsActivity for kind 1 results and a UserInfoActivity for item clicks,
 * or the casts throw ClassCastException.
 */
class UiCallback(
    private val target: Any,
    private val kind: Int
) : ActivityResultCallback<Any?>,
    OnItemClickListener {

    override fun onActivityResult(result: Any?) {
        // Any kind other than 1 does nothing with the result.
        when (kind) {
            1 -> {
                val activity = target as MoreSettingsActivity
                val uri = result as Uri?
                if (uri != null) {
                    val file = UriUtils.uri2File(uri)
                    try {
                        val json = FileIOUtils.readFile2String(file)
                        // The !! on entries throws when the file has no entries, and that falls
                        // into the catch below like any other format error.
                        val payload = GsonUtils.getGson().fromJson(json, ImportPayload::class.java) as ImportPayload
                        // The entries go to the days they were written on, several of a day line by line,
                        // each day stored as a local edit so that it is synced.
                        payload.entries!!.groupBy { it.day() }.forEach { (day, entries) ->
                            activity.journalViewModelLazy.updateContent(Clock.now(), day, entries.joinToString("\n") { it.text.orEmpty() })
                        }
                    } catch (e: Exception) {
                        // This shows a fixed error string to the user before logging.
                        BaseBindingActivity.showMessage(activity, "\u5bfc\u5165\u6587\u4ef6\u683c\u5f0f\u9519\u8bef\uff01")
                        val message = e.message
                        val cause = e.cause
                        // first stack frame that is not skipped by the logger gives the tag
                        val element = Thread.currentThread().stackTrace.firstOrNull { !it.isIgnorable }
                        val tag = element?.let { it.simpleClassName }
                        // An empty tag is used when every frame is skipped.
                        log(Log.ERROR, tag ?: "", message, cause)
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as UserInfoActivity
        val entity = adapter.getItem(position) as BioEntity
        // A nonzero localId opens the existing bio by its id under "self_bio_id", and otherwise
        // the screen starts with an empty bundle.
        if (entity.localId != 0L) {
            val bundle = bundleOf("self_bio_id" to entity.id)
            val intent = Intent(topActivity, BioSelfActivity::class.java).putExtras(bundle)
            // The screen's result comes back through the activity's bioSelfLauncher.
            activity.bioSelfLauncher.launch(intent)
        } else {
            val bundle = bundleOf()
            val intent = Intent(topActivity, BioSelfActivity::class.java).putExtras(bundle)
            activity.bioSelfLauncher.launch(intent)
        }
    }
}
