/*
 * Stand-in for DateTimePicker's CardDatePickerDialog (com.loper7.date_time_picker.dialog, not served):
 * a bottom sheet with a title, the chosen date (showFocusDateInfo), a DateTimePicker and cancel /
 * "back to now" / choose buttons; choose hands the chosen time in ms to the setOnChoose listener.
 */
package com.loper7.date_time_picker.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.loper7.date_time_picker.DateTimePicker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The Builder only stores settings, and build passes it to the dialog. The dialog's init reads the
 * layout settings once to build the picker, title, focus line and buttons. Picker changes refresh
 * the focus line through its listener. Choose and cancel read their builder callbacks when clicked
 * and then dismiss.
 */
class CardDatePickerDialog(context: Context, private val builder: Builder) : BottomSheetDialog(context) {

  companion object {
    fun builder(context: Context) = Builder(context)
  }

  init {
    val picker = DateTimePicker(context).apply {
      setDisplayType(builder.displayType)
      setWrapSelectorWheel(builder.wrapSelectorWheel)
      showLabel(builder.showDateLabel)
      setLabelText(builder.labels[0], builder.labels[1], builder.labels[2], builder.labels[3], builder.labels[4])
      setDefaultMillisecond(builder.defaultMillisecond)
    }
    val padding = (16 * context.resources.displayMetrics.density).toInt()
    val title = TextView(context).apply {
      text = builder.title
      setTypeface(typeface, Typeface.BOLD)
      textSize = 16f
    }
    val focusInfo = TextView(context)
    val updateFocusInfo = { millisecond: Long ->
      focusInfo.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millisecond))
    }
    updateFocusInfo(picker.getMillisecond())
    picker.setOnDateTimeChangedListener(updateFocusInfo)
    val buttons = LinearLayout(context).apply {
      gravity = Gravity.END
      if (builder.showBackNow) addView(Button(context).apply {
        text = "回到现在"
        setOnClickListener { picker.setDefaultMillisecond(System.currentTimeMillis()) }
      })
      addView(Button(context).apply {
        text = builder.cancelText
        setOnClickListener { builder.onCancel?.invoke(); dismiss() }
      })
      addView(Button(context).apply {
        text = builder.chooseText
        builder.themeColor?.let { setTextColor(it) }
        setOnClickListener { builder.onChoose?.invoke(picker.getMillisecond()); dismiss() }
      })
    }
    setContentView(LinearLayout(context).apply {
      orientation = LinearLayout.VERTICAL
      setPadding(padding, padding, padding, padding)
      addView(title)
      if (builder.showFocusDateInfo) addView(focusInfo)
      addView(picker)
      addView(buttons)
    })
  }

  class Builder(private val context: Context) {
    internal var title = ""
    internal var displayType: IntArray? = null
    internal var showBackNow = true
    internal var defaultMillisecond = System.currentTimeMillis()
    internal var wrapSelectorWheel = true
    @ColorInt internal var themeColor: Int? = null
    internal var showDateLabel = true
    internal var showFocusDateInfo = true
    internal var labels = arrayOf("年", "月", "日", "时", "分")
    internal var chooseText = "确定"
    internal var cancelText = "取消"
    internal var onChoose: ((Long) -> Unit)? = null
    internal var onCancel: (() -> Unit)? = null

    fun setTitle(value: String) = apply { title = value }

    /** types: DateTimePicker.YEAR, MONTH, DAY, HOUR, MIN. */
    fun setDisplayType(vararg types: Int) = apply { displayType = types }

    /** The background style (card, cube, stack): the stand-in draws the sheet one way for all. */
    fun setBackGroundModel(model: Int) = this

    fun showBackNow(b: Boolean) = apply { showBackNow = b }

    fun setDefaultTime(millisecond: Long) = apply { defaultMillisecond = millisecond }

    fun setWrapSelectorWheel(b: Boolean) = apply { wrapSelectorWheel = b }

    fun setThemeColor(@ColorInt color: Int) = apply { themeColor = color }

    fun showDateLabel(b: Boolean) = apply { showDateLabel = b }

    fun showFocusDateInfo(b: Boolean) = apply { showFocusDateInfo = b }

    fun setLabelText(year: String = labels[0], month: String = labels[1], day: String = labels[2], hour: String = labels[3], min: String = labels[4]) =
      apply { labels = arrayOf(year, month, day, hour, min) }

    fun setOnChoose(text: String = "确定", listener: ((Long) -> Unit)? = null) = apply {
      chooseText = text
      onChoose = listener
    }

    fun setOnCancel(text: String = "取消", listener: (() -> Unit)? = null) = apply {
      cancelText = text
      onCancel = listener
    }

    fun build() = CardDatePickerDialog(context, this)
  }
}
