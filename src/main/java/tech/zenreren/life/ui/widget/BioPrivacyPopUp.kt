/*
 * Shows a popup for picking one of three privacy levels as radio rows. The radio rows use indices
 * 0, 1 and 2 and are reached through private aliases over the generated binding names.
 * updateSelection applies bold text and higher opacity to the chosen row and checks its radio.
 * User taps go to a PrivacyCheckListener that is given both the binding and this popup.
 */
package tech.zenreren.life.ui.widget

import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import listener.PrivacyCheckListener
import razerdp.basepopup.BasePopupWindow
import tech.zenreren.life.R
import tech.zenreren.life.databinding.PopupBioPrivacyBinding
import tech.zenreren.life.ui.activity.BioSelfActivity
import tech.zenreren.life.util.setCompoundDrawable
import tech.zenreren.life.vm.BioPrivacyViewModel

class BioPrivacyPopUp(context: BioSelfActivity, val viewModel: BioPrivacyViewModel) :
    BasePopupWindow(context) {

    lateinit var binding: PopupBioPrivacyBinding

    init {
        contentView = createPopupById(R.layout.popup_bio_privacy)
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupBioPrivacyBinding.bind(contentView)

        // Each icon is sized at 13 dp, converted with the system display metrics; at density 2.0
        // that is 26 px, and toInt truncates any fractional pixels.
        setCompoundDrawable(
            context,
            R.drawable.icon_privacy_public,
            binding.radioOpen,
            size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                13f,
                Resources.getSystem().displayMetrics,
            ).toInt(),
        )
        setCompoundDrawable(
            context,
            R.drawable.icon_privacy_stranger,
            binding.radioHalfOpen,
            size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                13f,
                Resources.getSystem().displayMetrics,
            ).toInt(),
        )
        setCompoundDrawable(
            context,
            R.drawable.icon_privacy_private,
            binding.radioPrivate,
            size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                13f,
                Resources.getSystem().displayMetrics,
            ).toInt(),
        )
        // The listener gets the popup itself, which lets it call back into methods such as
        // updateSelection.
        binding.radioGroup.setOnCheckedChangeListener(
            PrivacyCheckListener(binding, this),
        )
    }

    /**
     * Call only after onViewCreated, since it reads the lateinit binding.
     */
    fun updateSelection(index: Int) {
        // The selected row gets alpha 0.8 and bold text, and every other row gets alpha 0.4 and
        // normal text. For an index outside 0 to 2, all three rows end up normal at 0.4.
        binding.radioOpen.apply {
            typeface =
                if (index == DEFAULT_INDEX) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(
                    Typeface.NORMAL
                )
            alpha = if (index == DEFAULT_INDEX) 0.8f else 0.4f
        }
        binding.radioHalfOpen.apply {
            typeface =
                if (index == 1) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(
                    Typeface.NORMAL
                )
            alpha = if (index == 1) 0.8f else 0.4f
        }
        binding.radioPrivate.apply {
            typeface =
                if (index == 2) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(
                    Typeface.NORMAL
                )
            alpha = if (index == 2) 0.8f else 0.4f
        }

        // Checking a different radio makes the RadioGroup fire its change listener. An index
        // outside 0 to 2 leaves the checked state as it was.
        when (index) {
            0 -> binding.radioOpen.isChecked = true
            1 -> binding.radioHalfOpen.isChecked = true
            2 -> binding.radioPrivate.isChecked = true
        }
    }

    fun selectPrivacy(index: Int) = updateSelection(index)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/**
 * These aliases map the binding's positional names to meanings: firstRadio is open, secondRadio is
 * half-open and thirdRadio is private.
 */
private val PopupBioPrivacyBinding.radioOpen get() = firstRadio
private val PopupBioPrivacyBinding.radioHalfOpen get() = secondRadio
private val PopupBioPrivacyBinding.radioPrivate get() = thirdRadio
