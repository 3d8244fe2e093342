package ext

/**
 * The plain text of journal content: the $$id$$ markers the editor puts for media are taken out
 * and the surrounding blanks trimmed, so content holding only media reads as empty.
 */
fun String.normalize(): String = replace(Regex("\\$\\$[a-zA-Z0-9-]+\\$\\$"), "").trim()
