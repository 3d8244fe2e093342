/*
 * Base for SearchActivity that adds Hilt injection on top of BaseBindingActivity. An injector
 * registered in the constructor runs once a context is available, generatedComponent lazily
 * creates the instance's only ActivityComponentManager, and ViewModels are served by Hilt's
 * activity factory over the inherited one. Subclasses hand over the inflate function for their
 * view binding.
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

import injector.SearchActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SearchActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the manager assigned inside the lock is seen by later readers that skip the
     * lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SearchActivity(@NonNull Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        // The cast requires a SearchActivity; constructing any other subclass throws
        // ClassCastException here.
        this.addOnContextAvailableListener(new SearchActivityInjector((SearchActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check makes calls after creation lock-free; the inner check, under
        // componentLock, keeps simultaneous first calls to a single manager.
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
        // The inherited factory stays the fallback, so ViewModels that Hilt does not supply are
        // built by it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
