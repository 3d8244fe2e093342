/*
 * Shows the biographies belonging to one person, identified by the "person_id" intent extra.
 * initView sets up the toolbar and the list and asks BioHomeViewModel for that person's data.
 * Results arrive through the personProfile observer registered in initData. Tapping an item opens
 * BioPublicActivity with that item's id.
 */
package tech.zenreren.life.ui.activity

import android.view.MenuItem
import androidx.activity.viewModels
import app.hilt.activity.LiveDataObserver
import com.dylanc.longan.safeIntentExtras
import com.dylanc.longan.dp
import com.dylanc.longan.startActivity
import dagger.hilt.android.AndroidEntryPoint
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.databinding.ActivityPersonProfileBinding
import tech.zenreren.life.ui.adapter.PersonBioAdapter
import tech.zenreren.life.ui.adapter.SpacesItemDecoration
import tech.zenreren.life.vm.BioHomeViewModel

@AndroidEntryPoint
class PersonProfileActivity :
    BaseBindingActivity<ActivityPersonProfileBinding>(ActivityPersonProfileBinding::inflate) {

    private val personId: String by safeIntentExtras("person_id")

    private val viewModel: BioHomeViewModel by viewModels()

    private val bioAdapter by lazy { PersonBioAdapter() }

    /**
     * Wraps the same bioAdapter instance, so reading its value builds the adapter if initView has
     * not yet done so.
     */
    @JvmField
    val bioAdapterLazy = lazy { bioAdapter }

    override fun initView() {
        with(binding) {
            toolbar.toolbar.title = "传记"
            toolbar.toolbar.setTitleTextAppearance(this@PersonProfileActivity, R.style.Toolbar_TitleText)
            setSupportActionBar(toolbar.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }
            // Adds 20 dp of spacing between list items.
            postList.addItemDecoration(SpacesItemDecoration(20.dp.toInt(), 1))
            postList.adapter = bioAdapter
            // Reads the id from the adapter item at the tapped position and passes it as
            // "public_bio_id".
            bioAdapter.setOnItemClickListener { _, _, position ->
                startActivity<BioPublicActivity>("public_bio_id" to bioAdapter.getItem(position).id)
            }
            // 获取传记信息数据
            viewModel.getPersonProfile(personId)
        }
    }

    override fun initData() {
        viewModel.personProfile.observe(this@PersonProfileActivity) {
            // Every emitted value gets a newly built LiveDataObserver with this activity and 2,
            // and onChanged is called on it directly.
            LiveDataObserver(this, 2).onChanged(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes the screen, and the call still falls through to the superclass.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

/**
 * Gives the binding's journalList the name this screen uses for it.
 */
private val ActivityPersonProfileBinding.postList get() = journalList
