/*
 * Handles clicks on rows of a quick-adapter list in one of two modes, chosen by kind. In mode 0 it
 * looks up the item provider registered for the clicked row's view type. It then passes that
 * provider the click, along with the row's data and position. For any other kind it treats the
 * click as a child view click and, when the avatar was tapped, opens PersonProfileActivity for the
 * bio's author.
 */
package app.ui.adapter

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.longan.topActivity
import tech.zenreren.life.R
import tech.zenreren.life.remote.response.BioPublicBean
import tech.zenreren.life.ui.activity.PersonProfileActivity

class BioItemClickListener(
    val viewHolder: BaseViewHolder,
    val adapter: BaseQuickAdapter<*, *>,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0: click routed through the item's provider; otherwise: child view click
        when (kind) {
            0 -> {
                // A kind-0 listener on an adapter that is not a BaseProviderMultiAdapter throws
                // ClassCastException here.
                val multiAdapter = adapter as BaseProviderMultiAdapter<*>
                val position = viewHolder.bindingAdapterPosition
                // NO_POSITION means the holder is no longer bound to an adapter row, e.g. after
                // the row was removed, so the click is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    // The view type selects which provider the reflective getItemProvider call
                    // returns. If the library no longer declares getItemProvider(Int), that lookup
                    // throws NoSuchMethodException.
                    val itemViewType = viewHolder.itemViewType
                    // The adapter keeps its providers to itself; getItemProvider is the one lookup it offers.
                    val provider = BaseProviderMultiAdapter::class.java.getDeclaredMethod("getItemProvider", Int::class.java)
                        .apply { isAccessible = true }.invoke(multiAdapter, itemViewType) as BaseItemProvider<Any?>
                    provider.onClick(viewHolder, view, multiAdapter.data[position], position)
                }
            }

            else -> {
                val position = viewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // The branch goes on only while the adapter has a child click listener set.
                    if (adapter.getOnItemChildClickListener() != null) {
                        // id of the child view that opens the author's profile
                        if (view.id == R.id.avatar) {
                            val bean = adapter.getItem(position) as BioPublicBean
                            val uid = bean.author.uid
                            // The author's uid is passed to the profile screen under the person_id
                            // key.
                            val pairArr = arrayOf("person_id" to uid)
                            // topActivity supplies the current foreground activity as the context,
                            // rather than the clicked view's context.
                            val context = topActivity
                            val bundle = bundleOf(*pairArr)
                            val intent = Intent(context, PersonProfileActivity::class.java).putExtras(bundle)
                            context.startActivity(intent)
                        }
                    }
                }

            }
        }
    }
}
