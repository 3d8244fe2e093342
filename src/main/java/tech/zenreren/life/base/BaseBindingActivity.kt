/*
 * Base activity that inflates a view binding through the factory passed to its constructor,
 * installs the binding's root as content, styles the system bars, then calls the subclass's
 * initView and initData in that order. Bar icon darkness comes from the cached uiMode, read
 * through the private extension at the end of the file. Toasts from the instance or from the
 * static companion wrappers all go through showToast, so their styling stays in one place.
 */
package tech.zenreren.life.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.di.ViewModelFactory
import colors.ContextColors
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ktx.immersionBar
import tech.zenreren.life.R
import tech.zenreren.life.util.CacheUtil as AuthManager

abstract class BaseBindingActivity<VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB
) : AppCompatActivity() {

    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutInflater = getLayoutInflater()
        // binding must be assigned before setContentView and before initView, since subclasses
        // read it there.
        binding = inflate(layoutInflater)

        setContentView(binding.root)

        // 沉浸式
        immersionBar {
            transparentNavigationBar()
            fitsSystemWindows(true, R.color.bg_pressed)
            // Dark bar icons unless mode 1 is active
            statusBarDarkFont(AuthManager.getMode() != 1)
            navigationBarDarkIcon(AuthManager.getMode() != 1)
        }


        initView()
        initData()
    }


    abstract fun initView()
    abstract fun initData()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = ViewModelFactory.of(this)

    fun showMessage(msg: String) = showToast(msg)

    fun showToast(msg:String){
        ToastUtils.getDefaultMaker()
                .setBgColor(ContextColors.colorOf(R.color.primary, this))
                .setTextColor(Color.WHITE)
                .setLeftIcon(null)
                .setDurationIsLong(false)
                .show(msg)
    }

    companion object {
        @JvmStatic
        fun showToast(activity: BaseBindingActivity<*>, msg: String) = activity.showToast(msg)

        @JvmStatic
        fun showMessage(activity: BaseBindingActivity<*>, msg: String) = activity.showToast(msg)
    }
}

private fun AuthManager.getMode() = uiMode
