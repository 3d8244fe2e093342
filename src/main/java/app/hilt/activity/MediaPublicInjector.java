package app.hilt.activity;

/**
 * MediaPublicContextListener casts the component to this and calls inject3 once.
 */
public interface MediaPublicInjector {

   void inject3();
}
