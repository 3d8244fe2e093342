/*
 * Shows public bios through two item providers that share one binding class. getItemType sends
 * each item to provider 0 or 1 depending on its cover, and that provider's layout is inflated. The
 * avatar click listener is added per view holder alongside the base click wiring.
 */
package tech.zenreren.life.ui.adapter

import android.view.View
import android.widget.ImageView
import app.ui.adapter.BioItemClickListener
import coil.load
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import tech.zenreren.life.R
import tech.zenreren.life.remote.response.BioPublicBean

/**
 * 公开传记列表：有封面的传记用带图的卡片，其余用纯文字卡片。
 */
class BioHomeAdapter : BaseProviderMultiAdapter<BioPublicBean>() {

    init {
        addItemProvider(BioItemProvider(0, R.layout.list_item_bio_no_media))
        addItemProvider(BioItemProvider(1, R.layout.list_item_bio_has_media))
    }

    /**
     * A null or empty cover gives type 0, so an item whose cover is an empty string uses the
     * no-media layout.
     */
    override fun getItemType(data: List<BioPublicBean>, position: Int) =
        if (data[position].cover.isNullOrEmpty()) 0 else 1

    override fun bindViewClickListener(viewHolder: BaseViewHolder, viewType: Int) {
        super.bindViewClickListener(viewHolder, viewType)
        // 头像点击打开作者主页
        viewHolder.getViewOrNull<View>(R.id.avatar)?.setOnClickListener(BioItemClickListener(viewHolder, this, 1))
    }

    class BioItemProvider(override val itemViewType: Int, override val layoutId: Int) :
        BaseItemProvider<BioPublicBean>() {
        override fun convert(helper: BaseViewHolder, item: BioPublicBean) {
            helper.setText(R.id.bio_title, item.title)
                .setText(R.id.bio_content, item.brief ?: item.content)
            helper.getView<ImageView>(R.id.avatar).load(item.author.avatar) {
                error(R.mipmap.img_avatar)
            }
            // The cover loads only for type 1, which getItemType gives only to items with a
            // non-empty cover.
            if (itemViewType == 1) helper.getView<ImageView>(R.id.bio_cover).load(item.cover)
        }
    }
}
