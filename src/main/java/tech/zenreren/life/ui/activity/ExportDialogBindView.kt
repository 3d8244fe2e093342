/*
 * Binds the export bottom sheet. Two settings rows each get a two-tab DslTabLayout. The chosen tab
 * indexes live in two IntRef holders, each shared between its row's listener and ExportAction,
 * which reads both when export is pressed. The close button dismisses the dialog.
 */
package tech.zenreren.life.ui.activity

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.angcyo.tablayout.DslTabLayout
import com.dylanc.longan.doOnClick
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlin.jvm.internal.Ref
import tech.zenreren.life.R
import tech.zenreren.life.databinding.LayoutSettingsItemBinding
import tech.zenreren.life.util.DismissDialogAction

/**
 * The export sheet: the first row picks what to export (journals 0, bios 1), the second the format
 * (txt 0, json 1); the export button hands both to ExportAction.
 */
internal class ExportDialogBindView(private val activity: MoreSettingsActivity) :
    OnBindView<BottomDialog>(R.layout.dialog_export) {

    override fun onBind(dialog: BottomDialog?, v: View?) {
        if (v == null) return
        // Both holders start at 0, so an export with untouched tabs uses the first tab of each
        // row.
        val indexRef = Ref.IntRef()
        val resultRef = Ref.IntRef()
        // The double-bang throws if the layout lacks this row.
        LayoutSettingsItemBinding.bind(v.findViewById<View>(R.id.export_excel_item)!!).apply {
            uiText.text = "内容"
            tabLayout.addTabs("日记", "自传")
            tabLayout.observeIndexChange(FirstSelectionListener(indexRef))
        }
        LayoutSettingsItemBinding.bind(v.findViewById<View>(R.id.export_text_item)!!).apply {
            uiText.text = "格式"
            tabLayout.addTabs("TXT", "JSON")
            tabLayout.observeIndexChange(SecondSelectionListener(resultRef))
        }
        v.findViewById<View>(R.id.export_btn)!!.doOnClick(block = ExportAction(indexRef, activity, resultRef))
        v.findViewById<View>(R.id.close_btn)!!.doOnClick(block = DismissDialogAction(dialog))
    }

    private fun DslTabLayout.addTabs(vararg names: String) {
        visibility = View.VISIBLE
        layoutParams = layoutParams.apply {
            // The 140 dp width is converted with the system display metrics. At a density of 3.0
            // that gives 420 px.
            width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140f, Resources.getSystem().displayMetrics).toInt()
        }
        names.forEachIndexed { index, name ->
            addView(TextView(context).apply {
                text = name
                gravity = Gravity.CENTER
            }, index)
        }
    }
}
