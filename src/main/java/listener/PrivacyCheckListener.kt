package listener

import android.widget.RadioGroup
import tech.zenreren.life.databinding.PopupBioPrivacyBinding
import tech.zenreren.life.ui.widget.BioPrivacyPopUp

/**
 * 传记隐私选择：公开 0、半公开 1、私密 2，写入 BioPrivacyViewModel.bioPrivacy。
 */
class PrivacyCheckListener(
    private val binding: PopupBioPrivacyBinding,
    private val popup: BioPrivacyPopUp
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val index = when (checkedId) {
            binding.firstRadio.id -> 0
            binding.secondRadio.id -> 1
            binding.thirdRadio.id -> 2
            else -> return
        }
        popup.updateSelection(index)
        popup.viewModel.bioPrivacy.value = index
        popup.dismiss()
    }
}
