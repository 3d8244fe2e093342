package app.di;

import androidx.lifecycle.ViewModelProvider;

/**
 * ViewModelFactory extends this. It adds nothing beyond the listed interfaces: it is the factory
 * that every by viewModels() of the app is given.
 */
public abstract class ViewModelFactoryBase implements ViewModelProvider.Factory, dagger.hilt.internal.GeneratedComponent {
}
