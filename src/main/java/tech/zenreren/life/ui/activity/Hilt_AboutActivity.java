package tech.zenreren.life.ui.activity;

import function.UnaryFunction;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import component.ComponentProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import tech.zenreren.life.base.BaseBindingActivity;

import injector.AboutActivityInjector;

import viewmodel.ViewModelFactories;

/**
 * Base that registers the injector at construction and builds the activity component lazily.
 */
public abstract class Hilt_AboutActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements ComponentProvider {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AboutActivity(@NonNull UnaryFunction<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        // The cast requires this instance to be an AboutActivity. Registering in the constructor
        // puts the listener in place before any context-available callback.
        this.addOnContextAvailableListener(new AboutActivityInjector((AboutActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets a thread that skips the lock see a fully
        // built manager, and only one is ever created.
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
        // The default factory from super is handed on rather than dropped.
        return ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
