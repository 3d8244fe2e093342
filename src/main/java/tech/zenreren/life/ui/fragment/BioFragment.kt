/*
 * Shows the public biography list from BioHomeViewModel, with a toolbar avatar that opens the
 * user-info screen or the login dialog. initView wires the adapter, the decorations, the swipe
 * refresh and the click listeners, then starts the first fetch. initData observes publicBioList,
 * and each delivery stops the refresh spinner and replaces the list. A "login-state" bus event
 * calls onResume, which resets the status-bar font and reloads the avatar for the current user.
 */
package tech.zenreren.life.ui.fragment

import android.view.View
import androidx.fragment.app.viewModels
import coil.load
import com.dylanc.longan.doOnClick
import com.dylanc.longan.dp
import com.dylanc.longan.startActivity
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint
import tech.zenreren.life.R
import tech.zenreren.life.bus.FlowBus
import tech.zenreren.life.databinding.FragmentBioBinding
import tech.zenreren.life.databinding.LayoutToolbarNormalBinding
import tech.zenreren.life.remote.response.BioPublicBean
import tech.zenreren.life.ui.activity.BioPublicActivity
import tech.zenreren.life.ui.activity.MainActivity
import tech.zenreren.life.ui.activity.UserInfoActivity
import tech.zenreren.life.ui.adapter.BioHomeAdapter
import tech.zenreren.life.ui.adapter.SideItemDecoration
import tech.zenreren.life.ui.adapter.SpacesItemDecoration
import tech.zenreren.life.vm.BioHomeViewModel
import tech.zenreren.life.util.CacheUtil

@AndroidEntryPoint
class BioFragment : Hilt_BioFragment<FragmentBioBinding>(FragmentBioBinding::inflate) {

    val viewModel: BioHomeViewModel by viewModels()
    private val bioHomeAdapter by lazy { BioHomeAdapter() }
    override fun initView() {
        binding.include.title.text = "传记"
        val rightAvatar = binding.include.rightAvatar
        // The avatar comes from the cached user, and a failed or empty load falls back to the
        // default avatar image.
        rightAvatar.load(CacheUtil.user.avatar) {
            error(R.mipmap.img_avatar)
            size(40.dp.toInt(), 40.dp.toInt())
        }
        rightAvatar.doOnClick {
            // Login is checked at click time, so a login made after initView is picked up without
            // rebinding.
            if (CacheUtil.user.isLogin) {
                startActivity<UserInfoActivity>()
            } else {
               (requireActivity() as MainActivity).showLoginDialog()
            }
        }
        rightAvatar.visibility = View.VISIBLE
        // Pull-to-refresh reuses the same fetch, and the spinner is cleared only in the
        // publicBioList observer.
        binding.swipeRefresh.setOnRefreshListener {   viewModel.getPublicBioList() }

        // Registering the avatar as a child view makes taps on it go to the child-click path
        // instead of the item click.
        bioHomeAdapter.addChildClickViewIds(R.id.avatar)
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(20.dp.toInt(),1))
        binding.recyclerView.addItemDecoration(SideItemDecoration(startOffset =  20.dp.toInt()))
        binding.recyclerView.adapter = bioHomeAdapter
        // The tapped item's id is passed to BioPublicActivity under the "public_bio_id" extra.
        bioHomeAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity<BioPublicActivity>("public_bio_id" to (adapter.getItem(position) as BioPublicBean).id)
        }
        // Kept set (and empty): the avatar's own click listener, BioItemClickListener, acts only
        // while a child-click listener is present.
        bioHomeAdapter.setOnItemChildClickListener { adapter, view, position ->

        }
        viewModel.getPublicBioList()


    }

    override fun initData() {
            viewModel.publicBioList.observe(this){
                // Every emission clears the spinner, including the first one, which was not
                // started by a pull.
                binding.swipeRefresh.isRefreshing = false
                bioHomeAdapter.setList(it)
            }

        FlowBus.getBus("login-state").observe(this
        ) {
            // onResume is reused here so a login or logout refreshes the avatar the same way as
            // returning to the fragment.
            onResume()
         }
    }

    override fun onResume() {
        super.onResume()

        val bar = ImmersionBar.with(this)
            // Dark status-bar icons are used for every uiMode value except 1.
            bar.statusBarDarkFont(CacheUtil.uiMode != 1)
            bar.init()

        // The avatar is reloaded on each resume, so a changed avatar or user shows without
        // recreating the view.
        binding.include.rightAvatar.load(CacheUtil.user.avatar) {
            size(40.dp.toInt(), 40.dp.toInt())
            error(R.mipmap.img_avatar)
        }



    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}

/**
 * Local aliases: include is the toolbar binding, and rightAvatar is its logoImage view.
 */
private val FragmentBioBinding.include get() = toolbar
private val LayoutToolbarNormalBinding.rightAvatar get() = logoImage
