/*
 * Attaches a suppressed exception to a cause. It uses Throwable.addSuppressed on API 19 and above,
 * or when the SDK level cannot be read, and the PlatformSupport version below 19. The SDK level is
 * read by reflection, so a missing android.os.Build yields null instead of an error.
 */
package exception.compat

import platform.PlatformSupport

open class ThrowableSuppressor : PlatformSupport() {

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersionHolder.sdkInt
        // A null level means the value could not be read; the JVM method is then called directly.
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    /**
     * 读取 Build.VERSION.SDK_INT，读取失败或不大于 0 时为 null
     */
    object SdkVersionHolder {
        /**
         * Computed once, when the holder object is first initialized.
         */
        @JvmField
        val sdkInt: Int? = run {
            val clazz = try {
                Class.forName("android.os.Build\$VERSION")
            } catch (t: Throwable) {
                null
            } ?: return@run null

            val field = try {
                clazz.getField("SDK_INT")
            } catch (t: Throwable) {
                null
            } ?: return@run null

            val value = try {
                field.get(null)
            } catch (t: Throwable) {
                null
            } ?: return@run null

            val sdk = value as? Int ?: return@run null

            if (sdk <= 0) {
                return@run null
            }

            sdk
        }
    }
}
