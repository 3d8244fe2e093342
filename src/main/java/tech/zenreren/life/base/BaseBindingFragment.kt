/*
 * Base fragment that inflates its view binding in onCreateView and calls the subclass's initView
 * and then initData once the view exists; its toasts use the primary color with white text.
 */
package tech.zenreren.life.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.di.ViewModelFactory
import colors.ContextColors
import com.blankj.utilcode.util.ToastUtils
import tech.zenreren.life.R

abstract class BaseBindingFragment<VB:ViewBinding>(
    private val inflate:(
        LayoutInflater,
        ViewGroup?,
        Boolean
    )->VB
) : Fragment() {

    /**
     * Set in onCreateView; reading it before the first onCreateView throws.
     */
    lateinit var binding:VB
    fun showToast(msg:String){
        ToastUtils.getDefaultMaker()
                .setBgColor(ContextColors.fragmentColorOf(this, R.color.primary))
                .setTextColor(Color.WHITE)
                .setLeftIcon(null)
                .show(msg)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the root to the fragment; binding is replaced each time a
        // new view is created, so it always refers to the latest view.
        binding = inflate(inflater, container, false)
        return binding.root
    }

    /**
     * requireContext throws if the fragment is not attached when the factory is requested.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = ViewModelFactory.of(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化方法
        initView()
        initData()
    }

    abstract fun initView()
    abstract fun initData()

}
