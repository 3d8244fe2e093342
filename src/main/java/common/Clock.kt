/*
 * Centralises journal time on Joda-Time. The Clock object holds the current time, the fixed start
 * date, yyyy-MM-dd parsing, day distances and Chinese weekday names, and the top-level functions
 * and extensions below all forward to it.
 */
package common

import java.util.Locale
import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * Dates of the journal: stored as "yyyy-MM-dd" strings, times as epoch milliseconds.
 */
object Clock {
    /** The first day of the journal; days are kept from here to today. */
    val startDate: LocalDate = LocalDate(2024, 1, 1)
    val journalStartDate: LocalDate get() = startDate

    /**
     * Wall-clock epoch milliseconds; currentTime and todayMillis return this same value, not the
     * start of a day.
     */
    fun now(): Long = System.currentTimeMillis()
    fun currentTime(): Long = now()
    fun todayMillis(): Long = now()

    /** Today at 00:00, in milliseconds. */
    fun dayStart(): Long = LocalDate().toDateTimeAtStartOfDay().millis

    /**
     * Accepts ISO yyyy-MM-dd strings; a malformed one throws IllegalArgumentException.
     */
    fun parse(date: String): LocalDate = LocalDate.parse(date)
    fun parseDate(date: String): LocalDate = parse(date)
    fun parseLocalDate(date: String): LocalDate = parse(date)
    fun toLocalDate(date: String): LocalDate = parse(date)

    /** Days from date to today: 0 for today, 1 for yesterday, negative for a future date. */
    fun daysSince(date: LocalDate): Int = Days.daysBetween(date, LocalDate()).days
    fun days(date: LocalDate): Int = daysSince(date)

    /** The day of the week in Chinese, e.g. "星期一". */
    fun weekday(date: LocalDate): String = date.toString("EEEE", Locale.CHINESE)
    fun formatWeekday(date: LocalDate): String = weekday(date)
}

fun now(): Long = Clock.now()

fun String.parseDate(): LocalDate = Clock.parse(this)

fun String.toLocalDate(): LocalDate = Clock.parse(this)

fun String.localDate(): LocalDate = Clock.parse(this)

/**
 * Days.daysBetween counts whole days, so a date three days back gives 3.
 */
fun LocalDate.daysFromToday(): Int = Clock.daysSince(this)
