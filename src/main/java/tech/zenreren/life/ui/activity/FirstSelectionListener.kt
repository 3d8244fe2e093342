/*
 * Stores the reported index in the shared IntRef only when a callback arrives with isSelected
 * false and selectedByUser true; any other callback leaves the stored value unchanged.
 */
package tech.zenreren.life.ui.activity

import kotlin.jvm.internal.Ref

internal class FirstSelectionListener(
    private val selectedIndexRef: Ref.IntRef
) : (Int, Int, Boolean, Boolean) -> Unit {
    override fun invoke(
        tabIndex: Int,
        selectedIndex: Int,
        isSelected: Boolean,
        selectedByUser: Boolean
    ) {
        if (!isSelected && selectedByUser) {
            selectedIndexRef.element = selectedIndex
        }
    }
}
