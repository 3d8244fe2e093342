/*
 * Binds each Bio to the user-bio row, putting its title in the text view and the name derived from
 * its type on the button.
 */
package tech.zenreren.life.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import extensions.typeName
import tech.zenreren.life.R
import tech.zenreren.life.remote.response.Bio

class PersonBioAdapter : BaseQuickAdapter<Bio, BaseViewHolder>(R.layout.list_item_user_bio) {

    override fun convert(holder: BaseViewHolder, item: Bio) {
        holder.setText(R.id.bioTextView, item.title)
            .setText(R.id.addTextBtn, item.type.typeName)
    }
}
