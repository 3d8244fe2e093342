/*
 * Shows one journal entry passed in as a NineResponse extra: the month, weekday and day in the
 * header, the parsed rich-text body in a list, and the entry's media in a banner. Everything is
 * filled once in initView, and initData does nothing. When the entry has media, the banner takes
 * over the top with light status-bar text, the toolbar is hidden and the banner's back view is
 * shown. The back view, system back and the toolbar's home button each finish with the same
 * fade-in and nine_zoom_out transition.
 */
package tech.zenreren.life.ui.activity

import android.content.res.Resources
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import coil.load
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.longan.doOnClick
import com.dylanc.longan.safeIntentExtras
import com.gyf.immersionbar.ImmersionBar
import com.stx.xhb.androidx.entity.BaseBannerInfo
import dagger.hilt.android.AndroidEntryPoint
import editor.buildTimeBadgeText
import editor.parseEditorItems
import window.setupWindow as adjustSystemBars
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.databinding.LayoutToolbarNormalBinding
import tech.zenreren.life.databinding.ActivityNineJournalBinding
import tech.zenreren.life.remote.response.NineResponse
import tech.zenreren.life.ui.adapter.RichTextAdapter
import tech.zenreren.life.ui.adapter.SideItemDecoration
import tech.zenreren.life.ui.adapter.SpacesItemDecoration
import tech.zenreren.life.util.addBackPressedCallback
import tech.zenreren.life.util.setVisible

@AndroidEntryPoint
class NineJournalActivity :
    BaseBindingActivity<ActivityNineJournalBinding>(ActivityNineJournalBinding::inflate) {

    /**
     * Read under the key nine-journal-detail; every value on this screen comes from this one
     * object, and nothing else is loaded.
     */
    private val nineJournalDetail: NineResponse by safeIntentExtras("nine-journal-detail")

    private val richTextAdapter by lazy { RichTextAdapter() }


    override fun initView() {
        // The toolbar is set up every time; the media branch further down hides it afterwards.
        binding.titleView.apply {
            toolbarLayout.title = "九点"

            toolbarLayout.setTitleTextAppearance(this@NineJournalActivity, R.style.Toolbar_TitleText)

            setSupportActionBar(toolbarLayout)

            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeButtonEnabled(true)
            }

        }

        with(binding) {
            // Each banner model is cast to BaseBannerInfo and its xBannerUrl is parsed to a Uri
            // for Coil, so a model of any other type throws ClassCastException.
            banner.loadImage { _, model, view, _ ->
                (view as ImageView).load(Uri.parse((model as BaseBannerInfo).xBannerUrl.toString()))
            }
            journalList.apply {
                layoutManager = LinearLayoutManager(this@NineJournalActivity)
                // 20dp is converted with the system display metrics and truncated by toInt, so at
                // density 2.0 this gives 40px of vertical spacing.
                addItemDecoration(
                    SpacesItemDecoration(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                        RecyclerView.VERTICAL
                    )
                )
                // A 50dp end offset, which is 100px at density 2.0.
                addItemDecoration(
                    SideItemDecoration(
                        endOffset = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            50f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                )
                adapter = richTextAdapter
            }
            // Same exit as system back and the home button: finish, then play fade_in for the
            // screen underneath and nine_zoom_out for this one.
            goBack.doOnClick {
                finish()
                overridePendingTransition(android.R.anim.fade_in, R.anim.nine_zoom_out)
            }
            nineJournalDetail.let { nineJournal ->
                dateText.text = "${nineJournal.localDate.monthOfYear}月"
                footerText.text = nineJournal.weekday
                headerText.text = "${nineJournal.localDate.dayOfMonth}"

                // Empty content leaves the adapter with no items.
                if (nineJournal.content.isNotEmpty()) {
                    // map changes matching items in place and returns each one, so the list keeps
                    // its order and size.
                    richTextAdapter.setList(parseEditorItems(nineJournal.content).map {
                        // items of type 3 get their content resolved against the journal date
                        if (it.type == 3) {
                            it.text = buildTimeBadgeText(nineJournal.date, it.text)
                        }
                        it
                    })
                }

                // Visibility follows whether medias is empty, and the same list feeds the banner.
                banner.setVisible(nineJournal.medias.isNotEmpty())
                banner.setBannerData(nineJournal.medias)
                // Reads back the visibility just set, so the header swap below runs only when the
                // banner is showing.
                val showInvert = banner.visibility == View.VISIBLE
                if (showInvert) {
                    ImmersionBar.with(this@NineJournalActivity).statusBarDarkFont(
                        false
                    ).init()
                    adjustSystemBars(this@NineJournalActivity)

                    binding.titleView.toolbarLayout.visibility = View.GONE

                    binding.goBack.visibility = View.VISIBLE
                }
            }

        }

        // System back uses the same finish and transition as the back view.
        addBackPressedCallback {
            finish()
            overridePendingTransition(android.R.anim.fade_in, R.anim.nine_zoom_out)
        }

    }

    /**
     * After finishing on home, this still calls super and returns its result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(android.R.anim.fade_in, R.anim.nine_zoom_out)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initData() {
    }
}

/* The names this screen gives the binding's views. */
private val ActivityNineJournalBinding.titleView get() = toolbar
private val LayoutToolbarNormalBinding.toolbarLayout: Toolbar get() = toolbarRoot
private val ActivityNineJournalBinding.banner get() = bannerView
/**
 * The back view used in banner mode is the binding's bannerIv, made visible only in the media
 * branch of initView.
 */
private val ActivityNineJournalBinding.goBack get() = bannerIv
private val ActivityNineJournalBinding.dateText get() = dataJournal
private val ActivityNineJournalBinding.footerText get() = bannerHitokoto
private val ActivityNineJournalBinding.headerText get() = tvJournal
