/*
 * Adapts one target object to two callback shapes: a NumberPicker value change is passed to
 * DateTimeController.a and an activity result to JournalFragment.handleResult, each with the
 * target cast to the type that call expects.
 */
package app.ui.callbacks

// Kept out of the build: UiCallback's dead roles (nothing uses UiCallback as a NumberPicker listener, and
// JournalFragment handles its own activity result).

import androidx.activity.result.ActivityResult
import com.loper7.date_time_picker.controller.DateTimeController
import com.loper7.date_time_picker.number_picker.NumberPicker
import tech.zenreren.life.ui.fragment.JournalFragment

private class UiCallbackUnused(private val target: Any) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // The cast throws ClassCastException when target is not a DateTimeController.
        DateTimeController.a(target as DateTimeController, picker, oldVal, newVal)
    }

    fun onActivityResult(result: Any?) {
        when (0) {
            else -> JournalFragment.handleResult(target as JournalFragment, result as ActivityResult)
        }
    }
}
