/*
 * Process-wide holder exposing a copy-on-write list of StackRecord items and a LiveData of
 * StackRecord as mutable Java static fields.
 */
package timer.watch

import androidx.lifecycle.MutableLiveData
import privacy.logging.StackRecord
import java.util.concurrent.CopyOnWriteArrayList

object ListenerRegistry {

    @JvmField
    var listeners = CopyOnWriteArrayList<StackRecord>()

    @JvmField
    var listenerLiveData = MutableLiveData<StackRecord>()
}
