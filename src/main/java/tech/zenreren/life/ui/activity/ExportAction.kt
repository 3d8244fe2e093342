/*
 * When invoked, it reads both IntRef holders at that moment and passes resultRef's value to the
 * export call it picks, so writes made after construction still take effect.
 */
package tech.zenreren.life.ui.activity

import kotlin.jvm.internal.Ref

// Index 0 exports journals, any other index exports bios.
internal class ExportAction(
    private val indexRef: Ref.IntRef,
    private val activity: MoreSettingsActivity,
    private val resultRef: Ref.IntRef
) : () -> Unit {
    override fun invoke() {
        if (indexRef.element == 0) {
            activity.journalViewModelLazy.exportAllJournals(resultRef.element)
        } else {
            activity.bioViewModelLazy.exportAllBios(resultRef.element)
        }
    }
}
