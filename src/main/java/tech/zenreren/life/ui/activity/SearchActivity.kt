/*
 * Shows search results for a query passed in the launching intent, in two lists: journals and
 * self-written bio entries. initView fills the input with that query, sets up both adapters and
 * asks SearchViewModel for results. The observer registered in initData receives each
 * SearchResponse and replaces both lists' models, each led by a header string. A new search starts
 * when the keyboard's search action fires, and Launcher starts the screen with the query stored
 * under the extra key read back here.
 */
package tech.zenreren.life.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.text.Editable
import android.util.TypedValue
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dylanc.longan.doOnClick
import com.dylanc.longan.safeIntentExtras
import com.dylanc.longan.topActivity
import com.brarelia.spannablex.spannable
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.databinding.ActivitySearchBinding
import tech.zenreren.life.databinding.ListItemSearchBioBinding
import tech.zenreren.life.databinding.ListItemSearchHeaderBinding
import tech.zenreren.life.databinding.ListItemSearchJournalBinding
import tech.zenreren.life.databinding.SearchWidgetBinding
import tech.zenreren.life.remote.response.BioSelfResponse
import tech.zenreren.life.remote.response.Journal
import tech.zenreren.life.remote.response.SearchResponse
import tech.zenreren.life.vm.SearchViewModel

@AndroidEntryPoint
class SearchActivity :
    BaseBindingActivity<ActivitySearchBinding>(ActivitySearchBinding::inflate) {
    /**
     * Read from the "search-content" extra that Launcher writes, so the two keys must stay equal.
     * Both lists highlight this launch value, even after a new query is typed and searched.
     */
    private val searchContent: String by safeIntentExtras("search-content")
    private val viewModel: SearchViewModel by viewModels()

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val searchEditText = binding.searchView.searchEditText
        searchEditText.text = Editable.Factory.getInstance().newEditable(searchContent)
        // Only the IME search action starts a query. Returning false lets the editor's default
        // handling of the action run as well.
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.getSearchResult(searchEditText.text.toString())
            }
            false
        }
        binding.searchView.cancelButton.doOnClick(500) { finish() }
        binding.searchJournals.linear()
        binding.searchJournals.dividerSpace(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).toInt())
        // The model list mixes String headers and Journal rows, and each type is bound to its own
        // layout.
        binding.searchJournals.setup {
            addType<Journal>(R.layout.list_item_search_journal)
            addType<String>(R.layout.list_item_search_header)
            onBind {
                // Dispatches on the runtime type of the model. If a row's binding is not of the
                // expected class, getBindingOrNull yields null and that row is left unbound.
                when (val model = getModel<Any>()) {
                    is String -> {
                        getBindingOrNull<ListItemSearchHeaderBinding>()?.headerText?.text = model
                    }
                    is Journal -> {
                        getBindingOrNull<ListItemSearchJournalBinding>()?.apply {
                            // The date is split across three views: the year, then the month with
                            // a 月 suffix, then the day of the month.
                            dateCustomText.text = model.localDate.year.toString()
                            dateText.text = model.localDate.monthOfYear.toString() + "月"
                            contentCustomText.text = model.localDate.dayOfMonth.toString()
                            // Wraps the journal content so that occurrences of searchContent are
                            // drawn bold and in the theme colour.
                            contentText.text = spannable {
                                model.content.span {
                                    // 摘要中的搜索词着色
                                    style(Typeface.BOLD, searchContent)
                                    color(ContextCompat.getColor(this@SearchActivity, R.color.colorTheme), searchContent)
                                }
                            }
                        }
                    }
                }
            }
            // Only views with this id react, so header rows are not treated as Journal by
            // getModel. The journal's date is passed as the detail screen's key.
            onClick(R.id.item_search_journal) {
                val intent = Intent(this@SearchActivity, JournalDetailActivity::class.java)
                    .putExtras(bundleOf("self_journal_date" to getModel<Journal>().date))
                this@SearchActivity.startActivity(intent)
            }
        }
        binding.searchBios.linear()
        binding.searchBios.dividerSpace(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).roundToInt()
        )
        binding.searchBios.setup {
            addType<BioSelfResponse>(R.layout.list_item_search_bio)
            addType<String>(R.layout.list_item_search_header)
            onBind {
                when (val model = getModel<Any>()) {
                    is String -> {
                        getBindingOrNull<ListItemSearchHeaderBinding>()?.headerText?.text = model
                    }
                    is BioSelfResponse -> {
                        // Same pattern as the journal rows: the title goes in as plain text and
                        // the content has the query highlighted.
                        getBindingOrNull<ListItemSearchBioBinding>()?.apply {
                            titleText.text = model.title
                            contentText.text = spannable {
                                model.content.span {
                                    // 摘要中的搜索词着色
                                    style(Typeface.BOLD, searchContent)
                                    color(ContextCompat.getColor(this@SearchActivity, R.color.colorTheme), searchContent)
                                }
                            }
                        }
                    }
                }
            }
            onClick(R.id.item_search_bio) {
                val intent = Intent(this@SearchActivity, BioSelfActivity::class.java)
                    .putExtras(bundleOf("self_bio_id" to getModel<BioSelfResponse>().id))
                this@SearchActivity.startActivity(intent)
            }
        }
        // Runs the first search with the launch query, so results appear without any user action.
        viewModel.getSearchResult(searchContent)
    }

    override fun initData() {
        // The LiveData value is cast unchecked, so any other type would throw here.
        viewModel.searchResultLiveData.observe(this) { result ->
            result as SearchResponse
            // The header is always at position 0, so the header still shows when result.journals
            // is empty.
            binding.searchJournals.bindingAdapter.models = listOf("日记") + result.journals
            binding.searchBios.bindingAdapter.models = listOf("自传") + result.bios
        }
    }

    /**
     * 提供与该类相关启动方式
     */
    object Launcher {
        fun start(searchContent: String) {
            // Uses whichever activity is currently on top as the context, so callers don't need to
            // pass one.
            val context = topActivity
            val intent =
                Intent(
                    context,
                    SearchActivity::class.java
                ).putExtras(
                    bundleOf(
                        "search-content" to searchContent
                    )
                )
            context.startActivity(intent)
        }
    }
}

// The binding names of the search screen's views.
private val ActivitySearchBinding.searchView get() = searchWidget
private val SearchWidgetBinding.searchEditText get() = searchInput
private val ActivitySearchBinding.searchJournals get() = resultList
/**
 * Bio results are shown in the view bound as suggestionList, and journal results in resultList.
 */
private val ActivitySearchBinding.searchBios get() = suggestionList
private val ListItemSearchBioBinding.titleText get() = title
private val ListItemSearchBioBinding.contentText get() = content
