/*
 * Shows the media of a public bio in a ViewPager2, with the caption under the pager following the
 * selected page. initView attaches the adapter and page callback, then asks BioHomeViewModel for
 * the bio by id. initData observes publicBio and hands each value to LiveDataObserver, and
 * onDestroy detaches the callback again.
 */
package tech.zenreren.life.ui.activity

import android.text.Editable
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.dylanc.longan.intentExtras
import com.dylanc.longan.safeIntentExtras
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint
import window.setupWindow
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.databinding.ActivityMediaPublicBinding
import tech.zenreren.life.db.entity.MediaEntity
import tech.zenreren.life.ui.adapter.MediaPagerAdapter
import tech.zenreren.life.vm.BioHomeViewModel

@AndroidEntryPoint
class MediaPublicActivity :
    BaseBindingActivity<ActivityMediaPublicBinding>(ActivityMediaPublicBinding::inflate) {

    /**
     * Read under the key public_bio_id and used once, when initView requests the bio.
     */
    private val bioId: String by safeIntentExtras("public_bio_id")
    val mediaUrl: String? by intentExtras("public_media_url")

    private val viewModel by viewModels<BioHomeViewModel>()
    private val mediaPagerAdapter by lazy { MediaPagerAdapter() }
    /**
     * Lazy so the instance registered in initView is the same one removed in onDestroy.
     */
    private val pagerCallback by lazy { MediaPagerCallBack() }

    /**
     * The callback looks pages up here by position; while the list is empty or shorter than the
     * pager, selecting a page leaves the caption unchanged.
     */
    @JvmField
    var mediaList: ArrayList<MediaEntity> = arrayListOf()

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        setupWindow(this)
        with(binding) {
            pager.adapter = mediaPagerAdapter
            pager.registerOnPageChangeCallback(pagerCallback)
        }

        viewModel.getPublicBio(bioId)
    }
    override fun initData() {
        viewModel.publicBio.observe(this) { bio ->
            LiveDataObserver(this, 3).onChanged(bio)
        }
    }

    override fun onDestroy() {
        // Removes the same callback instance added in initView, before the superclass teardown
        // runs.
        binding.pager.unregisterOnPageChangeCallback(pagerCallback)
        super.onDestroy()
    }

    inner class MediaPagerCallBack: ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // getOrNull skips positions outside the list, and a null intro becomes empty text.
            mediaList.getOrNull(position)?.let { media ->
                binding.content.text = Editable.Factory.getInstance().newEditable(media.intro ?: "")
            }
        }

    }
}
