/*
 * Shows the journal-writing guide: three example texts are loaded from string resources into
 * hyper-text views, one insertText call per line. The close image finishes the screen. The "don't
 * show again" button appears only when the launching intent asks for it and the guide has not
 * already been hidden; pressing it stores the hide flag in CacheUtil and finishes with a result.
 */
package tech.zenreren.life.ui.activity

import com.dylanc.longan.doOnClick
import com.dylanc.longan.finishWithResult
import com.dylanc.longan.safeIntentExtras
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.databinding.ActivityJournalGuideBinding
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.util.setVisible
import window.setupWindow

@AndroidEntryPoint
class JournalGuideActivity : BaseBindingActivity<ActivityJournalGuideBinding>(
    ActivityJournalGuideBinding::inflate
) {

    /**
     * A Boolean extra that is read through value when the view is set up.
     */
    private val hideButtonExtra = safeIntentExtras<Boolean>("show_guide_hide_button")

    override fun initData() {}

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            init()
        }
        setupWindow(this)
        binding.apply {
            notShow.apply {
                // Both conditions must hold, so once isHideGuide is set the button stays hidden
                // even if the extra is true.
                setVisible(hideButtonExtra.value && !CacheUtil.isHideGuide)
                doOnClick {
                    // The flag is saved before finishing, so later launches see it. The caller
                    // gets a result it can react to.
                    CacheUtil.isHideGuide = true
                    finishWithResult()
                }
            }
            imageView.doOnClick { finish() }
            // Each line is inserted at its index: "a\nb" gives insertText(0, "a") and then
            // insertText(1, "b"). A string without a newline goes to index 0, the same as a
            // one-element split would.
            firstHyperText.apply {
                val firstString = context.getString(R.string.article_example1)
                if (firstString.contains('\n')) {
                    firstString.split('\n').forEachIndexed { i, s ->
                        insertText(i, s)
                    }
                } else {
                    insertText(0, firstString)
                }
            }
            // Same line-by-line insertion, using the second example string.
            secondHyperText.apply {
                val secondString = context.getString(R.string.article_example2)
                if (secondString.contains('\n')) {
                    secondString.split('\n').forEachIndexed { i, s ->
                        insertText(i, s)
                    }
                } else {
                    insertText(0, secondString)
                }
            }
            // Same line-by-line insertion, using the third example string.
            thirdHyperText.apply {
                val thirdString = context.getString(R.string.article_example3)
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

// The "don't show again" button (the binding keeps it as `button`).
private val ActivityJournalGuideBinding.notShow get() = button
