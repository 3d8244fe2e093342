package app.hilt.activity;

/**
 * MainContextListener casts the component to this and calls inject5 once.
 */
public interface MainInjector {

   void inject5();
}
