/*
 * Stand-in for PrivacySentry (com.yl.lib.sentry.hook, JitPack allenymt/PrivacySentry, not served): the
 * "privacy policy shown and accepted" flag, kept in the application's SharedPreferences.
 */
package com.yl.lib.sentry.hook

import android.content.Context
import com.blankj.utilcode.util.Utils

object PrivacySentry {
  object Privacy {
    private const val KEY_SHOW_PRIVACY = "show_privacy"

    private val preferences
      get() = Utils.getApp().getSharedPreferences("privacy_sentry", Context.MODE_PRIVATE)

    @JvmStatic
    fun hasShowPrivacy(): Boolean = preferences.getBoolean(KEY_SHOW_PRIVACY, false)

    @JvmStatic
    fun updatePrivacyShow() = preferences.edit().putBoolean(KEY_SHOW_PRIVACY, true).apply()
  }
}
