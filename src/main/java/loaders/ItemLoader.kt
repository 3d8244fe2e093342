/*
 * Contract for producing a list of items from a stack record.
 */
package loaders

import privacy.logging.StackRecord

interface ItemLoader {
    fun loadItems(stackRecord: StackRecord): List<Any>
}
