/*
 * Base for PastTodayActivity that adds Hilt injection to BaseBindingActivity. The constructor
 * registers an injector to run once the activity has a context, generatedComponent makes one
 * ActivityComponentManager per instance the first time it is asked, and the default ViewModel
 * factory is replaced by Hilt's activity factory wrapping the inherited one. Subclasses provide
 * their binding's inflate function.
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

import injector.PastTodayActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PastTodayActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Declared volatile so the manager written under componentLock is visible to threads that
     * check it without locking.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_PastTodayActivity(@NonNull Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
        // The instance must be a PastTodayActivity for this cast; any other subclass throws
        // ClassCastException while being constructed.
        this.addOnContextAvailableListener(new PastTodayActivityInjector((PastTodayActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked twice: outside the lock to avoid locking on later calls, and inside it so two
        // threads arriving together create only one manager.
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
        // Hilt's factory falls back to the inherited factory for ViewModels it does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
