/*
 * Stand-in for BRV's BindingAdapter (com.drake.brv, JitPack liangjingkanji/BRV, not served): a
 * RecyclerView adapter over a list of models, one layout per model class (the layout id is the item view
 * type), an onBind block, and click listeners on views of the item by id.
 */
@file:Suppress("UNCHECKED_CAST")

package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

  /** Model class -> its layout (block called on the model with its position). */
  val typePool = LinkedHashMap<Class<*>, Any?.(Int) -> Int>()

  private var onBind: (BindingViewHolder.() -> Unit)? = null
  private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()

  var models: List<Any?>? = null
    set(value) {
      field = value?.toList()
      notifyDataSetChanged()
    }

  inline fun <reified M> addType(@LayoutRes layout: Int) {
    typePool[M::class.java] = { layout }
  }

  inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
    typePool[M::class.java] = block as Any?.(Int) -> Int
  }

  fun onBind(block: BindingViewHolder.() -> Unit) {
    onBind = block
  }

  fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
    for (i in id) clickListeners[i] = block
  }

  fun @receiver:IdRes Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
    clickListeners[this] = block
  }

  override fun getItemCount() = models?.size ?: 0

  override fun getItemViewType(position: Int): Int {
    val model = models!![position]
    val type = model?.let { m -> typePool[m.javaClass] ?: typePool.entries.firstOrNull { it.key.isInstance(m) }?.value }
      ?: throw NoSuchElementException("Please add item model type : addType<${model?.javaClass?.name}>(R.layout.item)")
    return model.type(position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
    val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    for ((id, listener) in clickListeners) {
      holder.itemView.findViewById<View>(id)?.setOnClickListener { holder.listener(id) }
    }
    return holder
  }

  override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
    holder._data = models!![position]
    onBind?.invoke(holder)
  }

  inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var _data: Any? = null
    var viewBinding: ViewBinding? = null

    fun <M> getModel(): M = _data as M

    /** The item's view binding B (bound once with B.bind(itemView)), or null when the item is not B's layout. */
    inline fun <reified B : ViewBinding> getBindingOrNull(): B? {
      viewBinding?.let { return it as? B }
      return try {
        (B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B).also { viewBinding = it }
      } catch (e: Exception) {
        null
      }
    }
  }
}
