/*
 * Turns the checked radio of the bio type popup into a type code, passes it to the popup and its
 * view model, then closes the popup; an unknown id returns with nothing changed.
 */
package listener

import android.widget.RadioGroup
import tech.zenreren.life.databinding.PopupBioTypeBinding
import tech.zenreren.life.ui.widget.BioTypePopUp

/**
 * 传记类型选择：第一项自传 1，第二项人物传记 0（与 BioTypePopUp.updateSelection 相同的对应），写入 bioType。
 */
class TypeCheckListener(
    private val binding: PopupBioTypeBinding,
    private val popup: BioTypePopUp
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val type = when (checkedId) {
            binding.firstRadio.id -> 1
            binding.secondRadio.id -> 0
            else -> return
        }
        popup.updateSelection(type)
        popup.viewModel.bioType.value = type
        popup.dismiss()
    }
}
