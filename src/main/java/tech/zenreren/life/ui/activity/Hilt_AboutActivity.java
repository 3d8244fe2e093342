/*
 * Base for AboutActivity that adds Hilt injection on top of BaseBindingActivity. The constructor
 * registers an injector to run once a context is available, generatedComponent creates one
 * ActivityComponentManager per instance on first use, and the default ViewModel factory is wrapped
 * by Hilt's activity factory. Subclasses supply the function that inflates their view binding.
 */
package tech.zenreren.life.ui.activity;

import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import tech.zenreren.life.base.BaseBindingActivity;

import injector.AboutActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AboutActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a manager published under componentLock is seen by threads that read it without
     * the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AboutActivity(@NonNull Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        // The cast requires the instance to be an AboutActivity; any other subclass throws
        // ClassCastException here, during construction.
        this.addOnContextAvailableListener(new AboutActivityInjector((AboutActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the outer check skips the lock once a manager exists, and the
        // inner check keeps two racing callers from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory gets the superclass factory as its fallback, so ViewModels Hilt
        // does not handle are still created as before.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
