/*
 * Stand-in for the Aliyun push SDK's MessageReceiver (com.alibaba.sdk.android.push, not served): the
 * app's receiver of pushed messages and notification events. Each arrives as a broadcast intent:
 *   action "com.alibaba.sdk.android.push.RECEIVE", extra "type":
 *     "message"      -> onMessage (extras "messageId", "title", "content")
 *     "notification" -> onNotification (extras "title", "summary", "extraMap": a JSON object)
 *     "inApp"        -> onNotificationReceivedInApp (as "notification", plus int "openType",
 *                       "openActivity", "openUrl")
 *   action "com.alibaba.push2.action.NOTIFICATION_OPENED" -> onNotificationOpened ("title", "summary", "extraMap"),
 *                       or onNotificationClickedWithNoAction when int "openType" is 4 (open nothing)
 *   action "com.alibaba.push2.action.NOTIFICATION_REMOVED" -> onNotificationRemoved ("messageId")
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        switch (action) {
            case "com.alibaba.sdk.android.push.RECEIVE":
                String type = intent.getStringExtra("type");
                if ("message".equals(type)) {
                    onMessage(context, new CPushMessage(intent.getStringExtra("messageId"), title, intent.getStringExtra("content")));
                } else if ("notification".equals(type)) {
                    onNotification(context, title, summary, toMap(extraMap));
                } else if ("inApp".equals(type)) {
                    onNotificationReceivedInApp(context, title, summary, toMap(extraMap), intent.getIntExtra("openType", 0),
                            intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
                }
                break;
            case "com.alibaba.push2.action.NOTIFICATION_OPENED":
                if (intent.getIntExtra("openType", 0) == 4) {
                    onNotificationClickedWithNoAction(context, title, summary, extraMap);
                } else {
                    onNotificationOpened(context, title, summary, extraMap);
                }
                break;
            case "com.alibaba.push2.action.NOTIFICATION_REMOVED":
                onNotificationRemoved(context, intent.getStringExtra("messageId"));
                break;
        }
    }

    static Map<String, String> toMap(String json) {
        Map<String, String> map = new LinkedHashMap<>();
        if (json == null || json.isEmpty()) return map;
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    protected void onMessage(Context context, CPushMessage cPushMessage) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
