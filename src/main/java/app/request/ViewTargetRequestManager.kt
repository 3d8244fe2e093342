package app.request

import android.os.Looper
import android.view.View
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleObserver
import app.disposable.ViewTargetDisposable
import coil.request.ViewTargetRequestDelegate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

class ViewTargetRequestManager(view: View) :
    View.OnAttachStateChangeListener {

    /** The disposable returned for the current request. */
    var job: ViewTargetDisposable? = null

    /** The pending job that is cancelled before a new disposable is created. */
    var jobHandle: Job? = null

    /** The [ViewTargetRequestDelegate] for the current request. */
    var requestDelegate: ViewTargetRequestDelegate? = null

    /** Set to 'true' when [onViewAttachedToWindow] restarts a request. */
    var isRestarted = false

    /**
     * Synchronized so job, jobHandle and isRestarted change together when calls overlap.
     */
    @Synchronized
    fun prepareRequest(deferred: Deferred<ImageResult>): ViewTargetDisposable {
        val previousJob = job

        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        // A restart from onViewAttachedToWindow reuses the existing disposable with the new
        // deferred; clearing the flag lets only that one call skip cancellation.
        if (previousJob != null && isMainThread && isRestarted) {
            // This request was started by onViewAttachedToWindow. Don't cancel the job.
            isRestarted = false
            previousJob.job = deferred
            return previousJob
        }

        // Cancel the last request.
        jobHandle?.cancel(null)
        // Cleared so a later call does not cancel the same job again.
        jobHandle = null

        // Create a new disposable.
        return ViewTargetDisposable(deferred).also { job = it }
    }

    @MainThread
    override fun onViewAttachedToWindow(view: View) {
        val requestDelegate = requestDelegate ?: return // No active request to restart.
        // Set before the restart call so a following prepareRequest on the main thread returns the
        // current disposable instead of cancelling it.
        isRestarted = true
        requestDelegate.a.c(requestDelegate.b)
    }

    @MainThread
    override fun onViewDetachedFromWindow(view: View) {
        val requestDelegate = requestDelegate ?: return
        // Detaching cancels e and removes both the target, when it is a LifecycleObserver, and the
        // delegate from d.
        requestDelegate.e.cancel(null)
        val target = requestDelegate.c
        if (target is LifecycleObserver) {
            requestDelegate.d.removeObserver(target)
        }
        requestDelegate.d.removeObserver(requestDelegate)
    }
}
