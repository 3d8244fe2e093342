package tech.zenreren.life.bus

import com.dylanc.longan.logError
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
            logError("FlowBus - Error:$e")
        }
    }
}
