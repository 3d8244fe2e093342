/*
 * Shows a popup for choosing between two types with radio buttons. Tapping a radio goes to a
 * TypeCheckListener that holds the binding and this popup. updateSelection sets the checked radio
 * and bolds its label to match.
 */
package tech.zenreren.life.ui.widget

import android.graphics.Typeface
import android.view.View
import listener.TypeCheckListener
import razerdp.basepopup.BasePopupWindow
import tech.zenreren.life.R
import tech.zenreren.life.databinding.PopupBioTypeBinding
import tech.zenreren.life.ui.activity.BioSelfActivity
import tech.zenreren.life.vm.BioPrivacyViewModel

class BioTypePopUp(context: BioSelfActivity, val viewModel: BioPrivacyViewModel) : BasePopupWindow(context) {

    lateinit var binding: PopupBioTypeBinding

    init {
        contentView = createPopupById(R.layout.popup_bio_type)
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupBioTypeBinding.bind(contentView)

        binding.radioGroup.setOnCheckedChangeListener(TypeCheckListener(binding, this))
    }

    fun updateSelection(index: Int) {
        // The index order is the reverse of the layout order: index 0 selects secondRadio and
        // index 1 selects firstRadio. Any other index changes nothing.
        when (index) {
            DEFAULT_INDEX -> {
                binding.secondRadio.isChecked = true
                binding.secondRadio.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.firstRadio.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            1 -> {
                binding.firstRadio.isChecked = true
                binding.secondRadio.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.firstRadio.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            else -> {}
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
