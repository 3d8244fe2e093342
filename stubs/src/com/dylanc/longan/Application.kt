/*
 * Stand-in for Longan (com.github.DylanCaiCoding.Longan, not served): its start-up, which keeps the
 * list of live activities that topActivity/startActivity/browse use.
 * Started by androidx.startup: the app's manifest names this class in InitializationProvider's meta-data.
 */
package com.dylanc.longan

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.startup.Initializer
import java.util.LinkedList

internal val activityCache = LinkedList<Activity>()

class AppInitializer : Initializer<Unit> {
  override fun create(context: Context) {
    (context.applicationContext as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
      override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityCache.add(activity)
      }

      override fun onActivityDestroyed(activity: Activity) {
        activityCache.remove(activity)
      }

      override fun onActivityStarted(activity: Activity) = Unit
      override fun onActivityResumed(activity: Activity) = Unit
      override fun onActivityPaused(activity: Activity) = Unit
      override fun onActivityStopped(activity: Activity) = Unit
      override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    })
  }

  override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
