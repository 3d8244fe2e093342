package app.hilt.activity;

/**
 * MediaDetailContextListener casts the component to this and calls injectMediaDetail once.
 */
public interface MediaDetailInjector {

   void injectMediaDetail();
}
