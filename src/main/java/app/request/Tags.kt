/*
 * Holds tags keyed by class, compares and hashes by map contents, and shares one empty instance
 * through EMPTY.
 */
package app.request

class Tags(val tags: Map<Class<*>, Any>) {

    override fun equals(other: Any?) = this === other || other is Tags && tags == other.tags

    override fun hashCode() = tags.hashCode()

    override fun toString() = "Tags(tags=$tags)"

    companion object {
        @JvmField
        val EMPTY = Tags(emptyMap())
    }
}
