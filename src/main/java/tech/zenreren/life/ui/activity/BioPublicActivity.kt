/*
 * Shows a public bio as a list of rich-text items. The bio id comes from the "public_bio_id"
 * intent extra. initView sets up the toolbar and the list, then asks the view model to load that
 * bio. initData forwards each publicBio update to a LiveDataObserver bound to this activity.
 * Because observe is given the activity as owner, updates arrive only while it is active and stop
 * once it is destroyed.
 */
package tech.zenreren.life.ui.activity

import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dylanc.longan.safeIntentExtras
import com.dylanc.longan.dp
import dagger.hilt.android.AndroidEntryPoint
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.databinding.ActivityBioPublicBinding
import tech.zenreren.life.ui.adapter.RichTextAdapter
import tech.zenreren.life.ui.adapter.SideItemDecoration
import tech.zenreren.life.ui.adapter.SpacesItemDecoration
import tech.zenreren.life.vm.BioHomeViewModel

@AndroidEntryPoint
class BioPublicActivity :
    BaseBindingActivity<ActivityBioPublicBinding>(ActivityBioPublicBinding::inflate) {

    private val bioId by safeIntentExtras<String>("public_bio_id")
    private val viewModel by viewModels<BioHomeViewModel>()

    /**
     * Built lazily, so bioId is read from the extras when the adapter is first assigned in
     * initView.
     */
    private val richTextAdapter by lazy { RichTextAdapter(bioId) }

    override fun initView() {

        binding.toolbar.toolbar.title = "传记"
        binding.toolbar.toolbar.setTitleTextAppearance(this, R.style.Toolbar_TitleText)

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@BioPublicActivity)
            // Sizes are given in dp and truncated to whole pixels with toInt before being handed
            // to the decorations.
            addItemDecoration(
                SpacesItemDecoration(
                    20.dp.toInt(),
                    1
                )
            )
            addItemDecoration(
                SideItemDecoration(
                    endOffset = 50.dp.toInt()
                )
            )
            adapter = richTextAdapter
        }

        // 获取bio数据
        viewModel.getPublicBio(bioId)

    }

    override fun initData() {
        viewModel.publicBio.observe(this) {
            LiveDataObserver(this, 1).onChanged(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow enabled in initView reports this id; finish closes the screen, and the
            // call still falls through to the superclass.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
