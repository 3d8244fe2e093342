package app.ui.adapter

// Kept out of the build: BioItemClickListener's provider lookup (BRVAH keeps the providers private; the
// provider's onClick it would call does nothing for the bio rows).

import android.util.SparseArray
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider

private fun providerOf(multiAdapter: BaseProviderMultiAdapter<*>, itemViewType: Int) {
                    val provider =
                        (multiAdapter.i.value as SparseArray<*>)[itemViewType] as BaseItemProvider<*>
}
