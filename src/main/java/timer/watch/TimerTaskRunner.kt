/*
 * Starts the wrapped watcher's timer; posted to the main looper when the watcher is built off the
 * main thread.
 */
package timer.watch

class TimerTaskRunner(val timer: DelayTimeWatcher) : Runnable {

    override fun run() {
        timer.startTimer()
    }
}
