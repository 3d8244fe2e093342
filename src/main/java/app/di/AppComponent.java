/*
 * Builds and holds the app-wide object graph. Its parts are an OkHttp client with a header
 * interceptor, Gson, one Retrofit and the API services made from it, the Room database and its
 * DAOs, the IO dispatcher, and one assisted factory per WorkManager worker. The constructor runs
 * initialize, which points each provider field at a ProviderSwitch carrying an id.
 * ProviderSwitch.get builds the object for that id and pulls its dependencies from the other
 * provider fields, so nothing is created until first asked for. Repositories are never held: the
 * static create methods build a new one on each call over the shared singletons, and injectApp
 * hands the worker factories to LifeApp.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.work.WorkerParameters;

import app.aux.BioDao;
import app.config.AppConfig;
import app.remote.api.BioApi;
import app.remote.api.JournalApi;
import app.remote.api.MediaApi;
import app.remote.api.NineApi;
import app.remote.api.UserApi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tech.zenreren.life.LifeApp;
import tech.zenreren.life.db.AppDataBase;
import tech.zenreren.life.db.dao.JournalDao;
import tech.zenreren.life.db.dao.MediaDao;
import tech.zenreren.life.remote.MyHeadInterceptor;
import tech.zenreren.life.repository.BioRepository;
import tech.zenreren.life.repository.JournalRepository;
import tech.zenreren.life.repository.MediaRepository;
import tech.zenreren.life.worker.CreateMediaWorker;
import tech.zenreren.life.worker.CreateMediaWorker_AssistedFactory;
import tech.zenreren.life.worker.DelBioWorker;
import tech.zenreren.life.worker.DelBioWorker_AssistedFactory;
import tech.zenreren.life.worker.DelJournalWorker;
import tech.zenreren.life.worker.DelJournalWorker_AssistedFactory;
import tech.zenreren.life.worker.DelMediaWorker;
import tech.zenreren.life.worker.DelMediaWorker_AssistedFactory;
import tech.zenreren.life.worker.InitJournalWorker;
import tech.zenreren.life.worker.InitJournalWorker_AssistedFactory;
import tech.zenreren.life.worker.QiNiuTokenWorker;
import tech.zenreren.life.worker.QiNiuTokenWorker_AssistedFactory;
import tech.zenreren.life.worker.RefreshJournalWorker;
import tech.zenreren.life.worker.RefreshJournalWorker_AssistedFactory;
import tech.zenreren.life.worker.RefreshMediaWorker;
import tech.zenreren.life.worker.RefreshMediaWorker_AssistedFactory;
import tech.zenreren.life.worker.RefreshSelfBioWorker;
import tech.zenreren.life.worker.RefreshSelfBioWorker_AssistedFactory;
import tech.zenreren.life.worker.RefreshUserWorker;
import tech.zenreren.life.worker.RefreshUserWorker_AssistedFactory;
import tech.zenreren.life.worker.SubmitBioWorker;
import tech.zenreren.life.worker.SubmitBioWorker_AssistedFactory;
import tech.zenreren.life.worker.SubmitJournalWorker;
import tech.zenreren.life.worker.SubmitJournalWorker_AssistedFactory;
import tech.zenreren.life.worker.SubmitMediaWorker;
import tech.zenreren.life.worker.SubmitMediaWorker_AssistedFactory;
import tech.zenreren.life.worker.UpdateBioWorker;
import tech.zenreren.life.worker.UpdateBioWorker_AssistedFactory;
import tech.zenreren.life.worker.UpdateJournalWorker;
import tech.zenreren.life.worker.UpdateJournalWorker_AssistedFactory;
import tech.zenreren.life.worker.UpdateMediaWorker;
import tech.zenreren.life.worker.UpdateMediaWorker_AssistedFactory;
import tech.zenreren.life.worker.UpdateUserWorker;
import tech.zenreren.life.worker.UpdateUserWorker_AssistedFactory;

public final class AppComponent extends AppInjectorBase {
  /**
   * Java runs a field initializer before the constructor body, so this already refers to the
   * finished-enough component when initialize passes it to every ProviderSwitch.
   */
  public final AppComponent selfRef = this;

  /**
   * Source of the Application used for the database (id 8) and of the Context handed out by id 17.
   */
  public final ApplicationContextModule contextModule;

  /**
   * Every provider field below is assigned exactly once in initialize and read inside
   * ProviderSwitch.get; a read before the constructor finishes would find null.
   */
  public Provider<MyHeadInterceptor> headInterceptorProvider;

  public Provider<OkHttpClient> provideOkHttpClientProvider;

  public Provider<Gson> provideGsonProvider;

  public Provider<Retrofit> provideRetrofitProvider;

  public Provider<MediaApi> mediaServiceProvider;

  /**
   * One Room database backs the three DAO providers (ids 7, 13, 16) and is also given whole to
   * MediaRepository and UserViewModel, so all of them work on the same instance.
   */
  public Provider<AppDataBase> provideAppDataBaseProvider;

  /**
   * Yields the database's MediaDao (id 7); all three repository builders take it.
   */
  public Provider<MediaDao> provideMetaDaoProvider;

  /**
   * Holds Dispatchers.IO (id 9), passed to every repository.
   */
  public Provider<CoroutineDispatcher> provideDefaultDispatcherProvider;

  /**
   * Shared by CreateMediaWorker, RefreshUserWorker, UpdateUserWorker and the User and Search view
   * models.
   */
  public Provider<UserApi> userServiceProvider;

  public Provider<CreateMediaWorker_AssistedFactory> createMediaWorkerFactoryProvider;

  public Provider<BioApi> bioServiceProvider;

  public Provider<BioDao> bioDao_Provider;

  public Provider<DelBioWorker_AssistedFactory> delBioWorkerFactoryProvider;

  public Provider<JournalApi> journalServiceProvider;

  public Provider<JournalDao> journalDao_Provider;

  /**
   * The application Context (id 17), handed to JournalRepository and to three view models.
   */
  public Provider<Context> context_Provider;

  public Provider<DelJournalWorker_AssistedFactory> delJournalWorkerFactoryProvider;

  public Provider<DelMediaWorker_AssistedFactory> delMediaWorkerFactoryProvider;

  public Provider<InitJournalWorker_AssistedFactory> initJournalWorkerFactoryProvider;

  public Provider<QiNiuTokenWorker_AssistedFactory> qiNiuTokenWorkerFactoryProvider;

  public Provider<RefreshJournalWorker_AssistedFactory> refreshJournalWorkerFactoryProvider;

  public Provider<RefreshMediaWorker_AssistedFactory> refreshMediaWorkerFactoryProvider;

  public Provider<RefreshSelfBioWorker_AssistedFactory> refreshSelfBioWorkerFactoryProvider;

  public Provider<RefreshUserWorker_AssistedFactory> refreshUserWorkerFactoryProvider;

  public Provider<SubmitBioWorker_AssistedFactory> submitBioWorkerFactoryProvider;

  public Provider<SubmitJournalWorker_AssistedFactory> submitJournalWorkerFactoryProvider;

  public Provider<SubmitMediaWorker_AssistedFactory> submitMediaWorkerFactoryProvider;

  public Provider<UpdateBioWorker_AssistedFactory> updateBioWorkerFactoryProvider;

  public Provider<UpdateJournalWorker_AssistedFactory> updateJournalWorkerFactoryProvider;

  public Provider<UpdateMediaWorker_AssistedFactory> updateMediaWorkerFactoryProvider;

  public Provider<UpdateUserWorker_AssistedFactory> updateUserWorkerFactoryProvider;

  /**
   * Read only by NineViewModel in ViewModelFactory.
   */
  public Provider<NineApi> nineServiceProvider;

  /**
   * Assigning the providers builds nothing yet; each object is made only when its provider is
   * first read.
   */
  public AppComponent(
      ApplicationContextModule contextModule) {

    this.contextModule = contextModule;
    initialize(contextModule);
  }

  /**
   * A new BioRepository on every call, so each worker run or view model gets its own, while the
   * API, both DAOs, Gson and dispatcher inside it are the shared singletons.
   */
  public static BioRepository createBioRepository(AppComponent appComponent
      ) {
    return new BioRepository(appComponent.bioServiceProvider.get(), appComponent.bioDao_Provider.get(), appComponent.provideMetaDaoProvider.get(), appComponent.provideGsonProvider.get(), appComponent.provideDefaultDispatcherProvider.get());
  }

  /**
   * Same pattern as createBioRepository; JournalRepository also receives the application Context.
   */
  public static JournalRepository createJournalRepository(AppComponent appComponent) {
    return new JournalRepository(appComponent.journalServiceProvider.get(), appComponent.journalDao_Provider.get(), appComponent.provideMetaDaoProvider.get(), appComponent.provideGsonProvider.get(), appComponent.context_Provider.get(), appComponent.provideDefaultDispatcherProvider.get());
  }

  /**
   * Besides the MediaDao it receives the whole AppDataBase, the same instance the DAO came from.
   */
  public static MediaRepository createMediaRepository(AppComponent appComponent) {
    return new MediaRepository(appComponent.mediaServiceProvider.get(), appComponent.provideMetaDaoProvider.get(), appComponent.provideAppDataBaseProvider.get(), appComponent.provideDefaultDispatcherProvider.get());
  }

  // Singletons are double-checked; worker factories are created once per provider.
  private void initialize(final ApplicationContextModule contextModule) {
    // The order of these assignments does not matter: a ProviderSwitch reads other fields only
    // inside get, after initialize has set them all. DoubleCheck locks on first creation, so
    // concurrent first calls still end with one interceptor, one client or one database.
    this.headInterceptorProvider = DoubleCheck.provider(new ProviderSwitch<MyHeadInterceptor>(selfRef, 4));
    this.provideOkHttpClientProvider = DoubleCheck.provider(new ProviderSwitch<OkHttpClient>(selfRef, 3));
    // Ids do not follow field order; each id must match its case in ProviderSwitch.get, and an id
    // with no case throws AssertionError at the first get.
    this.provideGsonProvider = DoubleCheck.provider(new ProviderSwitch<Gson>(selfRef, 6));
    this.provideRetrofitProvider = DoubleCheck.provider(new ProviderSwitch<Retrofit>(selfRef, 2));
    this.mediaServiceProvider = DoubleCheck.provider(new ProviderSwitch<MediaApi>(selfRef, 1));
    this.provideAppDataBaseProvider = DoubleCheck.provider(new ProviderSwitch<AppDataBase>(selfRef, 8));
    this.provideMetaDaoProvider = DoubleCheck.provider(new ProviderSwitch<MediaDao>(selfRef, 7));
    this.provideDefaultDispatcherProvider = DoubleCheck.provider(new ProviderSwitch<CoroutineDispatcher>(selfRef, 9));
    this.userServiceProvider = DoubleCheck.provider(new ProviderSwitch<UserApi>(selfRef, 10));
    // SingleCheck memoizes without a lock, so two threads racing on the first get can each build a
    // factory; the anonymous factories hold only the component, so either copy builds the same
    // workers.
    this.createMediaWorkerFactoryProvider = SingleCheck.provider(new ProviderSwitch<CreateMediaWorker_AssistedFactory>(selfRef, 0));
    this.bioServiceProvider = DoubleCheck.provider(new ProviderSwitch<BioApi>(selfRef, 12));
    this.bioDao_Provider = DoubleCheck.provider(new ProviderSwitch<BioDao>(selfRef, 13));
    this.delBioWorkerFactoryProvider = SingleCheck.provider(new ProviderSwitch<DelBioWorker_AssistedFactory>(selfRef, 11));
    this.journalServiceProvider = DoubleCheck.provider(new ProviderSwitch<JournalApi>(selfRef, 15));
    this.journalDao_Provider = DoubleCheck.provider(new ProviderSwitch<JournalDao>(selfRef, 16));
    this.context_Provider = DoubleCheck.provider(new ProviderSwitch<Context>(selfRef, 17));
    this.delJournalWorkerFactoryProvider = SingleCheck.provider(new ProviderSwitch<DelJournalWorker_AssistedFactory>(selfRef, 14));
    this.delMediaWorkerFactoryProvider = SingleCheck.provider(new ProviderSwitch<DelMediaWorker_AssistedFactory>(selfRef, 18));
    this.initJournalWorkerFactoryProvider = SingleCheck.provider(new ProviderSwitch<InitJournalWorker_AssistedFactory>(selfRef, 19));
    this.qiNiuTokenWorkerFactoryProvider = SingleCheck.provider(new ProviderSwitch<QiNiuTokenWorker_AssistedFactory>(selfRef, 20));
    this.refreshJournalWorkerFactoryProvider = SingleCheck.provider(new ProviderSwitch<RefreshJournalWorker_AssistedFactory>(selfRef, 21));
    this.refreshMediaWorkerFactoryProvider = SingleCheck.provider(new ProviderSwitch<RefreshMediaWorker_AssistedFactory>(selfRef, 22));
    this.refreshSelfBioWorkerFactoryProvider = SingleCheck.provider(new ProviderSwitch<RefreshSelfBioWorker_AssistedFactory>(selfRef, 23));
    this.refreshUserWorkerFactoryProvider = SingleCheck.provider(new ProviderSwitch<RefreshUserWorker_AssistedFactory>(selfRef, 24));
    this.submitBioWorkerFactoryProvider = SingleCheck.provider(new ProviderSwitch<SubmitBioWorker_AssistedFactory>(selfRef, 25));
    this.submitJournalWorkerFactoryProvider = SingleCheck.provider(new ProviderSwitch<SubmitJournalWorker_AssistedFactory>(selfRef, 26));
    this.submitMediaWorkerFactoryProvider = SingleCheck.provider(new ProviderSwitch<SubmitMediaWorker_AssistedFactory>(selfRef, 27));
    this.updateBioWorkerFactoryProvider = SingleCheck.provider(new ProviderSwitch<UpdateBioWorker_AssistedFactory>(selfRef, 28));
    this.updateJournalWorkerFactoryProvider = SingleCheck.provider(new ProviderSwitch<UpdateJournalWorker_AssistedFactory>(selfRef, 29));
    this.updateMediaWorkerFactoryProvider = SingleCheck.provider(new ProviderSwitch<UpdateMediaWorker_AssistedFactory>(selfRef, 30));
    this.updateUserWorkerFactoryProvider = SingleCheck.provider(new ProviderSwitch<UpdateUserWorker_AssistedFactory>(selfRef, 31));
    this.nineServiceProvider = DoubleCheck.provider(new ProviderSwitch<NineApi>(selfRef, 32));
  }

  @Override
  public final void injectApp(LifeApp app) {
    // Capacity 17 matches the 17 entries. The values are the providers themselves, so no factory
    // is built here. Keys are fully qualified class names typed as strings, so renaming or moving
    // a worker class needs its key changed too, or the worker factory finds no entry for it.
    MapBuilder<String, Object> workerFactories = MapBuilder.newMapBuilder(17);
    workerFactories.put("tech.zenreren.life.worker.CreateMediaWorker", createMediaWorkerFactoryProvider);
    workerFactories.put("tech.zenreren.life.worker.DelBioWorker", delBioWorkerFactoryProvider);
    workerFactories.put("tech.zenreren.life.worker.DelJournalWorker", delJournalWorkerFactoryProvider);
    workerFactories.put("tech.zenreren.life.worker.DelMediaWorker", delMediaWorkerFactoryProvider);
    workerFactories.put("tech.zenreren.life.worker.InitJournalWorker", initJournalWorkerFactoryProvider);
    workerFactories.put("tech.zenreren.life.worker.QiNiuTokenWorker", qiNiuTokenWorkerFactoryProvider);
    workerFactories.put("tech.zenreren.life.worker.RefreshJournalWorker", refreshJournalWorkerFactoryProvider);
    workerFactories.put("tech.zenreren.life.worker.RefreshMediaWorker", refreshMediaWorkerFactoryProvider);
    workerFactories.put("tech.zenreren.life.worker.RefreshSelfBioWorker", refreshSelfBioWorkerFactoryProvider);
    workerFactories.put("tech.zenreren.life.worker.RefreshUserWorker", refreshUserWorkerFactoryProvider);
    workerFactories.put("tech.zenreren.life.worker.SubmitBioWorker", submitBioWorkerFactoryProvider);
    workerFactories.put("tech.zenreren.life.worker.SubmitJournalWorker", submitJournalWorkerFactoryProvider);
    workerFactories.put("tech.zenreren.life.worker.SubmitMediaWorker", submitMediaWorkerFactoryProvider);
    workerFactories.put("tech.zenreren.life.worker.UpdateBioWorker", updateBioWorkerFactoryProvider);
    workerFactories.put("tech.zenreren.life.worker.UpdateJournalWorker", updateJournalWorkerFactoryProvider);
    workerFactories.put("tech.zenreren.life.worker.UpdateMediaWorker", updateMediaWorkerFactoryProvider);
    workerFactories.put("tech.zenreren.life.worker.UpdateUserWorker", updateUserWorkerFactoryProvider);
    // The Map cast lets the Provider values pass as the map type provideFactory expects. The
    // resulting WorkerFactory looks a worker up by class name and calls that assisted factory's
    // create with the worker's context and parameters; until this runs, app.workerFactory keeps
    // whatever it held before.
    app.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory((Map) workerFactories.build());
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    // The empty set contributes no value for Hilt's fragment getContext flag, so Hilt's default
    // behaviour applies.
    return Collections.<Boolean>emptySet();
  }

  // Creates the binding selected by providerId.
  public static final class ProviderSwitch<T> implements Provider<T> {
    /**
     * Read at get time, so each build reaches the component's provider fields as they are then.
     */
    public final AppComponent appComponent;

    /**
     * Fixed per instance, so a given ProviderSwitch always builds the same kind of object.
     */
    public final int providerId;

    public ProviderSwitch(AppComponent appComponent, int providerId){
      this.appComponent = appComponent;
      this.providerId = providerId;
    }

    @Override
    public final T get() {
        // Every get builds a new object; any caching comes only from the DoubleCheck or
        // SingleCheck wrapper set in initialize. Dependencies come through the other providers.
        // For example, the first MediaApi request (1) asks for Retrofit (2), which asks for the
        // OkHttpClient (3), whose build needs the interceptor (4), and then for Gson (6).
        switch (providerId) {
          case 0: // CreateMediaWorker factory
          // Each create call, one per worker run, builds a fresh MediaRepository and adds the
          // shared UserApi.
          return (T) new CreateMediaWorker_AssistedFactory() {
            @Override
            public CreateMediaWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new CreateMediaWorker(appContext, workerParams, AppComponent.createMediaRepository(appComponent), appComponent.userServiceProvider.get());
            }
          };

          case 1: // MediaApi
          {
            // All API services come from the one Retrofit, so they share its base URL, client and
            // Gson converter.
            Retrofit retrofit = appComponent.provideRetrofitProvider.get();
            Object service = retrofit.create(MediaApi.class);
            return (T) service;
          }

          case 2: // Retrofit
          {
            OkHttpClient okHttpClient = appComponent.provideOkHttpClientProvider.get();
            Gson gson = appComponent.provideGsonProvider.get();
            // The host is picked by AppConfig dev mode when Retrofit is first built; because the
            // provider is double-checked, a later switch of dev mode does not change this Retrofit
            // or any service made from it. Retrofit rejects a base URL whose path does not end in
            // a slash, so the value AppConfig.baseUrl returns must keep it.
            Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.INSTANCE.baseUrl(AppConfig.INSTANCE.isDevMode() ? "https://devapi.diary.example/"
                : "https://api.diary.example/")).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
            return (T) retrofit;
          }

          case 3: // okhttp3.OkHttpClient
          {
            MyHeadInterceptor headInterceptor = appComponent.headInterceptorProvider.get();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // This is the only interceptor on the client, so every Retrofit call passes through
            // it.
            builder.addInterceptor(headInterceptor);
            return (T) builder.build();
          }

          case 4: // MyHeadInterceptor
          // Created once through its double-checked provider and shared by the single client.
          return (T) new MyHeadInterceptor();

          case 6: // com.google.gson.Gson
          {
            GsonBuilder builder = new GsonBuilder();
            builder.disableHtmlEscaping();
            return (T) builder.create();
          }

          case 7: // MediaDao
          {
            // Asking for the database provider builds the database if nothing has yet, so the
            // first DAO request of any kind creates it.
            AppDataBase base = appComponent.provideAppDataBaseProvider.get();
            MediaDao dao = base.mediaDao();
            return (T) dao;
          }

          case 8: // AppDataBase
          {
            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule);
            // The file name decides where data lives; a different name starts an empty database.
            // With destructive fallback, a schema version change that has no migration makes Room
            // drop and recreate the tables, deleting all local data instead of failing.
            RoomDatabase database = Room.databaseBuilder(application, AppDataBase.class, "life_db")
                .fallbackToDestructiveMigration().build();
            return (T) database;
          }

          case 9: // kotlinx.coroutines.CoroutineDispatcher
          {
            // Dispatchers.IO is a shared pool; the provider only caches the reference to it.
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            return (T) dispatcher;
          }

          case 10: // UserApi
          {
            Retrofit retrofit = appComponent.provideRetrofitProvider.get();
            Object service = retrofit.create(UserApi.class);
            return (T) service;
          }

          case 11: // DelBioWorker factory
          return (T) new DelBioWorker_AssistedFactory() {
            @Override
            public DelBioWorker create(Context appContext,
                WorkerParameters workerParams) {
              // Gets a fresh BioRepository per worker run.
              return new DelBioWorker(appContext, workerParams, AppComponent.createBioRepository(appComponent));
            }
          };

          case 12: // BioApi
          {
            Retrofit retrofit = appComponent.provideRetrofitProvider.get();
            Object service = retrofit.create(BioApi.class);
            return (T) service;
          }

          case 13: // BioDao
          {
            AppDataBase base = appComponent.provideAppDataBaseProvider.get();
            BioDao dao = base.bioDao();
            return (T) dao;
          }

          case 14: // DelJournalWorker factory
          return (T) new DelJournalWorker_AssistedFactory() {
            @Override
            public DelJournalWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new DelJournalWorker(appContext, workerParams, AppComponent.createJournalRepository(appComponent));
            }
          };

          case 15: // JournalApi
          {
            Retrofit retrofit = appComponent.provideRetrofitProvider.get();
            Object service = retrofit.create(JournalApi.class);
            return (T) service;
          }

          case 16: // JournalDao
          {
            AppDataBase base = appComponent.provideAppDataBaseProvider.get();
            JournalDao dao = base.journalDao();
            return (T) dao;
          }

          case 17: // android.content.Context
          {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule);
            return (T) context;
          }

          case 18: // DelMediaWorker factory
          return (T) new DelMediaWorker_AssistedFactory() {
            @Override
            public DelMediaWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new DelMediaWorker(appContext, workerParams, AppComponent.createMediaRepository(appComponent));
            }
          };

          case 19: // InitJournalWorker factory
          return (T) new InitJournalWorker_AssistedFactory() {
            @Override
            public InitJournalWorker create(Context appContext,
                WorkerParameters workerParams) {
              // Takes the JournalDao directly rather than a repository, so it uses the database
              // without any API or dispatcher.
              return new InitJournalWorker(appContext, workerParams, appComponent.journalDao_Provider.get());
            }
          };

          case 20: // QiNiuTokenWorker factory
          return (T) new QiNiuTokenWorker_AssistedFactory() {
            @Override
            public QiNiuTokenWorker create(Context appContext,
                WorkerParameters workerParams) {
              // Takes only the MediaApi; it gets no database access.
              return new QiNiuTokenWorker(appContext, workerParams, appComponent.mediaServiceProvider.get());
            }
          };

          case 21: // RefreshJournalWorker factory
          return (T) new RefreshJournalWorker_AssistedFactory() {
            @Override
            public RefreshJournalWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new RefreshJournalWorker(appContext, workerParams, AppComponent.createJournalRepository(appComponent));
            }
          };

          case 22: // RefreshMediaWorker factory
          return (T) new RefreshMediaWorker_AssistedFactory() {
            @Override
            public RefreshMediaWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new RefreshMediaWorker(appContext, workerParams, AppComponent.createMediaRepository(appComponent));
            }
          };

          case 23: // RefreshSelfBioWorker factory
          return (T) new RefreshSelfBioWorker_AssistedFactory() {
            @Override
            public RefreshSelfBioWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new RefreshSelfBioWorker(appContext, workerParams, AppComponent.createBioRepository(appComponent));
            }
          };

          case 24: // RefreshUserWorker factory
          return (T) new RefreshUserWorker_AssistedFactory() {
            @Override
            public RefreshUserWorker create(Context appContext,
                WorkerParameters workerParams) {
              // Takes the UserApi alone.
              return new RefreshUserWorker(appContext, workerParams, appComponent.userServiceProvider.get());
            }
          };

          case 25: // SubmitBioWorker factory
          return (T) new SubmitBioWorker_AssistedFactory() {
            @Override
            public SubmitBioWorker create(Context appContext,
                WorkerParameters workerParams) {
              // Gets two independently built repositories, one for bio and one for media; both
              // wrap the same DAOs, Gson and dispatcher.
              return new SubmitBioWorker(appContext, workerParams, AppComponent.createBioRepository(appComponent), AppComponent.createMediaRepository(appComponent));
            }
          };

          case 26: // SubmitJournalWorker factory
          return (T) new SubmitJournalWorker_AssistedFactory() {
            @Override
            public SubmitJournalWorker create(Context appContext,
                WorkerParameters workerParams) {
              // Like SubmitBioWorker, it pairs a fresh journal repository with a fresh media
              // repository.
              return new SubmitJournalWorker(appContext, workerParams, AppComponent.createJournalRepository(appComponent), AppComponent.createMediaRepository(appComponent));
            }
          };

          case 27: // SubmitMediaWorker factory
          return (T) new SubmitMediaWorker_AssistedFactory() {
            @Override
            public SubmitMediaWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new SubmitMediaWorker(appContext, workerParams, AppComponent.createMediaRepository(appComponent));
            }
          };

          case 28: // UpdateBioWorker factory
          return (T) new UpdateBioWorker_AssistedFactory() {
            @Override
            public UpdateBioWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new UpdateBioWorker(appContext, workerParams, AppComponent.createBioRepository(appComponent), AppComponent.createMediaRepository(appComponent));
            }
          };

          case 29: // UpdateJournalWorker factory
          return (T) new UpdateJournalWorker_AssistedFactory() {
            @Override
            public UpdateJournalWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new UpdateJournalWorker(appContext, workerParams, AppComponent.createJournalRepository(appComponent), AppComponent.createMediaRepository(appComponent));
            }
          };

          case 30: // UpdateMediaWorker factory
          return (T) new UpdateMediaWorker_AssistedFactory() {
            @Override
            public UpdateMediaWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new UpdateMediaWorker(appContext, workerParams, AppComponent.createMediaRepository(appComponent));
            }
          };

          case 31: // UpdateUserWorker factory
          return (T) new UpdateUserWorker_AssistedFactory() {
            @Override
            public UpdateUserWorker create(Context appContext,
                WorkerParameters workerParams) {
              // Receives UserApi and Gson directly rather than a repository.
              return new UpdateUserWorker(appContext, workerParams, appComponent.userServiceProvider.get(), appComponent.provideGsonProvider.get());
            }
          };

          case 32: // NineApi
          {
            Retrofit retrofit = appComponent.provideRetrofitProvider.get();
            Object service = retrofit.create(NineApi.class);
            return (T) service;
          }

          // Reached by any id without a case; the error carries that id.
          default: throw new AssertionError(providerId);
        }
      }
  }
}
