/*
 * Hands out a new Factory per call, and each create builds a separate AppComponent around the
 * given context module; the private constructor keeps the class static-only.
 */
package app.di;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Builds the app's component. Hilt_LifeApp asks it once, with a context module around the app.
 */
public final class DaggerAppInjector {
  private DaggerAppInjector() {
  }

  public static Factory factory() {
    return new Factory();
  }

  public static final class Factory {
    public AppComponent create(ApplicationContextModule contextModule) {
      return new AppComponent(contextModule);
    }
  }
}
