/*
 * Application base class that creates the injection component on demand and injects the
 * application into it once, before the platform's onCreate runs; generatedComponent hands out that
 * same component.
 */
package tech.zenreren.life;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;

import app.di.AppInjector;
import app.di.DaggerAppInjector;

public abstract class Hilt_LifeApp extends MultiDexApplication implements GeneratedComponentManager<Object> {
    /**
     * The supplier builds the component through DaggerAppInjector, passing this application as the
     * context module.
     */
    public final ApplicationComponentManager componentManager =
        new ApplicationComponentManager(
            new ComponentSupplier() {
              @Override
              public Object get() {
                return DaggerAppInjector.factory().create(new ApplicationContextModule(Hilt_LifeApp.this));
              }
            });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Inject the application only once
        if (!injected) {
            // The flag is set before injecting, so a second onCreate call skips injection.
            injected = true;
            ((AppInjector) generatedComponent()).injectApp((LifeApp) this);
        }
        // Injection comes before super.onCreate, so injected fields are filled before the
        // superclass's startup code runs.
        super.onCreate();
    }

    public boolean injected = false;
}
