/*
 * Stand-in for the Aliyun push SDK's CloudPushService (com.alibaba.sdk.android.push, not served); got
 * from PushServiceFactory.getCloudPushService().
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * Only five of the Aliyun interface's methods are declared here, so others such as bindAccount are
 * absent.
 */
public interface CloudPushService {
    /** Registers this device; the callback gets "success", or a failure before PushServiceFactory.init. */
    void register(Context context, CommonCallback callback);

    /** The device id ("" before PushServiceFactory.init). */
    String getDeviceId();

    void setLogLevel(int logLevel);

    /** The callback gets the device's aliases joined by ",". */
    void listAliases(CommonCallback callback);

    void addAlias(String alias, CommonCallback callback);
}
