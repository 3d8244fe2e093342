/*
 * Guards app entry behind a drawn pattern, with biometric authentication offered as an alternative
 * whenever the device supports it. A drawn pattern is turned into a string and compared with the
 * stored value read through AuthManager.pattern. A match, or a successful biometric check, leads
 * to finishAndNavigate. Wrong patterns are counted in failedAttempts, and too many of them start a
 * five-minute lockout. The lockout's start time is written to AuthManager.lockoutTime, so onResume
 * can rebuild the lockout and its countdown when the screen returns.
 */
package tech.zenreren.life.ui.activity

import android.content.Intent
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.listener.PatternLockViewListener
import com.andrognito.patternlockview.utils.PatternLockUtils
import com.dylanc.longan.doOnClick
import com.dylanc.longan.safeIntentExtras
import com.dylanc.longan.doOnBackPressed
import com.dylanc.longan.logDebug
import com.dylanc.longan.startActivity
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint
import tech.zenreren.life.util.CacheUtil as AuthManager
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity as BaseActivity
import tech.zenreren.life.databinding.ActivityPatternLockBinding
import tech.zenreren.life.ui.widget.BiometricPromptUtils
import window.setupWindow as setupActivity

@AndroidEntryPoint
class PatternLockActivity :
    BaseActivity<ActivityPatternLockBinding>(ActivityPatternLockBinding::inflate) {
    /**
     * Starts the screen with fromType stored under "from-type", the same key the fromType property
     * reads back; passing DEFAULT_FROM_TYPE (0) makes a successful unlock also open MainActivity.
     */
    companion object Launcher {
        const val DEFAULT_FROM_TYPE = 0

        fun launch(
            fromType: Int
        ) {
            startActivity<PatternLockActivity>(
                "from-type" to fromType
            )
        }
    }

    private val fromType: Int by safeIntentExtras("from-type")

    /**
     * Exists only in memory and is reset to 0 whenever a lockout expires, while the lockout start
     * itself goes to AuthManager.
     */
    private var failedAttempts = 0
    /**
     * Both prompt objects are built on the first showBiometricPrompt call and reused by every
     * later tap on toBiometric.
     */
    private var biometricPrompt: BiometricPrompt? = null
    private var promptInfo: BiometricPrompt.PromptInfo? = null

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            init()
        }
        setupActivity(this)
        // 显示指纹密码解锁
        showBiometricPrompt()
        with(binding) {
            // 设置监听器
            patternLock.addPatternLockListener(object : PatternLockViewListener {
                override fun onStarted() {
                    // 移除提示语
                    messageText.text = ""
                }

                override fun onProgress(progressPattern: MutableList<PatternLockView.Dot>?) {
                }

                override fun onComplete(pattern: MutableList<PatternLockView.Dot>?) {
                    // Does nothing when patternToString yields null, including skipping the 300 ms
                    // reset below.
                    PatternLockUtils.patternToString(patternLock, pattern)?.let { password ->
                        when (password) {
                            // 解锁密码正确
                            AuthManager.pattern -> {
                                finishAndNavigate()
                            }

                            // 解锁密码错误
                            else -> {
                                patternLock.setViewMode(PatternLockView.PatternViewMode.WRONG)
                                // The hint is formatted before the increment, so the first wrong
                                // pattern shows 5, the fifth shows 1 and the sixth shows 0.
                                messageText.text = getString(
                                    R.string.appPatternLockError,
                                    (5 - failedAttempts)
                                )
                                failedAttempts++
                                // 错误次数超过5次，锁定5分钟
                                if (failedAttempts > 5) {
                                    AuthManager.lockoutTime = System.currentTimeMillis()
                                    patternLock.isEnabled = false
                                    messageText.text = getString(R.string.appPatternLockErrorStop, 5)
                                    // 恢复手势密码操作
                                    patternLock.postDelayed({
                                        patternLock.isEnabled = true
                                        messageText.text = ""
                                        failedAttempts = 0
                                    }, 5 * 60 * 1000)
                                }
                            }
                        }
                        // 过一段时间恢复初始状态
                        patternLock.postDelayed({
                            patternLock.setViewMode(PatternLockView.PatternViewMode.CORRECT)
                            patternLock.clearPattern()
                        }, 300)
                    }
                }

                override fun onCleared() {
                }
            })
            // 指纹密码解锁
            toBiometric.doOnClick {
                showBiometricPrompt()
            }
        }
        // Back does not close the lock: it opens the home screen instead.
        doOnBackPressed {
            // 禁止按返回
            Intent(Intent.ACTION_MAIN).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                addCategory(Intent.CATEGORY_HOME)
                startActivity(this)
            }
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // 锁定时间后倒计时显示剩余时间
        val lockoutTime = AuthManager.lockoutTime
        val currentTime = System.currentTimeMillis()
        with(binding) {
            // A value of 0 or less means no lockout was ever recorded, and the view is left as it
            // is.
            if (lockoutTime > 0) {
                // The difference is the time elapsed since the lockout began.
                val remainingTime = currentTime - lockoutTime
                if (remainingTime > 5 * 60 * 1000) {
                    patternLock.isEnabled = true
                    messageText.text = ""
                    failedAttempts = 0
                } else {
                    patternLock.isEnabled = false
                    // Shows whole minutes left by integer division, e.g. 90000 ms elapsed gives 5
                    // − 1 = 4.
                    messageText.text = getString(
                        R.string.appPatternLockErrorStop,
                        5 - (remainingTime / (60 * 1000))
                    )
                    // Waits only for the rest of the window, e.g. 300000 − 90000 = 210000 ms.
                    patternLock.postDelayed({
                        patternLock.isEnabled = true
                        messageText.text = ""
                        failedAttempts = 0
                    }, 5 * 60 * 1000 - remainingTime)
                }
            }
        }
    }

    /**
     * 关闭并跳转主页面
     */
    private fun finishAndNavigate() {
        // For any other fromType the screen just closes and the user returns to the screen below
        // it.
        if (fromType == DEFAULT_FROM_TYPE) {
            // 跳转到主页面
            startActivity<MainActivity>()
        }
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    // 生物识别可用时显示指纹认证，否则只能使用手势解锁
    private fun showBiometricPrompt() {
        val biometricManager = BiometricManager.from(this)
        // Weak-class biometrics are enough; when they are unavailable nothing happens and only the
        // pattern can unlock.
        if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
        ) {
            if (biometricPrompt == null) {
                biometricPrompt = BiometricPromptUtils.createBiometricPrompt(this) {
                    logDebug("指纹认证成功！可以进入app...")
                    finishAndNavigate()
                }
            }
            if (promptInfo == null) {
                promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.prompt_info_title))
                    .setConfirmationRequired(false)
                    .setNegativeButtonText(getString(R.string.prompt_info_use_app_password))
                    .build()
            }
            // promptInfo was assigned in this same branch if it was still null.
            biometricPrompt?.authenticate(promptInfo!!)
        }
    }
}

/**
 * Maps AuthManager's stored fields onto names used in this screen: pattern reads lockValue, and
 * lockoutTime reads and writes lockErrorTime.
 */
private val AuthManager.pattern
    get() = lockValue

private var AuthManager.lockoutTime
    get() = lockErrorTime
    set(value) {
        lockErrorTime = value
    }

/* The names this screen gives the binding's views. */
private val ActivityPatternLockBinding.patternLock get() = lockView
private val ActivityPatternLockBinding.messageText get() = tvHint
private val ActivityPatternLockBinding.toBiometric get() = tvToset
