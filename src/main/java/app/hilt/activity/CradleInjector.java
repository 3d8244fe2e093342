package app.hilt.activity;

/**
 * CradleContextListener casts the component to this and calls injectCradle once.
 */
public interface CradleInjector {

   void injectCradle();
}
