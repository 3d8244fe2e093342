package app.hilt.activity;

/**
 * MediaDetailContextListener casts the component to this and calls inject4 once.
 */
public interface MediaDetailInjector {

   void inject4();
}
