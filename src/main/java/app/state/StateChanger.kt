/*
 * Defines how a state view joins or leaves a StateLayout, with a default implementation.
 */
package app.state

import android.view.View
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status

interface StateChanger {

    fun attach(container: StateLayout, state: View, status: Status)

    fun detach(container: StateLayout, state: View, status: Status)

    object DefaultStateChanger : StateChanger {
        override fun attach(container: StateLayout, state: View, status: Status) {
            // Skips views that already have a parent, since adding a view that already has a
            // parent throws.
            if (state.parent == null) {
                container.addView(state)
            }
        }

        override fun detach(container: StateLayout, state: View, status: Status) {
            // Keeps the view when the layout already shows this status.
            if (container.status != status) container.removeView(state)
        }
    }

    companion object {
        const val DEFAULT = 0
    }
}
