/*
 * Holds ten Int slots, with a bitmask recording which have been set; mergeFrom copies only the set
 * slots from another SlotMask, overwriting existing values.
 */
package diagnostics

class SlotMask {
   // bit i is set once slots[i] holds a value
   @JvmField
   var presentMask: Int = 0
   @JvmField
   val slots: IntArray = IntArray(10)

   fun setSlot(index: Int, value: Int) {
        // An index outside 0..9, such as -1 or 10, is ignored.
        if (index >= 0 && index < slots.count()) {
           presentMask = (1 shl index) or presentMask
           slots[index] = value
        }
   }

   /**
    * Returns 65535 until slot 7 is set.
    */
   val slotSeven: Int get() = if ((presentMask and 0x80) != 0) slots[7] else 65535

   fun mergeFrom(source: SlotMask) {
      for (idx in 0 until 10) {
         if (((1 shl idx) and source.presentMask) != 0) {
            setSlot(idx, source.slots[idx])
         }
      }
   }
}
