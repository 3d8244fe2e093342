/*
 * Maps a bio type code to its Chinese display label.
 */
package extensions

/**
 * The label of a bio type: 9 is the will, 1 an autobiography and any other value a biography.
 */
val Int.typeName: String
    get() = when (this) {
        9 -> "遗嘱"
        1 -> "自传"
        else -> "人物传记"
    }
