/*
 * Runs DevModeToggleAction on a rapid multi-click: each click is timed, and the action fires only
 * when enough clicks land within the activity's delayMillis window.
 */
package tech.zenreren.life.ui.activity;

import android.os.SystemClock;
import android.view.View;

import tech.zenreren.life.util.CacheUtil;

import tech.zenreren.life.databinding.ActivityStorySaveBinding;

public final class StorySaveClickListener implements View.OnClickListener {
    public final StorySaveActivity activity;
    public final ActivityStorySaveBinding binding;

    @Override
    public final void onClick(View view) {
        // The title depends on whether CacheUtil reports dev mode; the action is built on every
        // click but invoked only on a trigger.
        String title = !CacheUtil.INSTANCE.isDevModel() ? "生产" : "开发";
        DevModeToggleAction action = new DevModeToggleAction(this.activity, title, this.binding);

        // 记录本次点击时间，限定时间内点满次数后才执行
        long[] timestamps = this.activity.timestamps;
        // Shifts the history left and puts this click last; when the oldest slot is within
        // delayMillis of now, every slot was filled in time, e.g. 5 slots and 2000 ms need five
        // clicks within two seconds. The history is then cleared, so the next trigger needs a full
        // new run.
        System.arraycopy(timestamps, 1, timestamps, 0, timestamps.length - 1);
        long[] latest = this.activity.timestamps;
        latest[latest.length - 1] = SystemClock.uptimeMillis();
        if (this.activity.timestamps[0] >= SystemClock.uptimeMillis() - this.activity.delayMillis) {
            this.activity.timestamps = new long[this.activity.historySize];
            action.invoke();
        }
    }

    public StorySaveClickListener(ActivityStorySaveBinding binding, StorySaveActivity activity) {
        this.activity = activity;
        this.binding = binding;
    }
}
