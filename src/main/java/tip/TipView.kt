/*
 * Binds a fixed string into the PopTip's custom layout, whose root view onBind casts to TextView;
 * when no text is passed, the line stays empty.
 */
package tip

import android.view.View
import android.widget.TextView
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.interfaces.OnBindView
import tech.zenreren.life.R

/**
 * The custom view of a PopTip: one text line (layout pop_tip_custom).
 */
class TipView(private val text: String = "") : OnBindView<PopTip>(R.layout.pop_tip_custom) {
    override fun onBind(dialog: PopTip, v: View) {
        (v as TextView).text = text
    }
}
