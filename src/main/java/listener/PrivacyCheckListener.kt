/*
 * Handles a pick in the bio privacy popup. The checked radio becomes 0, 1 or 2, the popup and its
 * view model take that value, the contact-binding dialog may open, and the popup closes.
 */
package listener

import android.widget.RadioGroup
import com.kongzue.dialogx.dialogs.BottomDialog
import tech.zenreren.life.databinding.PopupBioPrivacyBinding
import tech.zenreren.life.ui.activity.BioContactBindView
import tech.zenreren.life.ui.activity.BioSelfActivity
import tech.zenreren.life.ui.widget.BioPrivacyPopUp
import tech.zenreren.life.util.CacheUtil

/**
 * 传记隐私选择：公开 0、半公开 1、私密 2，写入 BioPrivacyViewModel.bioPrivacy。
 */
class PrivacyCheckListener(
    private val binding: PopupBioPrivacyBinding,
    private val popup: BioPrivacyPopUp
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // An unknown radio id returns before anything changes, leaving the popup open.
        val index = when (checkedId) {
            binding.firstRadio.id -> 0
            binding.secondRadio.id -> 1
            binding.thirdRadio.id -> 2
            else -> return
        }
        popup.updateSelection(index)
        popup.viewModel.bioPrivacy.value = index
        // 用户选半公开（通讯录可见）而还没上传过通讯录时，接着征求通讯录授权；载入传记时弹窗未显示，不问
        if (index == 1 && popup.isShowing && CacheUtil.user.hasContacts == 0) {
            // The cast needs a popup created on a BioSelfActivity; any other context throws
            // ClassCastException.
            BottomDialog.show(BioContactBindView(popup.context as BioSelfActivity))
        }
        popup.dismiss()
    }
}
