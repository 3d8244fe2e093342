package tech.zenreren.life.ui.activity;

import function.UnaryFunction;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import component.ComponentProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import tech.zenreren.life.base.BaseBindingActivity;

import injector.ContactActivityInjector;

import viewmodel.ViewModelFactories;

/**
 * Base that registers the injector when constructed and creates the activity component on first
 * use.
 */
public abstract class Hilt_ContactActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements ComponentProvider {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_ContactActivity(@NonNull UnaryFunction<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        // The cast requires this instance to be a ContactActivity. Registering in the constructor
        // ensures the listener exists before the context becomes available.
        this.addOnContextAvailableListener(new ContactActivityInjector((ContactActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. Because the field is volatile, a reader outside the lock never
        // sees a half-built manager, and only one instance is created.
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
        // The default factory from super is passed along rather than discarded.
        return ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
