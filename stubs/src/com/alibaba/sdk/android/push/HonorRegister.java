/*
 * Stand-in for the Aliyun push SDK's HonorRegister (com.alibaba.sdk.android.push, not served): registers the Honor push channel. No
 * vendor channel exists in this stand-in (nothing reaches outside): pushes come through
 * CloudPushService only, so it only logs that the channel is not used.
 */
package com.alibaba.sdk.android.push;

import android.util.Log;
import android.app.Application;

public class HonorRegister {
    private HonorRegister() {
    }

    public static void register(Application application) {
        // This only logs, unlike the Aliyun SDK, which registers the device with Honor's push
        // service.
        Log.i("HonorRegister", "Honor channel not used (manufacturer " + android.os.Build.MANUFACTURER + "): pushes come through CloudPushService");
    }
}
