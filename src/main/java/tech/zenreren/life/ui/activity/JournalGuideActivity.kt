package tech.zenreren.life.ui.activity

import auth.AuthManager
import com.dylanc.longan.IntentsKt
import com.dylanc.longan.ViewKt
import com.dylanc.longan.a_2
import com.gyf.immersionbar.g_2
import d.l_2
import dagger.hilt.android.AndroidEntryPoint
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.databinding.ActivityJournalGuideBinding
import tech.zenreren.life.util.setVisible

@AndroidEntryPoint
class JournalGuideActivity : BaseBindingActivity<ActivityJournalGuideBinding>(
    ActivityJournalGuideBinding::inflate
) {

    private val hideButtonExtra = IntentsKt.d<Boolean>(this, "show_guide_hide_button")

    override fun initData() {}

    override fun initView() {
        g_2.m(this).apply {
            d(false)
            f()
        }
        l_2.N(this)
        binding.apply {
            notShow.apply {
                setVisible(hideButtonExtra.value && !AuthManager.isGuideHidden())
                ViewKt.a(this) {
                    AuthManager.hideGuide = true
                    a_2.b(this@JournalGuideActivity)
                }
            }
            ViewKt.a(closeBtn) { finish() }
            firstHyperText.apply {
                val firstString = context.getString(R.string.journal_guide_first_title)
                if (firstString.contains('\n')) {
                    firstString.split('\n').forEachIndexed { i, s ->
                        insertText(i, s)
                    }
                } else {
                    insertText(0, firstString)
                }
            }
            secondHyperText.apply {
                val secondString = context.getString(R.string.journal_guide_second_title)
                if (secondString.contains('\n')) {
                    secondString.split('\n').forEachIndexed { i, s ->
                        insertText(i, s)
                    }
                } else {
                    insertText(0, secondString)
                }
            }
            thirdHyperText.apply {
                val thirdString = context.getString(R.string.journal_guide_third_title)
                if (thirdString.contains('\n')) {
                    thirdString.split('\n').forEachIndexed { i, s ->
                        insertText(i, s)
                    }
                } else {
                    insertText(0, thirdString)
                }
            }
        }
    }
}
