package tech.zenreren.life.bus

import android.util.Log
import com.dylanc.longan.b_2
import kotlinx.coroutines.flow.FlowCollector

class ActionCollector<T>(private val action: (T) -> Unit) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Catching here keeps one failing action from ending the collect loop and its
        // registration.
        try {
            action(value)
        } catch (e: Exception) {
            e.printStackTrace()
            // Tag the log with the first caller frame that is not ignorable
            val element = Thread.currentThread().stackTrace.firstOrNull { !b_2.c(it) }
            val tag = element?.let { b_2.a(it) }
            b_2.d(Log.ERROR, "FlowBus - Error:$e", tag ?: "", null)
        }
    }
}
