/*
 * Shows a menu popup for BioSelfActivity whose four text rows each send one action back to that
 * activity. The layout is inflated when the popup is constructed, and the binding, icons and click
 * handlers are set up once the view exists. Three rows dismiss the popup after calling the
 * activity, while the share row leaves it open and runs the share only after the permission
 * request succeeds.
 */
package tech.zenreren.life.ui.widget

import android.os.Build
import android.view.View
import com.dylanc.longan.doOnClick
import app.util.PermissionHelper
import razerdp.basepopup.BasePopupWindow
import tech.zenreren.life.R
import tech.zenreren.life.databinding.PopupBioMoreBinding
import tech.zenreren.life.ui.activity.BioSelfActivity
import tech.zenreren.life.util.setCompoundDrawable

class BioMorePopUp(context: BioSelfActivity) : BasePopupWindow(context) {

    /**
     * Assigned only in onViewCreated, so reading it before the content view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PopupBioMoreBinding

    init {
        contentView = createPopupById(R.layout.popup_bio_more)
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupBioMoreBinding.bind(contentView)

        setCompoundDrawable(context, R.drawable.ic_publish, binding.thirdTextView)
        setCompoundDrawable(context, R.drawable.ic_draft, binding.secondTextView)
        setCompoundDrawable(context, R.drawable.ic_share, binding.firstTextView)
        setCompoundDrawable(context, R.drawable.icon_del, binding.fourthTextView)

        binding.thirdTextView.doOnClick {
            val activity = context as BioSelfActivity
            // With status 1 the row calls exitWithSaveCheck; with any other status it calls
            // saveBio(1) instead.
            if (activity.bioEntity.status == 1)
                activity.exitWithSaveCheck()
            else
                activity.saveBio(1)
            dismiss()
        }

        binding.secondTextView.doOnClick {
            val activity = context as BioSelfActivity
            // Saves with 0, the status value that the publish row does not treat as already
            // published.
            activity.saveBio(0)
            dismiss()
        }

        binding.firstTextView.doOnClick {
            val permissions: MutableList<String> = ArrayList()
            // Android 13+ reads images through the media-specific permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.add(android.Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            // share() runs inside the callback passed to PermissionHelper, so it is only reached
            // through that helper, and this row never calls dismiss().
            PermissionHelper.requestPermissions(context as BioSelfActivity, permissions,
                { (context as BioSelfActivity).share() })
        }

        binding.fourthTextView.doOnClick {
            val activity = context as BioSelfActivity
            // The popup is dismissed right after confirmDelete returns, so any confirmation runs
            // without this menu on screen.
            activity.confirmDelete()
            dismiss()
        }
    }
}
