/*
 * Exposes one shared DiagnosticsHelper, created when the companion initializes.
 */
package diagnostics

interface DiagnosticsHolder {
   companion object {
      @JvmField
      val instance = DiagnosticsHelper()
   }
}
