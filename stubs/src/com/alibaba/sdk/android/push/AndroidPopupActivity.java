/*
 * Stand-in for the Aliyun push SDK's AndroidPopupActivity (com.alibaba.sdk.android.push, not served):
 * the activity a vendor-channel notification opens. It hands the notification in its intent (extras
 * "title", "summary", "extMap": a JSON object) to onSysNoticeOpened.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openNotice(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openNotice(intent);
    }

    private void openNotice(Intent intent) {
        if (intent == null || !intent.hasExtra("title")) return;
        onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"),
                MessageReceiver.toMap(intent.getStringExtra("extMap")));
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
