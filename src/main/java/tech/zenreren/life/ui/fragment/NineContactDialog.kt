/*
 * Binds NineFragment's consent sheet for uploading the address book and holds uploadContacts,
 * which SettingContactDialog also calls. Confirm runs contactOkClick, which starts the upload and
 * dismisses the sheet at once. The upload first goes through a READ_CONTACTS permission request,
 * then a contacts query, then a coroutine on the activity's lifecycleScope. Only after that
 * coroutine succeeds is the user marked as having contacts and viewModel.openNine() run.
 */
package tech.zenreren.life.ui.fragment

import android.Manifest
import android.provider.ContactsContract
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.PermissionHelper
import com.dylanc.longan.doOnClick
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlinx.coroutines.launch
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.remote.request.UserRequestBody
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.util.DismissDialogAction
import tech.zenreren.life.vm.UserViewModel

class NineContactDialog(val nineFragment: NineFragment) :
    OnBindView<BottomDialog>(R.layout.dialog_get_contacts_dark) {


    override fun onBind(dialog: BottomDialog?, v: View?) {
        if (v == null) return
        val btnConfirm = v.findViewById<View>(R.id.ok_btn)
        val btnClose = v.findViewById<View>(R.id.close_btn)
        btnConfirm.doOnClick(500,
            contactOkClick(nineFragment, dialog)
        )
        btnClose.doOnClick(500,
                 contactCloseClick(dialog)
        )

    }
}

/**
 * 同意后上传通讯录，上传成功再点亮九宫格
 */
fun contactOkClick(nineFragment: NineFragment, dialog: BottomDialog?): () -> Unit = {
    uploadContacts(nineFragment.requireActivity() as BaseBindingActivity<*>, nineFragment.userViewModel) { nineFragment.viewModel.openNine() }
    dialog?.dismiss()
}

/**
 * Closing only dismisses the sheet; nothing is uploaded.
 */
fun contactCloseClick(dialog: BottomDialog?): () -> Unit = DismissDialogAction(dialog)

/**
 * 取得通讯录权限后读出全部号码并上传；成功后记下 hasContacts，再执行 onUploaded
 */
internal fun uploadContacts(activity: BaseBindingActivity<*>, userViewModel: UserViewModel, onUploaded: () -> Unit) {
    // Reading and uploading happen inside the callback handed to PermissionHelper, not right after
    // this call.
    PermissionHelper.requestPermissions(
        activity,
        listOf(Manifest.permission.READ_CONTACTS)
    ) {
        val contacts = arrayListOf<String>()
        // If the query returns a null cursor, contacts stays empty and an empty list is still
        // uploaded.
        activity.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null
        )?.use {
            // Column 0 is NUMBER, the only projected column, and numbers are added as read, with
            // no de-duplication.
            while (it.moveToNext()) contacts += it.getString(0)
        }
        // The coroutine runs on the activity's scope, so it outlives the already dismissed dialog
        // and is bound to the activity's lifecycle.
        activity.lifecycleScope.launch {
            // runCatching drops exceptions; on an exception or a result whose isSuccess is false,
            // nothing is cached and onUploaded is not called.
            runCatching { userViewModel.uploadContacts(contacts) }.onSuccess {
                if (it.isSuccess) {
                    // The cached hasContacts = 1 is what SettingPrivacyDialog checks before asking
                    // for contacts again.
                    CacheUtil.updateUser(UserRequestBody(hasContacts = 1))
                    onUploaded()
                }
            }
        }
    }
}
