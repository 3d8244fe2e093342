/*
 * Builds a contact screen of three rows that share one row layout, each given a title, a trailing
 * text view styled with a right-arrow drawable through ViewStyles.applyStyle, and a debounced
 * click handler. The mail row sends an ACTION_SEND intent through a chooser. The second row copies
 * a fixed name to the clipboard and then opens a bottom dialog hosting WechatFollowView. The third
 * row opens a profile page with browse. The toolbar is installed as the support action bar so its
 * up button reaches onOptionsItemSelected, which finishes the activity.
 */
package tech.zenreren.life.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import com.dylanc.longan.browse
import com.dylanc.longan.doOnClick
import com.kongzue.dialogx.dialogs.BottomDialog
import colors.ContextColors
import dagger.hilt.android.AndroidEntryPoint
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.databinding.ActivityContactBinding
import tech.zenreren.life.util.ViewStyles

@AndroidEntryPoint
class ContactActivity :
    BaseBindingActivity<ActivityContactBinding>(ActivityContactBinding::inflate) {
    override fun initView() {
        binding.toolbar.toolbar.title = "设置"
        binding.toolbar.toolbar.setTitleTextAppearance(this, R.style.Toolbar_TitleText)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // Pixel value for each applyStyle call, taken from device-wide metrics: at density 3.0, 6
        // dp becomes 18 px.
        val paramDp = 6f
        binding.firstItem.apply {
            titleTv.text = "邮件"
            commonView.visibility = View.VISIBLE
            commonView.text = "feedback@studio.example"

            ViewStyles.applyStyle(
                this@ContactActivity,
                R.drawable.icon_arrow_right,
                commonView,
                0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paramDp, Resources.getSystem().displayMetrics).toInt(),
                Gravity.END,
                8
            )
            topView.doOnClick(500) {
                val intent = Intent(Intent.ACTION_SEND)
                val email = "feedback@studio.example"
                // EXTRA_EMAIL takes an array of addresses, hence arrayOf even for a single
                // recipient.
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                // The message/rfc822 type limits the chooser to apps that accept mail content.
                intent.setType("message/rfc822")
                intent.putExtra(Intent.EXTRA_SUBJECT, "EverJournal 反馈")
                // 防止没有邮箱客户端而导致崩溃
                startActivity(Intent.createChooser(intent, "请选择邮件客户端"))
            }
        }

        binding.secondItem.apply {
            titleTv.text = "公众号"
            commonView.visibility = View.VISIBLE

            ViewStyles.applyStyle(
                this@ContactActivity,
                R.drawable.icon_arrow_right,
                commonView,
                0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paramDp, Resources.getSystem().displayMetrics).toInt(),
                Gravity.END,
                8
            )
            topView.doOnClick(500) {
                // 复制到系统剪切板
                val clipboard = ContextColors.appContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 创建一个新的文本clip对象
                val clip = ClipData.newPlainText(null, "示例团队")
                // 把clip对象放在剪贴板中
                clipboard.setPrimaryClip(clip)

                // The dialog is shown after setPrimaryClip returns, so the copied text is already
                // on the clipboard when it appears; each tap builds a new dialog.
                BottomDialog.build()
                    .setCustomView(WechatFollowView(this@ContactActivity))
                    .setAllowInterceptTouch(false)
                    .show()
            }
        }

        binding.thirdItem.apply {
            titleTv.text = "小红书"
            commonView.visibility = View.VISIBLE

            ViewStyles.applyStyle(
                this@ContactActivity,
                R.drawable.icon_arrow_right,
                commonView,
                0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paramDp, Resources.getSystem().displayMetrics).toInt(),
                Gravity.END,
                8
            )
            // Opens the fixed profile page, with the same 500 ms click interval as the other rows.
            topView.doOnClick(500) { browse("https://www.xiaohongshu.com/user/profile/000000000000000000000000", false) }
        }
    }

    override fun initData() {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home only triggers finish; every item still falls through to super, whose result is
            // returned.
            finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
