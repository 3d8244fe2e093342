/*
 * Makes the app's view models for ViewModelProvider. of(context) reaches the AppComponent through
 * the application context and wraps it, and initialize gives each view model class a
 * SwitchingProvider with an id. create then looks the requested class up by name and asks that
 * provider to build it. Nothing is cached here: every create call builds a new view model with new
 * repositories over the component's singletons, and keeping one instance per owner is left to the
 * ViewModelStore that calls create.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import tech.zenreren.life.vm.BioHomeViewModel;
import tech.zenreren.life.vm.BioPrivacyViewModel;
import tech.zenreren.life.vm.JournalDetailViewModel;
import tech.zenreren.life.vm.JournalHomeViewModel;
import tech.zenreren.life.vm.MediaViewModel;
import tech.zenreren.life.vm.NineViewModel;
import tech.zenreren.life.vm.SearchViewModel;
import tech.zenreren.life.vm.UserViewModel;

public final class ViewModelFactory extends ViewModelFactoryBase {
  /**
   * The provider fields use the raw SwitchingProvider type, so the result of get reaches create
   * only through an unchecked cast.
   */
  public SwitchingProvider bioHomeViewModelProvider;

  public SwitchingProvider bioPrivacyViewModelProvider;

  public SwitchingProvider journalDetailViewModelProvider;

  public SwitchingProvider journalHomeViewModelProvider;

  public SwitchingProvider mediaViewModelProvider;

  public SwitchingProvider nineViewModelProvider;

  public SwitchingProvider userViewModelProvider;

  public SwitchingProvider searchViewModelProvider;

  /**
   * The component is not stored on the factory; only the providers keep it.
   */
  public ViewModelFactory(AppComponent appComponent) {

    initialize(appComponent);
  }

  /**
   * Ids 0–7 must match the cases in SwitchingProvider.get().
   */
  private void initialize(final AppComponent appComponent) {
    this.bioHomeViewModelProvider = new SwitchingProvider<>(appComponent, 0);
    this.bioPrivacyViewModelProvider = new SwitchingProvider<>(appComponent, 1);
    this.journalDetailViewModelProvider = new SwitchingProvider<>(appComponent, 2);
    this.journalHomeViewModelProvider = new SwitchingProvider<>(appComponent, 3);
    this.mediaViewModelProvider = new SwitchingProvider<>(appComponent, 4);
    this.nineViewModelProvider = new SwitchingProvider<>(appComponent, 5);
    this.userViewModelProvider = new SwitchingProvider<>(appComponent, 6);
    this.searchViewModelProvider = new SwitchingProvider<>(appComponent, 7);
  }

  /**
   * The factory over the component of the app that context belongs to.
   */
  public static ViewModelFactory of(Context context) {
    // The application context must implement GeneratedComponentManager and return an AppComponent,
    // or these casts throw ClassCastException. Each call builds a new factory and eight providers,
    // each holding only the component and an id.
    return new ViewModelFactory((AppComponent) ((GeneratedComponentManager<?>) context.getApplicationContext()).generatedComponent());
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // Lookup is by class name. For example, JournalHomeViewModel.class gives the key
    // tech.zenreren.life.vm.JournalHomeViewModel, which maps to provider id 3 and yields a new
    // view model over fresh journal and media repositories. The map is rebuilt on every call.
    Provider<ViewModel> provider = viewModelProviders().get(modelClass.getName());
    // View models of libraries (androidx.biometric's BiometricPrompt asks its activity for one) are
    // not the app's: they are made as the default factory would make them.
    if (provider == null) return new ViewModelProvider.NewInstanceFactory().create(modelClass);
    // The key is the requested class's own name, so the object built for it has that class as long
    // as each key matches its case in SwitchingProvider.get.
    return (T) provider.get();
  }

  public final Map<String, Provider<ViewModel>> viewModelProviders() {
    // Capacity 8 matches the eight entries. Keys are strings, so renaming or moving a view model
    // class needs its key changed here, or create falls back to NewInstanceFactory instead of this
    // provider.
    MapBuilder<String, Object> viewModels = MapBuilder.newMapBuilder(8);
    viewModels.put("tech.zenreren.life.vm.BioHomeViewModel", bioHomeViewModelProvider);
    viewModels.put("tech.zenreren.life.vm.BioPrivacyViewModel", bioPrivacyViewModelProvider);
    viewModels.put("tech.zenreren.life.vm.JournalDetailViewModel", journalDetailViewModelProvider);
    viewModels.put("tech.zenreren.life.vm.JournalHomeViewModel", journalHomeViewModelProvider);
    viewModels.put("tech.zenreren.life.vm.MediaViewModel", mediaViewModelProvider);
    viewModels.put("tech.zenreren.life.vm.NineViewModel", nineViewModelProvider);
    viewModels.put("tech.zenreren.life.vm.UserViewModel", userViewModelProvider);
    viewModels.put("tech.zenreren.life.vm.SearchViewModel", searchViewModelProvider);
    return (Map) viewModels.build();
  }

  // Creates the view model selected by id.
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent appComponent;

    public final int id;

    public SwitchingProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @Override
    public final T get() {
      // Each case builds a new instance. Repositories come fresh from AppComponent's create
      // methods, while APIs, the database, Context and Gson are the component's shared singletons;
      // UserViewModel gets the whole database rather than a DAO.
      switch (id) {
        case 0: // tech.zenreren.life.vm.BioHomeViewModel
        return (T) new BioHomeViewModel(AppComponent.createBioRepository(appComponent));

        case 1: // tech.zenreren.life.vm.BioPrivacyViewModel
        return (T) new BioPrivacyViewModel(AppComponent.createBioRepository(appComponent), appComponent.context_Provider.get());

        case 2: // tech.zenreren.life.vm.JournalDetailViewModel
        return (T) new JournalDetailViewModel(AppComponent.createJournalRepository(appComponent), appComponent.context_Provider.get());

        case 3: // tech.zenreren.life.vm.JournalHomeViewModel
        return (T) new JournalHomeViewModel(AppComponent.createJournalRepository(appComponent), AppComponent.createMediaRepository(appComponent));

        case 4: // tech.zenreren.life.vm.MediaViewModel
        return (T) new MediaViewModel(AppComponent.createMediaRepository(appComponent), appComponent.context_Provider.get());

        case 5: // tech.zenreren.life.vm.NineViewModel
        return (T) new NineViewModel(appComponent.nineServiceProvider.get(), appComponent.provideGsonProvider.get());

        case 6: // tech.zenreren.life.vm.UserViewModel
        return (T) new UserViewModel(appComponent.userServiceProvider.get(), appComponent.provideAppDataBaseProvider.get(), appComponent.context_Provider.get(), appComponent.provideGsonProvider.get());

        case 7: // tech.zenreren.life.vm.SearchViewModel
        return (T) new SearchViewModel(appComponent.userServiceProvider.get());

        // An id with no case throws AssertionError naming it.
        default: throw new AssertionError(id);
      }
    }
  }
}
