/*
 * Stand-in for the Aliyun push SDK's VivoRegister (com.alibaba.sdk.android.push.register, not served): registers the vivo push channel. No
 * vendor channel exists in this stand-in (nothing reaches outside): pushes come through
 * CloudPushService only, so it only logs that the channel is not used.
 */
package com.alibaba.sdk.android.push.register;

import android.util.Log;
import android.content.Context;

public class VivoRegister {
    private VivoRegister() {
    }

    public static void register(Context context) {
        Log.i("VivoRegister", "vivo channel not used (manufacturer " + android.os.Build.MANUFACTURER + "): pushes come through CloudPushService");
    }
}
