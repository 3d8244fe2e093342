/*
 * Stand-in for PrivacySentry's PrivacyProxyCall (com.yl.lib.privacy_proxy, not served): the proxied
 * system calls, passed straight through.
 */
package com.yl.lib.privacy_proxy

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object PrivacyProxyCall {
  object Proxy {
    @JvmStatic
    fun getPackageInfo(manager: PackageManager, packageName: String, flags: Int): PackageInfo =
      manager.getPackageInfo(packageName, flags)
  }
}
