package app.di;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * ViewModelFactory extends this. It adds nothing beyond the listed interfaces.
 */
public abstract class ViewModelFactoryBase implements HiltViewModelFactory.b_2, e4.a_2 {
}
