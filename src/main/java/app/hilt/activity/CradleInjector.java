package app.hilt.activity;

/**
 * CradleContextListener casts the component to this and calls inject6 once.
 */
public interface CradleInjector {

   void inject6();
}
