package app.ui.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import app.data.ImportPayload
import app.ui.adapter.ItemClickCallback
import com.blankj.utilcode.util.c_2
import com.blankj.utilcode.util.e_2
import com.blankj.utilcode.util.s
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dylanc.longan.a_2
import com.dylanc.longan.b_2
import com.loper7.date_time_picker.controller.DateTimeController
import com.loper7.date_time_picker.number_picker.NumberPicker
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.db.entity.BioEntity
import tech.zenreren.life.ui.activity.BioSelfActivity
import tech.zenreren.life.ui.activity.MoreSettingsActivity
import tech.zenreren.life.ui.activity.UserInfoActivity
import tech.zenreren.life.ui.fragment.JournalFragment

/**
 * One object serves three callback roles. target must match the role used, or its cast throws
 * ClassCastException. kind only selects the activity-result branch.
 */
class UiCallback(
    private val target: Any,
    private val kind: Int
) : NumberPicker.OnValueChangeListener,
    ActivityResultCallback<Any?>,
    ItemClickCallback {

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        DateTimeController.a(target as DateTimeController, picker, oldVal, newVal)
    }

    /**
     * kind 1 expects a Uri from MoreSettingsActivity. Every other kind expects an ActivityResult
     * for JournalFragment.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            1 -> {
                val activity = target as MoreSettingsActivity
                val uri = result as Uri?
                if (uri != null) {
                    val file = s.c(uri)
                    try {
                        val json = c_2.a(file)
                        e_2.a().b(ImportPayload::class.java, json) as ImportPayload
                        ArrayList<Any>()
                        throw NullPointerException()
                    } catch (e: Exception) {
                        BaseBindingActivity.showMessage(activity, "\u5bfc\u5165\u6587\u4ef6\u683c\u5f0f\u9519\u8bef\uff01")
                        val message = e.message
                        val cause = e.cause
                        // first stack frame that is not skipped by the logger gives the tag
                        val element = Thread.currentThread().stackTrace.firstOrNull { !b_2.c(it) }
                        val tag = element?.let { b_2.a(it) }
                        // An empty tag is used when no stack frame qualifies.
                        b_2.d(6, message, tag ?: "", cause)
                    }
                }
            }
            else -> JournalFragment.handleResult(target as JournalFragment, result as ActivityResult)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as UserInfoActivity
        val entity = adapter.getItem(position) as BioEntity
        // The check is on localId, but id is what gets passed. A zero localId opens the screen
        // with no extras.
        if (entity.localId != 0L) {
            val bundle = bundleOf("self_bio_id" to entity.id)
            val intent = Intent(a_2.c(), BioSelfActivity::class.java).putExtras(bundle)
            activity.bioSelfLauncher.launch(intent)
        } else {
            val bundle = bundleOf()
            val intent = Intent(a_2.c(), BioSelfActivity::class.java).putExtras(bundle)
            activity.bioSelfLauncher.launch(intent)
        }
    }
}
