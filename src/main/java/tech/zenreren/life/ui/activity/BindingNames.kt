package tech.zenreren.life.ui.activity

import android.widget.Switch
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import tech.zenreren.life.databinding.LayoutSettingsItemBinding
import tech.zenreren.life.databinding.LayoutToolbarNormalBinding
import tech.zenreren.life.ui.widget.CustomTextView

/*
 * The names the screens use for the views of two shared includes, next to the binding's own names.
 */

/** The include's root Toolbar. */
val LayoutToolbarNormalBinding.toolbar: Toolbar get() = toolbarRoot

/** A settings row: its title. */
val LayoutSettingsItemBinding.titleTv: CustomTextView get() = uiText
val LayoutSettingsItemBinding.titleText: CustomTextView get() = uiText

/** The text at the row's end (value or link arrow). */
val LayoutSettingsItemBinding.commonView: AppCompatTextView get() = subtitle

/** The description under the title. */
val LayoutSettingsItemBinding.descView: AppCompatTextView get() = title

/** The row's switch. */
val LayoutSettingsItemBinding.switchView: Switch get() = uiSwitch

/** The clickable row. */
val LayoutSettingsItemBinding.topView: ConstraintLayout get() = uiView

/** The pro badge beside the title. */
val LayoutSettingsItemBinding.badgePro: AppCompatImageView get() = imageView
