/*
 * Lets the user pick one of two expiry options on the media detail screen and reports the pick to
 * a MediaViewModel. The layout is inflated in init, and onViewCreated binds the views and installs
 * a RadioGroup listener that both stores the expiry type and restyles the options through
 * updateSelection.
 */
package tech.zenreren.life.ui.widget

import android.graphics.Typeface
import android.view.View
import razerdp.basepopup.BasePopupWindow
import tech.zenreren.life.R
import tech.zenreren.life.databinding.PopupMediaExpireBinding
import tech.zenreren.life.ui.activity.MediaDetailActivity
import tech.zenreren.life.util.setCompoundDrawable
import tech.zenreren.life.vm.MediaViewModel

/**
 * 媒体有效期选择弹窗 appear only on [MediaDetailActivity]
 */
class MediaExpirePopUp(context: MediaDetailActivity, val viewModel: MediaViewModel) : BasePopupWindow(context) {

        companion object {
            const val DEFAULT_SELECTION = 0
        }

        /**
         * Assigned only in onViewCreated, so calling updateSelection earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var binding : PopupMediaExpireBinding

        init {
            setContentView(createPopupById(R.layout.popup_media_expire))
        }

        override fun onViewCreated(contentView: View) {
            binding = PopupMediaExpireBinding.bind(contentView)

            val radioLife = binding.radioLife
            context.setCompoundDrawable(R.mipmap.icon_expire_life, radioLife)
            val radioForever = binding.radioForever
            context.setCompoundDrawable(R.mipmap.icon_expire_ever, radioForever)

            // Two codings meet here: the view model gets type 1 or 2, while updateSelection gets
            // index 0 or 1; an unknown id skips the view model and falls back to index 0.
            binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    radioLife.id -> viewModel.setExpiredType(1)
                    radioForever.id -> viewModel.setExpiredType(2)
                }
                updateSelection(when (checkedId) {
                    radioLife.id -> 0
                    radioForever.id -> 1
                    else -> 0
                })
            }
        }

        /**
         * 更新有效期选择
         */
        fun updateSelection(selectedId: Int) {
            // The chosen option is bold at full opacity and the other is normal at 0.8 alpha; any
            // index other than 0 or 1 dims both.
            binding.radioLife.apply {
                typeface = if (selectedId == 0) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
                alpha = if (selectedId == 0) 1f else 0.8f
            }
            binding.radioForever.apply {
                typeface = if (selectedId == 1) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
                alpha = if (selectedId == 1) 1f else 0.8f
            }

            // Checking an option that was not yet checked fires the group listener, so an outside
            // call such as updateSelection(1) also sends type 2 to the view model.
            when (selectedId) {
                0 -> binding.radioLife.isChecked = true
                1 -> binding.radioForever.isChecked = true
            }
        }
    }

// The binding keeps the two options under the names of their layout ids.
private val PopupMediaExpireBinding.radioLife get() = firstRadio
private val PopupMediaExpireBinding.radioForever get() = secondRadio
