package app.hilt.activity;

/**
 * MainContextListener casts the component to this and calls injectMain once.
 */
public interface MainInjector {

   void injectMain();
}
