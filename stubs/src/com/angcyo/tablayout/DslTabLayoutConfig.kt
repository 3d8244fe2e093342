/*
 * Stand-in for DslTabLayout's DslTabLayoutConfig (com.angcyo.tablayout, not served): the selection callback.
 */
package com.angcyo.tablayout

open class DslTabLayoutConfig {
  /** Called after a selection: the index selected before (-1 if none), the selected indexes, whether the
   * tab was already selected, and whether a touch made the selection. */
  var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit =
    { _, _, _, _ -> }
}
