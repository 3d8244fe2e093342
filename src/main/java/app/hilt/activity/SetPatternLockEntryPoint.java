/*
 * Declares injectSetPatternLock, which SetPatternLockContextListener calls on the cast generated
 * component.
 */
package app.hilt.activity;

public interface SetPatternLockEntryPoint {
    void injectSetPatternLock();
}
