/*
 * Stand-in for StateLayout (com.drake.statelayout, not served): the FrameLayout and the status it shows;
 * the app (app/state/StateChanger) adds and removes the state views itself.
 */
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class StateLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  /**
   * Always CONTENT in this stub; the library's status follows showLoading, showEmpty, showError
   * and showContent.
   */
  val status = Status.CONTENT
}
