/*
 * Wraps onSuccess in an AuthenticationCallback and builds the prompt for the activity on its main
 * executor. The caller still has to call authenticate with its own PromptInfo.
 */
package tech.zenreren.life.ui.widget

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.dylanc.longan.logError

/**
 * The system fingerprint / face prompt; onSuccess runs on the main thread once the user is
 * recognised. Errors and cancels only leave the pattern to be drawn.
 */
object BiometricPromptUtils {

    fun createBiometricPrompt(activity: FragmentActivity, onSuccess: () -> Unit): BiometricPrompt {
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                onSuccess()
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                // Errors, including cancels, are only logged with their code and message. Nothing
                // is reported back to the caller.
                logError("生物识别失败：$errorCode $errString")
            }
        }
        return BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
    }
}
