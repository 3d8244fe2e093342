/*
 * Drives the nine-grid screen from NineViewModel. nineStatusData decides whether the grid or the
 * opening panel shows, and when lit it triggers getNineJournals, whose result fills the
 * three-column grid. Status is fetched again on every resume, on each login-state event and when
 * the countdown to the next local midnight ends. Lighting the grid goes through bottom sheets:
 * dismissing the privacy sheet starts the contact step, which shows NineContactDialog or calls
 * openNine directly. The countdown timer belongs to this fragment and is cancelled in onPause and
 * onDestroyView.
 */
package tech.zenreren.life.ui.fragment

import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dylanc.longan.doOnClick
import com.dylanc.longan.startActivity
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import common.Clock
import dagger.hilt.android.AndroidEntryPoint
import org.joda.time.LocalDate
import tech.zenreren.life.R
import tech.zenreren.life.bus.FlowBus
import tech.zenreren.life.databinding.FragmentNineBinding
import tech.zenreren.life.remote.response.NineResponse
import tech.zenreren.life.ui.activity.MainActivity
import tech.zenreren.life.ui.activity.NineJournalActivity
import tech.zenreren.life.ui.adapter.NineJournalAdapter
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.util.DismissDialogAction
import tech.zenreren.life.util.setVisible
import tech.zenreren.life.vm.NineViewModel
import tech.zenreren.life.vm.UserViewModel

/**
 * 九宫格：点亮后每天展示九位作者的最新日记，倒计时到下一天换一批。
 */
@AndroidEntryPoint
class NineFragment : Hilt_NineFragment<FragmentNineBinding>(FragmentNineBinding::inflate) {

    val viewModel: NineViewModel by viewModels()
    val userViewModel: UserViewModel by viewModels()
    val nineJournalAdapter by lazy { NineJournalAdapter() }
    /**
     * The timer is held so each restart can cancel the previous one. It is null before the first
     * onResume.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun initView() {
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = nineJournalAdapter
        nineJournalAdapter.setOnItemClickListener { adapter, _, position ->
            val nineJournal = adapter.getItem(position) as NineResponse
            // The list's own item is marked read before it is passed under the
            // "nine-journal-detail" key.
            nineJournal.hasRead = true
            startActivity<NineJournalActivity>("nine-journal-detail" to nineJournal)
        }
        binding.secondImage.doOnClick { showGuideDialog() }
        // 点亮：未登录先登录；登录后依次是日记隐私、通讯录授权，最后点亮
        binding.firstButton.doOnClick {
            if (CacheUtil.user.isLogin) {
                // The contact step is hung on the privacy sheet's dismissal, so it runs however
                // that sheet is closed.
                showPrivacyDialog { showContactDialog() }
            } else {
                (requireActivity() as MainActivity).showLoginDialog()
            }
        }
        // 已点亮后只改日记的展示方式
        binding.secondButton.doOnClick { showPrivacyDialog {} }
    }

    override fun initData() {
        // Only on == 1 counts as lit. Any other value shows the opening panel and the first
        // button.
        viewModel.nineStatusData.observe(viewLifecycleOwner) { status ->
            val isOn = status.on == 1
            binding.secondPersonWidget.rollingTextView.setText(status.total.toString())
            // A null rank shows "-".
            binding.thirdPersonWidget.rollingTextView.setText(status.rank?.toString() ?: "-")
            binding.secondContainer.setVisible(!isOn)
            binding.recyclerView.setVisible(isOn)
            binding.firstButton.setVisible(!isOn)
            binding.secondButton.setVisible(isOn)
            // 第一次点亮时亮起星星
            binding.frameContainer.setVisible(status.isFirstOpen)
            // When off, the grid is cleared with setList(null). When on, a fresh fetch runs, and
            // its result arrives through nineJournalsData.
            if (isOn) viewModel.getNineJournals() else nineJournalAdapter.setList(null)
        }
        viewModel.nineJournalsData.observe(viewLifecycleOwner) {
            // The first counter shows how many journals came back, not a fixed count.
            binding.firstPersonWidget.rollingTextView.setText(it.size.toString())
            nineJournalAdapter.setList(it)
        }
        FlowBus.getBus("login-state").observe(viewLifecycleOwner) {
            viewModel.getNineStatus()
        }
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        // Status is fetched on each resume. The guide shows while isShowNineGuide is set, and
        // showGuideDialog clears that flag.
        viewModel.getNineStatus()
        startCountDown()
        if (CacheUtil.isShowNineGuide) showGuideDialog()
    }

    override fun onPause() {
        super.onPause()
        // onResume builds a fresh timer from the current time, so the time spent paused is not
        // lost from the count.
        countDownTimer?.cancel()
    }

    /**
     * 倒计时到明天零点，那时换一批日记
     */
    private fun startCountDown() {
        countDownTimer?.cancel()
        // left is the milliseconds until the next local midnight, provided Clock.now() returns
        // epoch milliseconds. For example, at 22:30:15 it is 5 385 000.
        val left = LocalDate().plusDays(1).toDateTimeAtStartOfDay().millis - Clock.now()
        countDownTimer = object : CountDownTimer(left, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 5 385 000 ms gives 5385 seconds, so the labels read "01", "29" and
                // "45".
                val seconds = millisUntilFinished / 1000
                binding.firstText.text = "%02d".format(seconds / 3600)
                binding.secondText.text = "%02d".format(seconds / 60 % 60)
                binding.thirdText.text = "%02d".format(seconds % 60)
            }

            override fun onFinish() {
                viewModel.getNineStatus()
                // onFinish fetches the new day's status and starts the next countdown, so the
                // cycle repeats while the fragment stays resumed.
                startCountDown()
            }
        }.start()
    }

    /**
     * 关闭后（确定或关闭）接着做 next
     */
    private fun showPrivacyDialog(next: () -> Unit) {
        BottomDialog.build()
            .setCustomView(NinePrivacyDialog(this))
            .setDialogLifecycleCallback(object : DialogLifecycleCallback<BottomDialog>() {
                override fun onDismiss(dialog: BottomDialog?) {
                    // next runs on every dismissal, whether by confirm or by close.
                    next()
                }
            })
            .setAllowInterceptTouch(false)
            .show()
    }

    /**
     * 未上传过通讯录时先征得同意（同意后上传并点亮），否则直接点亮
     */
    private fun showContactDialog() {
        // Only hasContacts == 0 asks for consent. Any other value lights the grid at once.
        if (CacheUtil.user.hasContacts == 0) {
            BottomDialog.build()
                .setCustomView(NineContactDialog(this))
                .setAllowInterceptTouch(false)
                .show()
        } else {
            viewModel.openNine()
        }
    }

    /**
     * 第一次来到九宫格时弹出（MainNavigationListener 找到已建好的页面时由它弹，否则页面第一次显示时弹）
     */
    fun showGuideDialog() {
        // 看过一次就不再自动弹出
        CacheUtil.isShowNineGuide = false
        BottomDialog.build()
            .setCustomView(object : OnBindView<BottomDialog>(R.layout.dialog_nine_guide) {
                override fun onBind(dialog: BottomDialog?, v: View?) {
                    // A null view leaves close_btn unbound.
                    v?.findViewById<View>(R.id.close_btn)?.doOnClick(block = DismissDialogAction(dialog))
                }
            })
            .setAllowInterceptTouch(false)
            .show()
    }

    override fun onDestroyView() {
        // The timer is cancelled before super.onDestroyView, so no later tick writes to the
        // destroyed view's binding.
        countDownTimer?.cancel()
        super.onDestroyView()
    }
}
