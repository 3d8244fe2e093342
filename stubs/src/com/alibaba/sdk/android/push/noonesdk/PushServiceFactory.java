/*
 * Stand-in for the Aliyun push SDK's PushServiceFactory (com.alibaba.sdk.android.push.noonesdk, not
 * served): a push service that reaches nothing outside the device. init gives the device an id (kept in
 * SharedPreferences); register and alias calls answer through their callbacks on the main thread;
 * aliases are kept in SharedPreferences. Messages reach the app only as intents handed to its
 * MessageReceiver (see MessageReceiver).
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class PushServiceFactory {
    private static final PushService SERVICE = new PushService();

    private PushServiceFactory() {
    }

    public static void init(Context context) {
        SERVICE.preferences = context.getApplicationContext().getSharedPreferences("aliyun_push", Context.MODE_PRIVATE);
        if (SERVICE.preferences.getString("device_id", null) == null) {
            SERVICE.preferences.edit().putString("device_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static class PushService implements CloudPushService {
        private final Handler main = new Handler(Looper.getMainLooper());
        private SharedPreferences preferences;
        private int logLevel;

        @Override
        public void register(Context context, CommonCallback callback) {
            if (preferences == null) {
                main.post(() -> callback.onFailed("10001", "PushServiceFactory.init was not called"));
                return;
            }
            if (logLevel >= 2) Log.d("CloudPushService", "register, deviceId: " + getDeviceId());
            // This reports success without contacting any server, unlike the Aliyun SDK, which
            // registers the device over the network.
            main.post(() -> callback.onSuccess("success"));
        }

        @Override
        public String getDeviceId() {
            return preferences == null ? "" : preferences.getString("device_id", "");
        }

        @Override
        public void setLogLevel(int logLevel) {
            this.logLevel = logLevel;
        }

        private Set<String> aliases() {
            return new LinkedHashSet<>(preferences.getStringSet("aliases", new LinkedHashSet<>()));
        }

        @Override
        public void listAliases(CommonCallback callback) {
            if (preferences == null) {
                main.post(() -> callback.onFailed("10001", "PushServiceFactory.init was not called"));
                return;
            }
            String response = String.join(",", aliases());
            main.post(() -> callback.onSuccess(response));
        }

        @Override
        public void addAlias(String alias, CommonCallback callback) {
            if (preferences == null) {
                main.post(() -> callback.onFailed("10001", "PushServiceFactory.init was not called"));
                return;
            }
            if (alias == null || alias.isEmpty()) {
                main.post(() -> callback.onFailed("10003", "alias is empty"));
                return;
            }
            Set<String> aliases = aliases();
            aliases.add(alias);
            // The alias is kept only in local preferences, whereas the Aliyun SDK binds it on its
            // server.
            preferences.edit().putStringSet("aliases", aliases).apply();
            main.post(() -> callback.onSuccess(alias));
        }
    }
}
