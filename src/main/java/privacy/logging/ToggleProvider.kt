/*
 * Supplies one on/off switch that callers query before acting.
 */
package privacy.logging

interface ToggleProvider {

    fun isEnabled(): Boolean
}
