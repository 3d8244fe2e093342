/*
 * Tracks app-wide foreground and background by counting started activities. The first start, when
 * it is not a configuration change, refreshes the journal if the activity is MainActivity. It
 * then, except for SplashActivity, launches the pattern lock when the app is locked and at least
 * ten minutes have passed since the last background. The last stop records that background time
 * and queues a chain of work that refreshes data before submitting local changes. The stop
 * callback writes lastStopTime and the next start reads it.
 */
package app.di

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.work.WorkManager
import common.Clock
import tech.zenreren.life.ui.activity.MainActivity
import tech.zenreren.life.ui.activity.PatternLockActivity
import tech.zenreren.life.ui.activity.SplashActivity
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.util.buildOneTimeWorkRequest
import tech.zenreren.life.worker.RefreshJournalWorker
import tech.zenreren.life.worker.RefreshMediaWorker
import tech.zenreren.life.worker.RefreshSelfBioWorker
import tech.zenreren.life.worker.SubmitBioWorker
import tech.zenreren.life.worker.SubmitJournalWorker
import tech.zenreren.life.worker.SubmitMediaWorker

class AppLifecycleObserver : Application.ActivityLifecycleCallbacks {

    /**
     * Rises on each start and falls on each stop, so 1 after an increment means the first visible
     * activity and 0 after a decrement means none are left.
     */
    private var startedCount = 0
    private var lastStopTime: Long = 0

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1 && !activity.isChangingConfigurations) {
            if (activity is MainActivity) {
                activity.refreshJournalFragment()
            }

            // Returning here leaves the splash screen without the lock check.
            if (activity is SplashActivity) return

            if (CacheUtil.isAppLocked) {
                // Integer division gives whole minutes, so 599,999 units at 60,000 per minute
                // gives 9 and no lock, while 600,000 gives 10 and the lock.
                val diffTime = ((Clock.now() - lastStopTime) / (60 * 1000))
                if (diffTime >= 10) {
                    // Resetting the time after showing the lock leaves the next lock decision to
                    // the next stop's timestamp.
                    lastStopTime = 0
                    PatternLockActivity.Launcher.launch(1)
                }
            }
        }
    }

    /**
     * The lint warning is suppressed because the chain is enqueued at its end.
     */
    @SuppressLint("EnqueueWork")
    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0) {
            lastStopTime = Clock.now()

            // The two refreshes run in parallel, then the media refresh, then the media submit,
            // then journal and bio submits in parallel, with each step waiting for the one before
            // it.
            WorkManager.getInstance(activity)
                // refresh
                .beginWith(
                    listOf(
                        buildOneTimeWorkRequest(RefreshJournalWorker::class.java),
                        buildOneTimeWorkRequest(RefreshSelfBioWorker::class.java)
                    )
                )
                .then(buildOneTimeWorkRequest(RefreshMediaWorker::class.java))
                // submit
                .then(buildOneTimeWorkRequest(SubmitMediaWorker::class.java))
                .then(
                    listOf(
                        buildOneTimeWorkRequest(SubmitJournalWorker::class.java),
                        buildOneTimeWorkRequest(SubmitBioWorker::class.java)
                    )
                )

                .enqueue()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
