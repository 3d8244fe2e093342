/*
 * Turns each entry's ISO timestamp into a calendar day in the entry's own zone, or the JVM default
 * when timeZone is null; Joda reads a null creationDate as the current moment, and an unknown zone
 * ID makes forID throw.
 */
package app.data

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The parsed import file (MoreSettings → UiCallback kind 1): a Day One JSON export, whose entries
 * carry their text, their time (ISO 8601) and the time zone they were written in.
 */
class ImportPayload(val entries: List<Entry>? = null) {
    class Entry(val creationDate: String? = null, val text: String? = null, val timeZone: String? = null) {
        /** The day ("yyyy-MM-dd") the entry was written on, in its own time zone. */
        fun day(): String = DateTime(creationDate)
            .withZone(timeZone?.let { DateTimeZone.forID(it) } ?: DateTimeZone.getDefault())
            .toString("yyyy-MM-dd")
    }
}
