/*
 * Stand-in for Longan-design's FragmentStateAdapter.kt (com.dylanc.longan.design, not served).
 */
package com.dylanc.longan.design

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

fun FragmentStateAdapter(
  fragmentManager: FragmentManager,
  lifecycle: Lifecycle,
  itemCount: Int,
  block: (Int) -> Fragment
) = object : androidx.viewpager2.adapter.FragmentStateAdapter(fragmentManager, lifecycle) {
  override fun getItemCount() = itemCount
  override fun createFragment(position: Int) = block(position)
}
