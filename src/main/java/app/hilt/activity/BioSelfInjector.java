package app.hilt.activity;

/**
 * BioSelfContextListener casts the component to this and calls inject7 once.
 */
public interface BioSelfInjector {

   void inject7();
}
