/*
 * Builds a static about screen of five rows that share one row layout. Each row gets a title, a
 * visible trailing text view styled through ViewStyles.applyStyle with a right-arrow drawable, and
 * a click handler. Three rows open web pages with browse, and one shows a bottom dialog hosting
 * ReportDialogView. The toolbar becomes the support action bar, so its up button reaches
 * onOptionsItemSelected, which closes the screen. All of this runs in initView and keeps no state
 * between clicks.
 */
package tech.zenreren.life.ui.activity

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import com.dylanc.longan.browse
import com.dylanc.longan.doOnClick
import com.kongzue.dialogx.dialogs.BottomDialog
import dagger.hilt.android.AndroidEntryPoint
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.databinding.ActivityAboutBinding
import tech.zenreren.life.util.ViewStyles

@AndroidEntryPoint
class AboutActivity : BaseBindingActivity<ActivityAboutBinding>(ActivityAboutBinding::inflate) {

    override fun initView() {
        binding.toolbar.toolbar.title = "设置"
        binding.toolbar.toolbar.setTitleTextAppearance(this, R.style.Toolbar_TitleText)
        // Only after this call do taps on the toolbar's navigation icon reach
        // onOptionsItemSelected as android.R.id.home; the two flags below make that icon show.
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // Each row converts this with the device-wide display metrics and toInt truncates the
        // result, e.g. 6 dp at density 2.75 gives 16.5, so 16 px.
        val paramDp = 6f
        binding.firstItem.apply {
            titleTv.text = "备案"
            commonView.visibility = View.VISIBLE
            commonView.text = "浙ICP备18015514号-4A"

            ViewStyles.applyStyle(this@AboutActivity, R.drawable.icon_arrow_right, commonView, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paramDp, Resources.getSystem().displayMetrics).toInt(), Gravity.END, 8)
            // The 500 ms interval makes the click helper ignore taps that come too soon after the
            // previous one, so a double tap does not open the page twice.
            topView.doOnClick(500) { browse("http://beian.miit.gov.cn/", false) }
        }

        binding.secondItem.apply {
            titleTv.text = "隐私政策"
            commonView.visibility = View.VISIBLE

            ViewStyles.applyStyle(this@AboutActivity, R.drawable.icon_arrow_right, commonView, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paramDp, Resources.getSystem().displayMetrics).toInt(), Gravity.END, 8)
            topView.doOnClick(500) { browse("https://diary-app.example/privacy-policy-cn.html", false) }
        }

        binding.thirdItem.apply {
            titleTv.text = "举报投诉"
            commonView.visibility = View.VISIBLE

            ViewStyles.applyStyle(this@AboutActivity, R.drawable.icon_arrow_right, commonView, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paramDp, Resources.getSystem().displayMetrics).toInt(), Gravity.END, 8)
            topView.doOnClick(500) {
                // A new BottomDialog and ReportDialogView are built on every tap; the view
                // receives the activity and a callback taking the report text and contact.
                BottomDialog.build()
                    .setCustomView(ReportDialogView(this@AboutActivity) { report, contact ->

                    })
                    .setAllowInterceptTouch(false)
                    .show()
            }
        }

        binding.fourthItem.apply {
            titleTv.text = "提交错误日志"
            commonView.visibility = View.VISIBLE

            ViewStyles.applyStyle(this@AboutActivity, R.drawable.icon_arrow_right, commonView, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paramDp, Resources.getSystem().displayMetrics).toInt(), Gravity.END, 8)
            topView.doOnClick(500) {

            }
        }

        binding.fifthItem.apply {
            titleTv.text = "使用条款"
            commonView.visibility = View.VISIBLE

            ViewStyles.applyStyle(this@AboutActivity, R.drawable.icon_arrow_right, commonView, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paramDp, Resources.getSystem().displayMetrics).toInt(), Gravity.END, 8)
            topView.doOnClick(500) { browse("https://diary-app.example/terms-and-conditions-cn.html", false) }
        }
    }

    override fun initData() {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home only triggers finish; every item, home included, still falls through to super,
            // whose result is returned.
            finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
