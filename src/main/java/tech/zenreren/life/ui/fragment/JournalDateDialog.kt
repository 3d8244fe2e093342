/*
 * Binds JournalFragment's bottom-sheet month picker, limited to the range from Clock.startDate to
 * Clock.maxMillisecond() and opened on the fragment's selectedDate. Each button is handed to a
 * together with a handler from dateToTodayClick, closeDialogClick or confirmDateClick. The confirm
 * handler gets the picker, the fragment, the root view and the dialog.
 */
package tech.zenreren.life.ui.fragment

import android.view.View
import com.dylanc.longan.a
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.loper7.date_time_picker.DateTimePicker
import tech.zenreren.life.R
import util.Clock

class JournalDateDialog(val journalFragment: JournalFragment) :
    OnBindView<BottomDialog>(R.layout.dialog_journal_ym) {
    override fun onBind(dialog: BottomDialog?, v: View?) {
        // With no view there is nothing to bind, so the dialog shows without handlers.
        if (v == null) return
        val picker = v.findViewById<DateTimePicker>(R.id.dtp_picker)
        val dateToToday = v.findViewById<View>(R.id.date_to_today)
        val btnClose = v.findViewById<View>(R.id.closeBtn)
        val confirmDate = v.findViewById<View>(R.id.confirm_btn)
        picker.setMaxMillisecond(Clock.maxMillisecond()) // 获取上限的毫秒值
        picker.setMinMillisecond(Clock.startDate.toTime().millis) // 获取下限的毫秒值
        picker.setDefaultMillisecond(journalFragment.selectedDate.toTime().millis)
        dateToToday.a(dateToTodayClick(picker)) // 跳转当前时间

        btnClose.a(closeDialogClick(dialog)) // 关闭弹窗

        confirmDate.a(  // 选择时间
            confirmDateClick(
                picker,
                journalFragment,
                v,
                dialog,
            )
        )
    }

}
