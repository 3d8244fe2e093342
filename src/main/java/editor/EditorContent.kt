package editor

/**
 * Anchored at both ends, so a line with anything around the image markup stays text.
 */
private val imageLine = Regex("^!\\[]\\((.*)\\)$")
private val badgeLine = Regex("^`(\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}(:\\d{2})?)`$")

/**
 * Stored rich content, one item a line: `![](id)` is an image, `` `yyyy-MM-dd HH:mm` `` a time badge,
 * any other line text.
 */
fun parseEditorItems(content: String): ArrayList<EditorItem> {
    val items = arrayListOf<EditorItem>()
    // Empty content gives one empty text item, and a trailing newline adds an empty text line,
    // since split keeps empty pieces.
    content.split('\n').forEach { line ->
        val image = imageLine.find(line)
        val badge = badgeLine.find(line)
        items += when {
            image != null -> EditorItem(text = image.groupValues[1], type = 2)
            // Group 1 keeps the seconds when present; later, substring(11, 16) of "yyyy-MM-dd
            // HH:mm" takes the "HH:mm" part.
            badge != null -> EditorItem(text = badge.groupValues[1], type = 3)
            else -> EditorItem(text = line, type = 1)
        }
    }
    return items
}

/**
 * The badge shown for a timestamp ("yyyy-MM-dd HH:mm[:ss]") in the journal of date: its time "HH:mm",
 * or "" when the timestamp is not on that date.
 */
fun buildTimeBadgeText(date: String, text: String): String =
    if (text.length >= 16 && text.startsWith("$date ")) text.substring(11, 16) else ""

/**
 * Plain text of stored content: badges become their time, image lines go.
 */
fun String.removeMD(): String = parseEditorItems(this).filter { it.type != 2 }
    .joinToString("\n") { if (it.type == 3) it.text.substring(11, 16) else it.text }
