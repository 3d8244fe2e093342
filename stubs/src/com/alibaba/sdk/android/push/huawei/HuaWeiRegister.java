/*
 * Stand-in for the Aliyun push SDK's HuaWeiRegister (com.alibaba.sdk.android.push.huawei, not served): registers the Huawei push channel. No
 * vendor channel exists in this stand-in (nothing reaches outside): pushes come through
 * CloudPushService only, so it only logs that the channel is not used.
 */
package com.alibaba.sdk.android.push.huawei;

import android.util.Log;
import android.app.Application;

public class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Application application) {
        // This only logs, unlike the Aliyun SDK, which registers the device with Huawei's push
        // service.
        Log.i("HuaWeiRegister", "Huawei channel not used (manufacturer " + android.os.Build.MANUFACTURER + "): pushes come through CloudPushService");
    }
}
