/*
 * Stand-in for DateTimePicker (com.loper7.date_time_picker, JitPack loperSeven/DateTimePicker, not served):
 * a row of wheels (android.widget.NumberPicker) for year, month, day, hour and minute (years
 * MIN_YEAR to MAX_YEAR); getMillisecond() reports the chosen time.
 */
package com.loper7.date_time_picker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.util.Calendar

/**
 * Any wheel change rebuilds a copy of the calendar from the visible wheels, starting from day 1
 * and then clamping the day to the new month's length. setCalendar then moves the calendar there,
 * zeroes seconds and milliseconds, and rewrites every wheel's range, labelled values and position.
 * It then calls the change listener, including for programmatic moves and label or setting
 * changes.
 */
class DateTimePicker(
  context: Context,
  attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

  private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE)
  private var labels = arrayOf("年", "月", "日", "时", "分")
  private var showLabel = true
  private val wheels = fields.map { NumberPicker(context) }
  private var displayType = intArrayOf(YEAR, MONTH, DAY, HOUR, MIN)

  private var onDateTimeChangedListener: ((Long) -> Unit)? = null
  private val calendar = Calendar.getInstance()

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER
    wheels.forEachIndexed { i, wheel ->
      wheel.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
      wheel.setOnValueChangedListener { _, _, _ -> onWheelChanged() }
      addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
      wheel.visibility = if (i in displayType) VISIBLE else GONE
    }
    setCalendar(calendar.timeInMillis)
  }

  fun setDefaultMillisecond(millisecond: Long) = setCalendar(millisecond)

  fun getMillisecond(): Long = calendar.timeInMillis

  fun setOnDateTimeChangedListener(callback: ((Long) -> Unit)?) {
    onDateTimeChangedListener = callback
  }

  /** types: the wheels shown, of YEAR, MONTH, DAY, HOUR, MIN. */
  fun setDisplayType(types: IntArray?) {
    displayType = types ?: intArrayOf(YEAR, MONTH, DAY, HOUR, MIN)
    wheels.forEachIndexed { i, wheel -> wheel.visibility = if (i in displayType) VISIBLE else GONE }
  }

  fun setWrapSelectorWheel(wrapSelector: Boolean) = wheels.forEach { it.wrapSelectorWheel = wrapSelector }

  fun showLabel(b: Boolean) {
    showLabel = b
    setCalendar(calendar.timeInMillis)
  }

  fun setLabelText(year: String = labels[0], month: String = labels[1], day: String = labels[2], hour: String = labels[3], min: String = labels[4]) {
    labels = arrayOf(year, month, day, hour, min)
    setCalendar(calendar.timeInMillis)
  }

  private fun onWheelChanged() {
    val changed = calendar.clone() as Calendar
    changed.set(Calendar.DAY_OF_MONTH, 1)
    fields.forEachIndexed { i, field ->
      if (field != Calendar.DAY_OF_MONTH && wheels[i].visibility == VISIBLE) changed.set(field, valueOf(i))
    }
    // The day stays within the chosen month (31 becomes 30 in April)
    val day = if (wheels[2].visibility == VISIBLE) valueOf(2) else calendar.get(Calendar.DAY_OF_MONTH)
    changed.set(Calendar.DAY_OF_MONTH, day.coerceAtMost(changed.getActualMaximum(Calendar.DAY_OF_MONTH)))
    setCalendar(changed.timeInMillis)
  }

  private fun valueOf(i: Int) = wheels[i].value - if (fields[i] == Calendar.MONTH) 1 else 0

  /** Moves to millisecond and sets each wheel's range and value. */
  private fun setCalendar(millisecond: Long) {
    calendar.timeInMillis = millisecond
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    fields.forEachIndexed { i, field ->
      val shift = if (field == Calendar.MONTH) 1 else 0
      val low = (if (field == Calendar.YEAR) MIN_YEAR else calendar.getActualMinimum(field)) + shift
      val high = (if (field == Calendar.YEAR) MAX_YEAR else calendar.getActualMaximum(field)) + shift
      val wheel = wheels[i]
      wheel.displayedValues = null
      wheel.minValue = low
      wheel.maxValue = high
      wheel.value = calendar.get(field) + shift
      val label = if (showLabel) labels[i] else ""
      wheel.displayedValues = (low..high).map { "$it$label" }.toTypedArray()
    }
    onDateTimeChangedListener?.invoke(calendar.timeInMillis)
  }

  companion object {
    const val YEAR = 0
    const val MONTH = 1
    const val DAY = 2
    const val HOUR = 3
    const val MIN = 4
    private const val MIN_YEAR = 1900
    private const val MAX_YEAR = 2100
  }
}
