package app.hilt.activity;

/**
 * MediaPublicContextListener casts the component to this and calls injectMediaPublic once.
 */
public interface MediaPublicInjector {

   void injectMediaPublic();
}
