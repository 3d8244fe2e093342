package app.hilt.activity;

/**
 * BioSelfContextListener casts the component to this and calls injectBioSelf once.
 */
public interface BioSelfInjector {

   void injectBioSelf();
}
