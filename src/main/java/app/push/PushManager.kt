/*
 * Static helpers for sharing an image through a chooser, finding a ViewPager2 page fragment by
 * tag, unwrapping a Context to its Application and checking text as an email address; they share
 * no state.
 */
package app.push

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.core.app.ShareCompat
import androidx.core.util.PatternsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.dylanc.longan.topActivity

class PushManager() {

    companion object {
        @JvmStatic
        fun shareImage(uri: Uri?) {
            val builder = ShareCompat.IntentBuilder(topActivity).setType("image/*")
            builder.setText(null)
            builder.setStream(uri)
            builder.setChooserTitle(null)
            builder.startChooser()
        }

        @JvmStatic
        fun findPagerFragment(pager: ViewPager2, manager: FragmentManager, position: Int): Fragment? {
            // The tag is "f" plus the position, so position 2 looks up "f2"; null comes back when
            // no fragment holds that tag.
            return manager.findFragmentByTag("f" + position)
        }

        @JvmStatic
        fun getPageFragment(pager: ViewPager2, manager: FragmentManager, position: Int) = findPagerFragment(pager, manager, position)

        @JvmStatic
        fun getApplication(context: Context): Application {
            if (context is Application) {
                return context
            }
            var current: Context? = context
            // Each step unwraps one baseContext layer; when a layer is not a ContextWrapper, the
            // loop ends and the exception below is thrown.
            while (current is ContextWrapper) {
                current = current.baseContext
                if (current is Application) {
                    return current
                }
            }
            throw IllegalStateException("Could not find an Application in the given context: $context")
        }

        @JvmStatic
        fun isEmail(text: String): Boolean {
            // matches() needs the whole text to fit the pattern, so a valid address with
            // surrounding words fails.
            return PatternsCompat.EMAIL_ADDRESS.matcher(text).matches()
        }
    }
}
