/*
 * Base for a view-binding fragment that routes its Context, LayoutInflater and component lookup
 * through Hilt's fragment component managers. An attach first runs the superclass, then checks
 * that the host activity has not changed, builds a single FragmentContextWrapper and sets the
 * injected flag. getContext and onGetLayoutInflater then hand out contexts bound to this fragment,
 * and generatedComponent lazily creates one FragmentComponentManager. The binding inflater goes
 * straight to BaseBindingFragment.
 */
package tech.zenreren.life.ui.fragment;

import kotlin.jvm.functions.Function3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import tech.zenreren.life.base.BaseBindingFragment;

public abstract class Hilt_BioFragment<VB extends ViewBinding> extends BaseBindingFragment<VB>
    implements GeneratedComponentManager<Object> {
  // Holder of the `Context` with this `Fragment` as the parent.
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Read from the same base context in the same step that builds the wrapper. When true,
   * getContext keeps returning the wrapper even after the base context becomes null.
   */
  public boolean disableGetContextFix;

  /**
   * Volatile so that the unlocked null test in generatedComponent sees a fully built manager that
   * another thread published.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set by whichever onAttach overload runs first, so the cast below runs at most once per
   * instance.
   */
  public boolean injected = false;

  public Hilt_BioFragment(
      Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
    super(bindingInflater);
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // A repeat attach passes only when the existing wrapper was built on this same activity. A
    // different activity fails the check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    // Must come after super.onAttach, because the wrapper is built from super.getContext().
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Type check only; the injector takes no argument.
      BioFragment fragment = (BioFragment) this;
    }
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Type check only; the injector takes no argument.
      BioFragment fragment = (BioFragment) this;
    }
  }

  public final void initContextWrapper() {
    // Builds the wrapper only once and later attaches reuse it, which is why onAttach checks the
    // activity before calling this.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Example: after detach, super.getContext() is null, so with the flag false this returns null
    // rather than the old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper context, so views inflated here get a context bound to
    // this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked test skips the lock once the manager is set. The locked test stops two threads
    // from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Delegates unchanged; the override only makes the method final.
    return super.getDefaultViewModelProviderFactory();
  }
}
