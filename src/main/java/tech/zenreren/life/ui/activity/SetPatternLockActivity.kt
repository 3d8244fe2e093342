/*
 * Runs a screen where the user draws an unlock pattern, either to check it against the stored one
 * or to record a new one, chosen by an intent extra. In check mode a match switches the app lock
 * off and clears the stored pattern. In record mode the same pattern must be drawn twice in a row
 * before it is stored and the lock switched on. Each drawing arrives as a string through the
 * pattern view's completion callback, and firstPattern and failCount carry state between drawings.
 * The two private extension properties at the end route reads and writes to the aliased cache
 * object.
 */
package tech.zenreren.life.ui.activity

import android.view.MenuItem
import tech.zenreren.life.util.CacheUtil as AuthManager
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.listener.PatternLockViewListener
import com.andrognito.patternlockview.utils.PatternLockUtils
import com.dylanc.longan.logInfo as logI
import com.dylanc.longan.safeIntentExtras
import dagger.hilt.android.AndroidEntryPoint
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity as BaseViewBindingActivity
import tech.zenreren.life.databinding.ActivitySetPatternLockBinding
import tech.zenreren.life.util.addBackPressedCallback

@AndroidEntryPoint
class SetPatternLockActivity : BaseViewBindingActivity<ActivitySetPatternLockBinding>(
    ActivitySetPatternLockBinding::inflate
) {
    /**
     * Only the value 0 (OPERATION_VERIFY) selects check mode; any other value selects record mode.
     */
    private val operationType: Int by safeIntentExtras("lock-operation-type")
    /**
     * Empty means record mode has not taken a first drawing yet; otherwise it holds the pattern
     * that the second drawing must repeat.
     */
    private var firstPattern = ""
    /**
     * Counts wrong drawings in either mode; record mode sets it back to 0 after three mismatches.
     */
    private var failCount = 0
    override fun initData() {

    }

    override fun initView() {
        binding.toolbar.toolbar.apply {
            setTitle("设置手势密码")
            setTitleTextAppearance(this@SetPatternLockActivity, R.style.Toolbar_TitleText)
            setSupportActionBar(this)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }
        }
        binding.hintText.setText(
            if (operationType == OPERATION_VERIFY) {
                getString(R.string.appPatternLockSet)
            } else {
                getString(R.string.appPatternLockSet)
            }
        )
        binding.patternLock.addPatternLockListener(object : PatternLockViewListener {
            override fun onStarted() {
                logI("Pattern drawing started 当前操作类型: $operationType")
            }

            override fun onProgress(progressPattern: MutableList<PatternLockView.Dot>?) {
                logI("Pattern progress: ${progressPattern?.size ?: 0} dots")
            }

            override fun onComplete(completedPattern: MutableList<PatternLockView.Dot>?) {
                logI("pattern complete")
                // Turns the drawn dots into a string, so it can be compared with the stored string
                // or with firstPattern.
                val pattern = PatternLockUtils.patternToString(binding.patternLock, completedPattern)
                pattern?.let {
                    if (operationType == OPERATION_VERIFY) {
                        if (pattern == AuthManager.patternValue) {
                            AuthManager.patternEnabled = false
                            AuthManager.patternValue = ""
                            finish()
                        } else {
                            // failCount rises after each miss, so misses one to three show 3, 2
                            // and 1 remaining tries, and the fourth miss finds failCount at 3 and
                            // closes the screen.
                            if (failCount == 3) {
                                finish()
                            }
                            binding.hintText.text = getString(R.string.appPatternLockError, 3 - failCount)
                            binding.patternLock.setViewMode(PatternLockView.PatternViewMode.WRONG)
                            failCount++
                        }
                        // Waiting 300 ms before clearing leaves the drawing, and its WRONG state
                        // after a miss, on screen for a moment.
                        binding.patternLock.postDelayed({
                            binding.patternLock.clearPattern()
                        }, 300)
                    } else {
                        if (firstPattern.isEmpty()) {
                            firstPattern = pattern
                            binding.hintText.text = getString(R.string.appPatternLockSetAgain)
                        } else if (pattern == firstPattern) {
                            // 设置成功，保存密码
                            AuthManager.patternEnabled = true
                            AuthManager.patternValue = pattern
                            finish()
                        } else {
                            binding.hintText.text = getString(R.string.appPatternLockSetWrong)
                            binding.patternLock.setViewMode(PatternLockView.PatternViewMode.WRONG)
                            failCount++
                            if (failCount >= 3) {
                                binding.hintText.text = getString(R.string.appPatternLockSet)
                                failCount = 0
                                firstPattern = ""
                            }
                        }
                        binding.patternLock.postDelayed({
                            binding.patternLock.clearPattern()
                        }, 300)
                    }
                }
            }

            override fun onCleared() {
                logI("Pattern has been cleared")
            }
        })
        // Back closes the screen without storing or clearing anything.
        addBackPressedCallback {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // For the home item, super still runs after finish().
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val OPERATION_VERIFY = 0
    }
}

/**
 * Reads and writes lockValue on the cache object.
 */
private var AuthManager.patternValue
    get() = lockValue
    set(value) {
        lockValue = value
    }

/**
 * Reads and writes isAppLocked on the cache object, so true turns the app lock on.
 */
private var AuthManager.patternEnabled
    get() = isAppLocked
    set(value) {
        isAppLocked = value
    }

/* The names this screen gives the binding's views. */
private val ActivitySetPatternLockBinding.hintText get() = tvHint
private val ActivitySetPatternLockBinding.patternLock get() = lockView
