/*
 * Shows a day or night splash, starts background sync work, then after two seconds opens the lock
 * screen or the main screen and closes itself. On first open it queues a one-time journal setup;
 * on later opens it fills in local journal days from the latest stored date up to today. It
 * registers two unique periodic jobs and a chain of one-time jobs in which refreshes run before
 * submits. The first-open flag is cleared only in initData, after the delay.
 */
package tech.zenreren.life.ui.activity

import android.content.res.Configuration
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import coil.load
import com.dylanc.longan.logError
import com.dylanc.longan.startActivity
import com.gyf.immersionbar.ImmersionBar
import common.Clock
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity
import tech.zenreren.life.databinding.ActivitySplashBinding
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.util.buildOneTimeWorkRequest
import tech.zenreren.life.vm.JournalHomeViewModel
import tech.zenreren.life.worker.InitJournalWorker
import tech.zenreren.life.worker.QiNiuTokenWorker
import tech.zenreren.life.worker.RefreshJournalWorker
import tech.zenreren.life.worker.RefreshMediaWorker
import tech.zenreren.life.worker.RefreshSelfBioWorker
import tech.zenreren.life.worker.RefreshUserWorker
import tech.zenreren.life.worker.SubmitBioWorker
import tech.zenreren.life.worker.SubmitJournalWorker
import tech.zenreren.life.worker.SubmitMediaWorker
import window.setupWindow
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class SplashActivity : BaseBindingActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {

    /**
     * Supplies the repository for the latest stored date and initLocal for creating each missing
     * day.
     */
    private val viewModel: JournalHomeViewModel by viewModels()


    override fun initView() {

        ImmersionBar.with(this).statusBarDarkFont(false).init()
        setupWindow(this)

        // Only the night bits of uiMode are compared, so a mode that is neither yes nor no matches
        // no branch and the views keep their layout defaults.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                // 夜间
                binding.nightBackgroundImg.load(R.drawable.bg_splash) {
                    // Decodes the large background at a fixed 1000 by 2000 size instead of the
                    // view's measured size.
                    size(1000, 2000)
                }

                binding.nightLogoImg.load(R.drawable.logo)

                binding.nightBackgroundImg.visibility = View.VISIBLE
                binding.nightLogoImg.visibility = View.VISIBLE
                binding.logoImg.visibility = View.GONE
                binding.appDescText.visibility = View.GONE
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                // 白天
                binding.nightBackgroundImg.visibility = View.GONE
                binding.nightLogoImg.visibility = View.GONE
                binding.logoImg.load(R.drawable.logo)
                binding.logoImg.visibility = View.VISIBLE
                binding.appDescText.visibility = View.VISIBLE
            }
        }


        if (CacheUtil.firstOpen) {
            WorkManager.getInstance(this).enqueue(
                OneTimeWorkRequestBuilder<InitJournalWorker>().build()
            )
        } else {
            lifecycleScope.launch {
                // An empty store gives null, so no days are filled in.
                val lastDate = viewModel.repository.getLatestDate() ?: return@launch
                logError("最近日期：$lastDate")
                val dateInterval = Clock.daysSince(Clock.parseDate(lastDate))
                logError("离今天有 $dateInterval 天")
                // Zero or a negative interval means the latest date is today or later, so nothing
                // is created.
                if (dateInterval <= 0) return@launch
                // Counts back from today: if daysSince returns 3, days 0, 1 and 2 give today,
                // yesterday and the day before, while the latest stored date itself (day 3) is not
                // created again.
                for (day in 0 until dateInterval) {
                    // LocalDate() is today in the default time zone, formatted like the stored
                    // dates.
                    val date = LocalDate().minusDays(day).toString("yyyy-MM-dd")
                    viewModel.initLocal(date)
                }
            }
        }

        val periodicWorkRequest =
            PeriodicWorkRequestBuilder<QiNiuTokenWorker>(50, TimeUnit.MINUTES)
                .build()
        // KEEP leaves an existing job with this name in place, so reopening the app does not
        // restart its 50-minute period.
        WorkManager.getInstance(this)
            .enqueueUniquePeriodicWork(
                "qi_niu_token",
                ExistingPeriodicWorkPolicy.KEEP,
                periodicWorkRequest
            )


        val refreshUserRequest =
            PeriodicWorkRequestBuilder<RefreshUserWorker>(15, TimeUnit.MINUTES)
                .build()
        WorkManager.getInstance(this)
            .enqueueUniquePeriodicWork(
                "refresh-user-info",
                ExistingPeriodicWorkPolicy.KEEP,
                refreshUserRequest
            )

        // Journal and self-bio refresh run in parallel, then media refresh, then media submit,
        // then journal and bio submit in parallel. A step starts only after all earlier steps
        // succeed. This chain is not unique, so every launch queues another copy.
        WorkManager.getInstance(this).beginWith(
            listOf(
                buildOneTimeWorkRequest(RefreshJournalWorker::class.java),
                buildOneTimeWorkRequest(RefreshSelfBioWorker::class.java)
            )
        ).then(
            buildOneTimeWorkRequest(RefreshMediaWorker::class.java)
        ).then(
            buildOneTimeWorkRequest(SubmitMediaWorker::class.java)
        ).then(
            listOf(
                buildOneTimeWorkRequest(SubmitJournalWorker::class.java),
                buildOneTimeWorkRequest(SubmitBioWorker::class.java)
            )
        ).enqueue()
    }

    override fun initData() {
        lifecycleScope.launch {

            // The block runs, and its delay counts down, only while the activity is at least
            // started. Sending the app to the background therefore holds back the navigation.
            whenStarted {
                delay(2000)
                CacheUtil.firstOpen = false
                if (CacheUtil.isAppLocked)
                    PatternLockActivity.launch(0)
                else {
                    startActivity<MainActivity>()
                }
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

            }
        }
    }

}

// The binding keeps the splash views under the names of their layout ids.
private val ActivitySplashBinding.nightBackgroundImg get() = startImage01
private val ActivitySplashBinding.nightLogoImg get() = startImage02
private val ActivitySplashBinding.logoImg get() = ivLogo
private val ActivitySplashBinding.appDescText get() = gotomain
