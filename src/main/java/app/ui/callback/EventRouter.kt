/*
 * Routes UI callbacks to the screen passed as target, casting it to the type each callback
 * expects. Activity results branch on type: 3 refreshes the main screen's journals, 4 syncs the
 * lock switch from the cache, and any other value refreshes the user screen and saves picked
 * images. Refresh reloads the bio list, journal list clicks open the guide or a journal, and
 * banner clicks open the media viewer. Each cast throws if the target isn't the screen that
 * callback assumes.
 */
package app.ui.callback

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dylanc.longan.topActivity
import com.luck.picture.lib.basic.PictureSelector
import com.stx.xhb.androidx.XBanner
import tech.zenreren.life.remote.response.Journal
import tech.zenreren.life.ui.activity.JournalDetailActivity
import tech.zenreren.life.ui.activity.JournalGuideActivity
import tech.zenreren.life.ui.activity.MainActivity
import tech.zenreren.life.ui.activity.MediaDetailActivity
import tech.zenreren.life.ui.activity.MoreSettingsActivity
import tech.zenreren.life.ui.activity.UserInfoActivity
import tech.zenreren.life.ui.fragment.BioFragment
import tech.zenreren.life.ui.fragment.JournalFragment
import tech.zenreren.life.util.CacheUtil

class EventRouter(val target: Any, val type: Int) : XBanner.OnItemClickListener,
    ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    override fun onActivityResult(result: ActivityResult) {
        when(type){
            3 -> {
                val activity: MainActivity = target as MainActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    val action = result.data?.getStringExtra("account_action")
                    // Any account_action extra, whatever its value, triggers the refresh.
                    if (action != null) {
                        activity.refreshJournalFragment()
                    }
                }
            }
            4 -> {
                val activity = target as MoreSettingsActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    // Reads the current lock flag from CacheUtil rather than from the result's
                    // data.
                    activity.binding.itemFeedback.uiSwitch.isChecked = CacheUtil.isAppLocked
                }
            }
            else -> {
                val activity = target as UserInfoActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    val serverFlag = result.data?.getStringExtra("action")
                    if (serverFlag != null) {
                        // The refresh runs after a one-second delay posted on the list view.
                        activity.binding.recyclerView.postDelayed({ activity.refreshAfterAction() }, 1000)
                    }
                    // Picked media, if any, are each saved by real path, with both leading
                    // arguments zero.
                    val selectList = PictureSelector.obtainSelectorList(result.data)
                    if(selectList.size > 0) {
                        selectList.forEach { media ->
                            activity.viewModelLazy.value.saveLocalImage(0, 0, media.realPath)
                        }
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        val fragment: BioFragment = target as BioFragment
        fragment.viewModel.getPublicBioList()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment: JournalFragment = target as JournalFragment
        val type = adapter.getItemViewType(position)
        // View type 5 is the guide item.
        if (type == 5) {
            val extras =
                bundleOf("show_guide_hide_button" to true)
            // The guide opens with its hide button shown, and its result returns through the
            // fragment's launcher.
            fragment.resultLauncher.launch(Intent(topActivity, JournalGuideActivity::class.java).putExtras(extras))
        } else {
            // Signed-out users get the login dialog from the host MainActivity instead of the
            // detail screen.
            if (CacheUtil.user.isLogin) {
                val journal = adapter.getItem(position) as Journal
                val journalDate = journal.date
                val extras = bundleOf("self_journal_date" to journalDate)
                fragment.resultLauncher.launch(Intent(topActivity,JournalDetailActivity::class.java).putExtras(extras))
            } else {
                (fragment.requireActivity() as MainActivity).showLoginDialog()
            }
        }
    }

    /**
     * The banner's model and view are ignored, and only the position is forwarded.
     */
    override fun onItemClick(banner: XBanner, model: Any, view: View, position: Int) = onItemClick(position)

    fun onItemClick(position: Int) {
        val activity: JournalDetailActivity = target as JournalDetailActivity
        val journalDateStr = activity.journalDate
        // An out-of-range position gives a null current id rather than throwing.
        val selectedImage = activity.mediaList.getOrNull(position)

        // With three media and position 1, for example, all three ids are sent and the second
        // one's id becomes the current id.
        val mediaIds = activity.mediaList.map { media ->
            media.id
        }.toTypedArray()

        val args: Array<Pair<String, Any?>> = arrayOf(
            "self_media_type" to 1,
            "self_journal_date" to journalDateStr,
            "self_media_current_id" to selectedImage?.id,
            "self_media_ids" to mediaIds,
        )

        // bundleOf stores each pair by its value's type, so a null current id goes in as a null
        // entry.
        val bundle = bundleOf(*args)
        with(Intent(topActivity, MediaDetailActivity::class.java).putExtras(bundle)) {
            activity.mediaPickerLauncher.launch(this)
        }
    }
}
