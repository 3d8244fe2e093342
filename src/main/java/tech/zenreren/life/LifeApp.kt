/*
 * Sets up process-wide services when the application process starts: key-value storage in
 * attachBaseContext, then in onCreate the night mode, screen-size scaling, image loading, logging,
 * dialogs, a notification channel and the push factory. Push registration and crash reporting
 * start from onCreate only when Privacy.hasShowPrivacy() is true, and both methods are public, so
 * they can also be called on their own. initPush registers the device, and its success callback
 * lists aliases and binds the logged-in user's uid as an alias. Crash reports carry extra device
 * and user fields from CrashInfoCallback, and WorkManager builds workers through the Hilt-injected
 * factory.
 */
package tech.zenreren.life

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import coil.Coil
import coil.ImageLoader
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.HonorRegister
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.register.MiPushRegister
import com.alibaba.sdk.android.push.register.OppoRegister
import com.alibaba.sdk.android.push.register.VivoRegister
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.dylanc.longan.initLogger
import com.dylanc.longan.logError
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.style.MaterialStyle
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.yl.lib.sentry.hook.PrivacySentry.Privacy
import dagger.hilt.android.HiltAndroidApp
import tech.zenreren.life.util.CacheUtil as AuthManager
import javax.inject.Inject
import app.di.AppLifecycleObserver
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits

/**
 * Implementing Configuration.Provider makes WorkManager take its configuration from
 * getWorkManagerConfiguration, whose worker factory is the field Hilt injects, so it must not be
 * read before injection.
 */
@HiltAndroidApp class LifeApp : Hilt_LifeApp(), Configuration.Provider {
    //WorkManager HiltWorker DI
    @Inject lateinit var workerFactory: HiltWorkerFactory

    /**
     * attachBaseContext runs before content providers and onCreate, so MMKV is ready before any
     * startup code that reads it.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        //MMKV 初始化
        MMKV.initialize(this)
    }
    //阿里推送 初始化
    fun initPush() { try {
        // Any exception thrown while this block sets up push is printed and swallowed, so a push
        // failure never stops app startup.
        PushServiceFactory.getCloudPushService().also { pushService ->
            pushService. setLogLevel( 2 )
            logE("开始初始化阿里消息推送")
            // The alias steps run only inside onSuccess, after registration has produced a device
            // id.
            pushService. register( this , object: CommonCallback {
                override fun onSuccess (response: String? ) {
                    logE("初始化成功，token："+pushService. getDeviceId () + "，response: " + response + ' ')
                    pushService.listAliases(object : CommonCallback{
                        override fun onSuccess(response: String?) {
                            logE("阿里推送alias：$response")
                        }
                        override fun onFailed(errorCode: String?, errorMessage: String?) {
                            logE("获取阿里推送alias失败："+errorCode)
                        }
                    })
                    // An alias is bound only when a user is logged in and the device id is
                    // non-empty; otherwise no alias call is made.
                    if (AuthManager.user.isLogin && pushService. getDeviceId () . isNotEmpty()) {
                        //以uid作为阿里推送alias
                        pushService.addAlias(AuthManager.user.uid,object : CommonCallback{
                            override fun onSuccess(response: String?) {
                                logE("设置alias成功："+response)
                            }
                            override fun onFailed(errorCode: String?, errorMessage: String?) {
                                logE("设置alias失败："+errorCode)
                            }
                        })
                    }
                }
                override fun onFailed (errorCode: String? , errorMessage: String? ) {
                    logE("初始化失败，errorCode:$errorCode ,errorMessage:$errorMessage")
                }
            })
            val miPushAppId = "YOUR_MI_PUSH_APP_ID"
            val miPushAppKey = "YOUR_MI_PUSH_APP_KEY"
            val oppoPushAppKey = "YOUR_OPPO_PUSH_APP_KEY"
            val oppoPushAppSecret = "YOUR_OPPO_PUSH_APP_SECRET"
            // The vendor channels are registered right after register is called, without waiting
            // for its callback.
            MiPushRegister .register ( this , miPushAppId , miPushAppKey ) // 接入小米通道
            HuaWeiRegister .register ( this ) // 接入华为通道
            HonorRegister .register ( this ) // 接入荣耀通道
            OppoRegister .register ( this , oppoPushAppKey , oppoPushAppSecret ) // 接入OPPO通道
            VivoRegister .register ( this ) // 接入VIVO通道
        }
    } catch (e: Exception) {
        e.printStackTrace()
        }
    }
    //腾讯bugly 初始化
    fun initCrashReport(){
        val strategy: CrashReport.UserStrategy = CrashReport.UserStrategy(this)
        // Utils.getApp depends on Utils.init, which onCreate runs before calling this method.
        val appPackageName = Utils.getApp().packageName
        // 设置是否为上报进程（仅主进程上报）
        strategy.setUploadProcess(appPackageName == ProcessUtils.getCurrentProcessName())
        strategy.setEnableCatchAnrTrace(true) // 捕获ANR堆栈
        // 自定义崩溃上报的附加信息
        strategy.setCrashHandleCallback(CrashInfoCallback())
        // 初始化bugly
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy)
    }
    /**配置WorkManager，使用Hilt注入的WorkerFactory*/
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        //深色模式 0-浅色 1-深色 2-跟随系统
        when(AuthManager.theme){
            0->setDefaultNightMode(MODE_NIGHT_NO)
            1->setDefaultNightMode(MODE_NIGHT_YES)
            2->setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM)
        }
        // 尺寸适配 设定设计图尺寸
        AutoSizeConfig.getInstance().unitsManager.setDesignSize(390f,844f)// 宽 - 390pt，高 - 844pt
        // 设置支持的Subunits - pt
        AutoSizeConfig.getInstance().unitsManager.supportSubunits = Subunits.PT
        //utilcode 初始化
        Utils.init(this)
        //coil 初始化
        val builder = ImageLoader.Builder(this)
        // Images fade in over 300 milliseconds.
        builder.crossfade(300)
        Coil.setImageLoader(builder.build())
        initLogger()
        //dialog初始化
        DialogX.init(this)
        DialogX.globalStyle = MaterialStyle.style()
        DialogX.globalTheme = DialogX.THEME.LIGHT
        DialogX.autoShowInputKeyboard=false//不自动弹出输入框键盘
        // Notification channels exist only from Android O (API 26), so older versions skip this
        // block.
        if (SDK_INT >= Build.VERSION_CODES.O) { //通知频道
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(NotificationChannel("一万年日记","摇篮提醒",NotificationManager.IMPORTANCE_HIGH).apply {
                audioAttributes
                enableVibration(false)
                enableLights(false)
            })
        }
        // Runs on every start and before initPush, which gets the cloud push service from this
        // factory.
        PushServiceFactory.init(this)
        // Both calls come after Utils.init, which initCrashReport relies on.
        if (Privacy.hasShowPrivacy()) { initPush(); initCrashReport() }
        registerActivityLifecycleCallbacks(AppLifecycleObserver())//Activity生命周期监听
    }//onCreate-end

    /**闪退上报处理自定义回传信息*/
    class CrashInfoCallback : CrashReport.CrashHandleCallback() {
        override fun onCrashHandleStart(crashType: Int, errorType: String?, errorMessage: String?, errorStack: String?): MutableMap<String, String> {
            // LinkedHashMap keeps the fields in insertion order, and each null argument is stored
            // as an empty string because the map holds only non-null values.
            val map: MutableMap<String, String> = LinkedHashMap()
            map["错误类型"] = crashType.toString()
            map["错误类型名"] = errorType ?: ""
            map["错误信息"] = errorMessage ?: ""
            map["错误堆栈"] = errorStack ?: ""
            map["硬件制造商"] = Build.MANUFACTURER
            map["硬件设备型号"] = Build.MODEL
            map["安卓版本"] = Build.VERSION.RELEASE
            map["ID"] = AuthManager.user.uid
            return map
        }
    }
}

/**
 * Private to this file, so the push callbacks log through a short name.
 */
private fun logE(message: Any?) = logError(message)

/**
 * Private extension that reads uiMode from AuthManager as the theme value checked in onCreate.
 */
private val AuthManager.theme: Int get() = uiMode
