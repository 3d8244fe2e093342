/*
 * Receives push SDK callbacks for pass-through messages and notification events and only writes
 * each one to the error log under the tag "MyMessageReceiver". Every handler is final, so
 * subclasses cannot change this behaviour. None of the handlers returns data or acts on the
 * notification itself.
 */
package tech.zenreren.life;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * Logs messages and notification events delivered by the push SDK.
 */
public class LifeMessageReceiver extends MessageReceiver {


    @Override
    public final void onMessage(Context context, CPushMessage cPushMessage) {
        Log.e("MyMessageReceiver", "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    public final void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Extras arrive here as a map and are printed through its string form.
        Log.e("MyMessageReceiver", "Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
    }


    @Override
    public final void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // For opened events, and for clicks with no action below, the SDK passes the extras as one
        // string, which is logged unchanged.
        Log.e("MyMessageReceiver", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    public final void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.e("MyMessageReceiver", "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    public final void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // Every argument is logged, including openType and the target activity or URL.
        Log.e("MyMessageReceiver", "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }


    @Override
    public final void onNotificationRemoved(Context context, String messageId) {
        // Logs the event name alone.
        Log.e("MyMessageReceiver", "onNotificationRemoved");
    }

}
