/*
 * Extension properties that give view-binding fields second names. Each getter returns the
 * binding's own view, so screens written against either name compile against the same layouts. No
 * new views or state are created, and titleTv and titleText both return the same uiText view.
 */
package tech.zenreren.life.ui.activity

import android.widget.Switch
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

/** The row's switch. */
val LayoutSettingsItemBinding.switchView: Switch get() = uiSwitch

/** The clickable row. */
val LayoutSettingsItemBinding.topView: ConstraintLayout get() = uiView
