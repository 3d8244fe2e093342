/*
 * Base for ContactActivity that layers Hilt injection onto BaseBindingActivity. Construction
 * registers an injector that runs when the activity's context becomes available,
 * generatedComponent builds this instance's single ActivityComponentManager on first use, and
 * ViewModels come from Hilt's activity factory. The subclass passes in the inflate function for
 * its binding.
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

import injector.ContactActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ContactActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that once one thread publishes the manager under componentLock, later unlocked
     * reads see it.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_ContactActivity(@NonNull Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        // The cast means only a ContactActivity may extend this; another subclass fails with
        // ClassCastException as soon as it is constructed.
        this.addOnContextAvailableListener(new ContactActivityInjector((ContactActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // The first null check avoids taking the lock after creation; the second, inside the lock,
        // stops concurrent first calls from building two managers.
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
        // The superclass factory is passed as the delegate, so ViewModels outside Hilt's handling
        // are created by it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
