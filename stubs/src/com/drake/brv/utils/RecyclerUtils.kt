/*
 * Stand-in for BRV's RecyclerUtils.kt (com.drake.brv.utils, not served).
 */
package com.drake.brv.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration

val RecyclerView.bindingAdapter: BindingAdapter
  get() = adapter as? BindingAdapter ?: throw NullPointerException("RecyclerView without BindingAdapter")

fun RecyclerView.linear(
  @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
  reverseLayout: Boolean = false
): RecyclerView {
  layoutManager = LinearLayoutManager(context, orientation, reverseLayout)
  return this
}

fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
  addItemDecoration(DefaultDecoration(context).apply(block))
  return this
}

/** A blank divider of space px between items. */
fun RecyclerView.dividerSpace(space: Int): RecyclerView = divider { setDivider(space) }

fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
  val adapter = BindingAdapter()
  adapter.block(this)
  this.adapter = adapter
  return adapter
}
