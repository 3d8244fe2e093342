package privacy.logging

import android.util.Log
import com.yl.lib.sentry.hook.PrivacySentry.Privacy

/**
 * Logs each reported call as "name-alias-value" at info level under one tag, only when Privacy.e()
 * is true, with a null value printed as "null".
 */
class LoggingFunctionHook: FunctionHook() {
    override fun onFunctionCalled(funName: String, funAlias: String, funValue: String?) {
        val msg = "$funName-$funAlias-$funValue"
        val toString = "msg : $msg"
        if (Privacy.e()) {
            Log.i("PrivacyOfficer", toString)
        }
    }
}
