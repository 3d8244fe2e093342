/*
 * Declares a single no-argument injection method, injectUserInfo, in the same shape as the other
 * entry points.
 */
package app.hilt.activity;

public interface UserInfoEntryPoint {
    void injectUserInfo();
}
