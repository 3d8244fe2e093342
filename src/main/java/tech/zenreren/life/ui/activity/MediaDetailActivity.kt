/*
 * Shows a swipeable detail view of several media entries and lets the user edit the selected one's
 * description, change its expiry, or delete it. Each id passed in the intent is looked up through
 * the view model, and every entity that comes back through getMedia() is merged into mediaList and
 * pushed to the pager adapter. currentPosition follows the pager and decides which entry the text
 * watcher, the expiry observer and the delete button act on. On back press, update work is queued
 * for every loaded entry whose id has no '-', and the activity finishes with a result.
 */
package tech.zenreren.life.ui.activity

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Data
import androidx.work.WorkManager
import coil.load
import com.blankj.utilcode.util.ScreenUtils
import com.dylanc.longan.doOnClick
import com.dylanc.longan.dp
import com.dylanc.longan.finishWithResult
import com.dylanc.longan.intentExtras
import com.dylanc.longan.logError
import com.dylanc.longan.safeIntentExtras
import com.gyf.immersionbar.ktx.immersionBar
import common.toLocalDate
import dagger.hilt.android.AndroidEntryPoint
import tech.zenreren.life.R
import tech.zenreren.life.databinding.ActivityMediaDetailBinding
import tech.zenreren.life.db.entity.MediaEntity
import tech.zenreren.life.ui.adapter.MediaPagerAdapter
import tech.zenreren.life.ui.widget.MediaExpirePopUp
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.util.buildOneTimeWorker
import tech.zenreren.life.util.handleBackPressed
import tech.zenreren.life.util.showCommonDialog
import tech.zenreren.life.util.visi
import tech.zenreren.life.vm.MediaViewModel
import tech.zenreren.life.worker.UpdateMediaWorker
import window.setupWindow

@AndroidEntryPoint
class MediaDetailActivity : Hilt_MediaDetailActivity<ActivityMediaDetailBinding>(ActivityMediaDetailBinding::inflate){

    companion object {
        private const val DEFAULT_INDEX = 0  // 默认当前页索引
    }

    private val viewModel by viewModels<MediaViewModel>()

    private val mediaType by safeIntentExtras<Int>("self_media_type")
    /**
     * Nullable extra; when absent, the date texts are left untouched.
     */
    private val journalDate by intentExtras<String>("self_journal_date")
    private val bioTitle by intentExtras<String>("self_bio_title")
    private val currentMediaId by safeIntentExtras<String>("self_media_current_id")
    private val mediaIds by safeIntentExtras<Array<String>>("self_media_ids")


    /**
     * Grows as lookups return; kept deduplicated by id and ordered by position in mediaIds.
     */
    private val mediaList by lazy { ArrayList<MediaEntity>() }
    /**
     * Only onPageSelected sets this, so it stays DEFAULT_INDEX until the pager first reports a
     * page.
     */
    private var currentPosition: Int = DEFAULT_INDEX


    private val mediaPagerAdapter : MediaPagerAdapter by lazy {
        MediaPagerAdapter()
    }

    /**
     * Built lazily with the view model so that choices made in the popup can reach it.
     */
    private val expirePopUp: MediaExpirePopUp by lazy {
        MediaExpirePopUp(this, viewModel)
    }




    override fun initView() {
        immersionBar {
            autoDarkModeEnable(false)
        }

        setupWindow(this)

        logError(mediaType)
        logError(journalDate)
        logError(bioTitle)
        logError(currentMediaId)


        mediaIds.forEach {
            logError(it)
            // One request per id; each answer arrives separately in the getMedia() observer in
            // initData.
            viewModel.getMediaById(it)
        }

        binding.apply {
            // Type 1 shows the date view; type 2 shows the bio info and the period button instead.
            dateView.visi(mediaType == 1)
            bioInfoView.visi(mediaType == 2)

            journalDate?.let {
                it.toLocalDate().apply {
                    monthText.text = "${this.monthOfYear}月"
                    yearText.text = this.year.toString()
                    dayText.text = this.dayOfMonth.toString()
                }
            }

            val userLocal = CacheUtil.user
            userName.text = userLocal.name.ifEmpty { "佚名" }
            userAvatar.load(userLocal.avatar) {
                val avatarSize = 50.dp.toInt()
                size(avatarSize, avatarSize)
                placeholder(R.mipmap.img_avatar)
            }
            bioTitle?.let {
                titleText.text = it.ifEmpty { "未填写标题" }
            }

            imageDesc.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // onPageSelected also sets this field's text, which fires this callback.
                    // Because currentPosition is updated first, the loaded intro is written back
                    // to the newly selected entry and not to the previous one.
                    s?.let {
                        mediaList.getOrNull(currentPosition)?.run {
                            id?.let {
                                viewModel.updateIntro(it, s.toString())
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })

            periodView.visi(mediaType ==2)

            periodView.doOnClick {
                // Placed 10dp from the left edge and 215dp above the bottom of the screen.
                expirePopUp.showPopupWindow(10.dp.toInt(), ScreenUtils.getScreenHeight() - 215.dp.toInt())
            }

            delBtn.doOnClick {
                this@MediaDetailActivity.showCommonDialog("确认删除吗？", "删除不可恢复，请谨慎操作！",
                    onConfirm = {
                        mediaList.getOrNull(currentPosition)?.run {
                            // The delete is requested before finishing, and the deleted id is
                            // returned to the caller.
                            viewModel.deleteMedia(bindType, id, articleId)
                            finishWithResult("self_media_current_id" to id)
                        }
                    })
            }

            // 绑定适配器
            mediaPager.adapter = mediaPagerAdapter

            // 添加 ViewPager 的页面切换监听器
            mediaPager.registerOnPageChangeCallback(pagerCallBack)

        }

        // 配置过期弹窗
        expirePopUp.apply {
            setBackground(null)
            setOutSideDismiss(true)
            bindLifecycleOwner(this@MediaDetailActivity)
        }


        // 返回时为 id 不含 '-' 的媒体提交更新任务，并带结果关闭
        handleBackPressed {
            mediaList.forEach {
                // Entries whose ids contain '-' are never queued for update.
                if(!it.id.contains('-')){
                    WorkManager.getInstance(this@MediaDetailActivity).enqueue(
                        buildOneTimeWorker(
                            UpdateMediaWorker::class.java,
                            Data.Builder().putString("media_id", it.id).build()
                        )
                    )
                }
            }

            // Entries without an id check are not involved in this result; the caller only
            // receives an "action" to "return" pair.
            finishWithResult("action" to "return")
        }
    }

    override fun initData() {
        viewModel.getMedia().observe(this) { media ->
            // Pages keep the order of the ids handed in; the opened media is shown first.
            mediaList.removeAll { it.id == media.id }
            mediaList.add(media)
            mediaList.sortBy { mediaIds.indexOf(it.id) }
            mediaPagerAdapter.setList(mediaList)
            // Every emission jumps back to currentMediaId without animation; until that entry has
            // loaded, indexOfFirst gives -1, which is coerced to page 0.
            binding.mediaPager.setCurrentItem(mediaList.indexOfFirst { it.id == currentMediaId }.coerceAtLeast(0), false)
        }

        viewModel.expireLiveData.observe(this){
            // The emitted value is cast to Int and stored as the expiry of the entry on the
            // current page.
            mediaList.getOrNull(currentPosition)?.run { viewModel.updateExpire(it as Int, id) }
        }

    }


    /**
     * Lazy, so the instance unregistered in onDestroy is the same one registered in initView.
     */
    private val pagerCallBack : MediaPagerCallBack by lazy {
        MediaPagerCallBack()
    }
    private inner class MediaPagerCallBack : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPosition = position
            mediaList.getOrNull(position)?.let {
                it.intro?.let { intro ->
                    binding.imageDesc.text = Editable.Factory.getInstance().newEditable(intro)
                }
                // An expire value of 0 selects the life icon; any other value selects the ever
                // icon.
                binding.periodIcon.setImageResource(if(it.expire == 0) R.mipmap.icon_expire_life else R.mipmap.icon_expire_ever)
                expirePopUp.updateSelection(it.expire)
            }
        }
    }
    override fun onDestroy() {
        // Detached before super.onDestroy() while the binding is still in use, so page events
        // cannot reach a finished activity.
        binding.mediaPager.unregisterOnPageChangeCallback(pagerCallBack)
        super.onDestroy()
    }
}

// The binding keeps these views under the names of their layout ids.
private val ActivityMediaDetailBinding.monthText get() = month
private val ActivityMediaDetailBinding.yearText get() = year
private val ActivityMediaDetailBinding.dayText get() = day
private val ActivityMediaDetailBinding.titleText get() = title
private val ActivityMediaDetailBinding.periodIcon get() = periodBtn
