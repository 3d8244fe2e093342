/*
 * Wraps a string-keyed map of entries, iterates it as key-value pairs, and compares and hashes by
 * map contents. Every Entry equals every other, so two instances are equal exactly when their key
 * sets match.
 */
package app.request

import app.request.Parameters.Entry

class Parameters(val entries: Map<String, Entry>) : Iterable<Pair<String, Entry>> {

    constructor(): this(emptyMap())

    override fun iterator() = entries.map { it.key to it.value }.iterator()

    override fun equals(other: Any?) = this === other || other is Parameters && entries == other.entries

    override fun hashCode() = entries.hashCode()

    override fun toString() = "Parameters(entries=$entries)"

    class Builder(parameters: Parameters) {
        /**
         * Copies the entries, so edits to the builder's map leave the source Parameters unchanged.
         */
        val map: MutableMap<String, Entry> = parameters.entries.toMutableMap()
    }

    class Entry {
        // An entry holds no value, so any two entries are equal.
        override fun equals(other: Any?) = this === other ||
                other is Entry

        override fun hashCode() = 0

        override fun toString() = "Entry(value=null, memoryCacheKey=null)"
    }

    companion object {
        @JvmField
        val EMPTY = Parameters()
    }
}
