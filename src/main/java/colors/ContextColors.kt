/*
 * Resolves colour and string resource ids. Every colour overload ends in getColor(id, Context),
 * which goes through ContextCompat so it also works below API 23, and the View and Fragment forms
 * only supply a context.
 */
package colors

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils

/**
 * Colours and strings read from resources, for a context, a view's context or the application.
 */
object ContextColors {
    /**
     * Utils.getApp returns the Application, so lookups through it ignore any activity theme.
     */
    fun appContext(): Context = Utils.getApp()

    @JvmStatic fun getColor(@ColorRes id: Int, context: Context): Int = ContextCompat.getColor(context, id)
    fun getColor(@ColorRes id: Int, view: View): Int = getColor(id, view.context)
    fun colorOf(@ColorRes id: Int, context: Context): Int = getColor(id, context)
    fun colorOf(@ColorRes id: Int, view: View): Int = getColor(id, view.context)
    fun color(@ColorRes id: Int, context: Context): Int = getColor(id, context)
    /**
     * requireContext throws when the fragment is not attached.
     */
    fun fragmentColorOf(fragment: Fragment, @ColorRes id: Int): Int = getColor(id, fragment.requireContext())

    /**
     * The !! turns a null list into a NullPointerException instead of returning null.
     */
    fun getColorStateList(@ColorRes id: Int, context: Context): ColorStateList = ContextCompat.getColorStateList(context, id)!!
    fun getColorStateList(@ColorRes id: Int, view: View): ColorStateList = getColorStateList(id, view.context)

    fun stringOf(@StringRes id: Int, view: View): String = view.context.getString(id)
}
