/*
 * Declares injectSplash, invoked by SplashContextListener on the activity's generated component.
 */
package app.hilt.activity;

public interface SplashEntryPoint {
    void injectSplash();
}
