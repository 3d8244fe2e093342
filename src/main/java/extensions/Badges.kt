package extensions

/**
 * The badge shown in the journal of this date (yyyy-MM-dd) for a timestamp ("yyyy-MM-dd HH:mm[:ss]"):
 * see editor.buildTimeBadgeText.
 */
fun String.buildTimeBadge(time: String): String = editor.buildTimeBadgeText(this, time)

/**
 * The stored line of a badge showing text ("HH:mm") in the journal of this date.
 */
fun String.formatBadge(text: String): String = "`$this $text`"
