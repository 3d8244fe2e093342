/*
 * Shows a two-item menu on the journal detail screen: the share item asks for image-reading
 * permission and then has the activity share the journal, while the delete item asks the activity
 * for its delete dialog and closes the menu. The layout is inflated in init and the clicks are
 * wired in onViewCreated, once the content view exists.
 */
package tech.zenreren.life.ui.widget

import android.Manifest
import android.os.Build
import android.view.View
import com.dylanc.longan.doOnClick
import app.util.PermissionHelper
import razerdp.basepopup.BasePopupWindow
import tech.zenreren.life.R
import tech.zenreren.life.databinding.PopupJournalMoreBinding
import tech.zenreren.life.ui.activity.JournalDetailActivity
import tech.zenreren.life.util.setCompoundDrawable

/**
 * 日志更多菜单弹窗 appear only on [JournalDetailActivity]
 */
class JournalMorePopUp(context: JournalDetailActivity) : BasePopupWindow(context) {
        init {
            setContentView(createPopupById(R.layout.popup_journal_more))
        }

        override fun onViewCreated(contentView: View) {
            val binding = PopupJournalMoreBinding.bind(contentView)
            val shareBtn = binding.shareBtn
            context.setCompoundDrawable(R.drawable.ic_share, shareBtn)
            val delBtn = binding.delBtn
            context.setCompoundDrawable(R.mipmap.icon_trash, delBtn)
            shareBtn.doOnClick {
                val permissionsToRequest = ArrayList<String>()

                // API 33 and later read images through READ_MEDIA_IMAGES and earlier releases
                // through READ_EXTERNAL_STORAGE, so exactly one permission is requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionsToRequest.add(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }

                // shareJournal is left to PermissionHelper's callback, and unlike the delete item
                // this path does not dismiss the popup.
                PermissionHelper.requestPermissions(
                    context = context as JournalDetailActivity,
                    permissions = permissionsToRequest
                ) {
                    (context as JournalDetailActivity).shareJournal()
                }
            }
            delBtn.doOnClick {
                (context as JournalDetailActivity).showDeleteDialog()
                dismiss()
            }
        }
    }

// The binding keeps the two items under the names of their layout ids.
private val PopupJournalMoreBinding.shareBtn get() = firstTextView
private val PopupJournalMoreBinding.delBtn get() = secondTextView
