package app.di;

import android.app.Application;
import android.content.Context;

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.aux.BioDao;
import app.config.AppConfig;
import app.remote.api.BioApi;
import app.remote.api.JournalApi;
import app.remote.api.MediaApi;
import app.remote.api.NineApi;
import app.remote.api.UserApi;
import app.remote.interceptor.HeadInterceptor;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import k5.g0_2;

import kotlinx.coroutines.CoroutineDispatcher;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import t5.v_2;

import tech.zenreren.life.LifeApp;
import tech.zenreren.life.db.AppDataBase;
import tech.zenreren.life.db.dao.JournalDao;
import tech.zenreren.life.db.dao.MediaDao;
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

/**
 * Holds every app-wide binding as a provider field. Each ProviderSwitch id ties a field to the
 * case in ProviderSwitch.get() that builds its value.
 */
public final class AppComponent extends AppInjectorBase {
  /**
   * The field initializer runs before the constructor body, so initialize() already has a non-null
   * reference to pass to every ProviderSwitch.
   */
  public final AppComponent selfRef = this;

  public final d4.a_2 contextModule;

  public g4.a_2<HeadInterceptor> headInterceptorProvider;

  public g4.a_2<s2.a_2> utilityInterceptorProvider;

  public g4.a_2<v_2> provideOkHttpClientProvider;

  public g4.a_2<u1.h_2> provideGsonProvider;

  public g4.a_2<Retrofit> provideRetrofitProvider;

  public g4.a_2<MediaApi> mediaServiceProvider;

  public g4.a_2<AppDataBase> provideAppDataBaseProvider;

  public g4.a_2<MediaDao> provideMetaDaoProvider;

  public g4.a_2<CoroutineDispatcher> provideDefaultDispatcherProvider;

  public g4.a_2<UserApi> userServiceProvider;

  public g4.a_2<CreateMediaWorker_AssistedFactory> createMediaWorkerFactoryProvider;

  public g4.a_2<BioApi> bioServiceProvider;

  public g4.a_2<BioDao> bioDao_Provider;

  public g4.a_2<DelBioWorker_AssistedFactory> delBioWorkerFactoryProvider;

  public g4.a_2<JournalApi> journalServiceProvider;

  public g4.a_2<JournalDao> journalDao_Provider;

  public g4.a_2<Context> context_Provider;

  public g4.a_2<DelJournalWorker_AssistedFactory> delJournalWorkerFactoryProvider;

  public g4.a_2<DelMediaWorker_AssistedFactory> delMediaWorkerFactoryProvider;

  public g4.a_2<InitJournalWorker_AssistedFactory> initJournalWorkerFactoryProvider;

  public g4.a_2<QiNiuTokenWorker_AssistedFactory> qiNiuTokenWorkerFactoryProvider;

  public g4.a_2<RefreshJournalWorker_AssistedFactory> refreshJournalWorkerFactoryProvider;

  public g4.a_2<RefreshMediaWorker_AssistedFactory> refreshMediaWorkerFactoryProvider;

  public g4.a_2<RefreshSelfBioWorker_AssistedFactory> refreshSelfBioWorkerFactoryProvider;

  public g4.a_2<RefreshUserWorker_AssistedFactory> refreshUserWorkerFactoryProvider;

  public g4.a_2<SubmitBioWorker_AssistedFactory> submitBioWorkerFactoryProvider;

  public g4.a_2<SubmitJournalWorker_AssistedFactory> submitJournalWorkerFactoryProvider;

  public g4.a_2<SubmitMediaWorker_AssistedFactory> submitMediaWorkerFactoryProvider;

  public g4.a_2<UpdateBioWorker_AssistedFactory> updateBioWorkerFactoryProvider;

  public g4.a_2<UpdateJournalWorker_AssistedFactory> updateJournalWorkerFactoryProvider;

  public g4.a_2<UpdateMediaWorker_AssistedFactory> updateMediaWorkerFactoryProvider;

  public g4.a_2<UpdateUserWorker_AssistedFactory> updateUserWorkerFactoryProvider;

  public g4.a_2<NineApi> nineServiceProvider;

  public AppComponent(
      d4.a_2 contextModule) {

    // Stored before initialize() runs. Cases 8 and 17 read contextModule when their providers are
    // first used.
    this.contextModule = contextModule;
    // Every provider field is assigned in the constructor, so all are non-null once construction
    // finishes.
    initialize(contextModule);
  }

  /**
   * Builds a new BioRepository on every call, so callers never share a repository instance. Only
   * the arguments come from provider fields. Their order must match the constructor's parameter
   * order.
   */
  public static BioRepository createBioRepository(AppComponent appComponent
      ) {
    return new BioRepository(appComponent.bioServiceProvider.get(), appComponent.bioDao_Provider.get(), appComponent.provideMetaDaoProvider.get(), appComponent.provideGsonProvider.get(), appComponent.provideDefaultDispatcherProvider.get());
  }

  /**
   * Each call returns a fresh JournalRepository. Compared with createBioRepository, it also takes
   * the context and JournalDao.
   */
  public static JournalRepository createJournalRepository(AppComponent appComponent) {
    return new JournalRepository(appComponent.journalServiceProvider.get(), appComponent.journalDao_Provider.get(), appComponent.provideMetaDaoProvider.get(), appComponent.provideGsonProvider.get(), appComponent.context_Provider.get(), appComponent.provideDefaultDispatcherProvider.get());
  }

  /**
   * Each call returns a fresh MediaRepository. It takes the whole AppDataBase as well as MediaDao.
   */
  public static MediaRepository createMediaRepository(AppComponent appComponent) {
    return new MediaRepository(appComponent.mediaServiceProvider.get(), appComponent.provideMetaDaoProvider.get(), appComponent.provideAppDataBaseProvider.get(), appComponent.provideDefaultDispatcherProvider.get());
  }

  // Singletons are double-checked; worker factories are created once per provider.
  private void initialize(final d4.a_2 contextModule) {
    // ProviderSwitch reads the other provider fields only inside get(), not in its constructor.
    // The ids do not follow field order, and each must match its case in ProviderSwitch.get().
    this.headInterceptorProvider = f4.a_2.a(new ProviderSwitch<HeadInterceptor>(selfRef, 4));
    this.utilityInterceptorProvider = f4.a_2.a(new ProviderSwitch<s2.a_2>(selfRef, 5));
    this.provideOkHttpClientProvider = f4.a_2.a(new ProviderSwitch<v_2>(selfRef, 3));
    this.provideGsonProvider = f4.a_2.a(new ProviderSwitch<u1.h_2>(selfRef, 6));
    this.provideRetrofitProvider = f4.a_2.a(new ProviderSwitch<Retrofit>(selfRef, 2));
    this.mediaServiceProvider = f4.a_2.a(new ProviderSwitch<MediaApi>(selfRef, 1));
    this.provideAppDataBaseProvider = f4.a_2.a(new ProviderSwitch<AppDataBase>(selfRef, 8));
    this.provideMetaDaoProvider = f4.a_2.a(new ProviderSwitch<MediaDao>(selfRef, 7));
    this.provideDefaultDispatcherProvider = f4.a_2.a(new ProviderSwitch<CoroutineDispatcher>(selfRef, 9));
    this.userServiceProvider = f4.a_2.a(new ProviderSwitch<UserApi>(selfRef, 10));
    // Worker factory ids (0, 11, 14, 18–31) are interleaved with the service ids. This set must
    // stay in step with the keys registered in injectApp.
    this.createMediaWorkerFactoryProvider = f4.c_2.a(new ProviderSwitch<CreateMediaWorker_AssistedFactory>(selfRef, 0));
    this.bioServiceProvider = f4.a_2.a(new ProviderSwitch<BioApi>(selfRef, 12));
    this.bioDao_Provider = f4.a_2.a(new ProviderSwitch<BioDao>(selfRef, 13));
    this.delBioWorkerFactoryProvider = f4.c_2.a(new ProviderSwitch<DelBioWorker_AssistedFactory>(selfRef, 11));
    this.journalServiceProvider = f4.a_2.a(new ProviderSwitch<JournalApi>(selfRef, 15));
    this.journalDao_Provider = f4.a_2.a(new ProviderSwitch<JournalDao>(selfRef, 16));
    this.context_Provider = f4.a_2.a(new ProviderSwitch<Context>(selfRef, 17));
    this.delJournalWorkerFactoryProvider = f4.c_2.a(new ProviderSwitch<DelJournalWorker_AssistedFactory>(selfRef, 14));
    this.delMediaWorkerFactoryProvider = f4.c_2.a(new ProviderSwitch<DelMediaWorker_AssistedFactory>(selfRef, 18));
    this.initJournalWorkerFactoryProvider = f4.c_2.a(new ProviderSwitch<InitJournalWorker_AssistedFactory>(selfRef, 19));
    this.qiNiuTokenWorkerFactoryProvider = f4.c_2.a(new ProviderSwitch<QiNiuTokenWorker_AssistedFactory>(selfRef, 20));
    this.refreshJournalWorkerFactoryProvider = f4.c_2.a(new ProviderSwitch<RefreshJournalWorker_AssistedFactory>(selfRef, 21));
    this.refreshMediaWorkerFactoryProvider = f4.c_2.a(new ProviderSwitch<RefreshMediaWorker_AssistedFactory>(selfRef, 22));
    this.refreshSelfBioWorkerFactoryProvider = f4.c_2.a(new ProviderSwitch<RefreshSelfBioWorker_AssistedFactory>(selfRef, 23));
    this.refreshUserWorkerFactoryProvider = f4.c_2.a(new ProviderSwitch<RefreshUserWorker_AssistedFactory>(selfRef, 24));
    this.submitBioWorkerFactoryProvider = f4.c_2.a(new ProviderSwitch<SubmitBioWorker_AssistedFactory>(selfRef, 25));
    this.submitJournalWorkerFactoryProvider = f4.c_2.a(new ProviderSwitch<SubmitJournalWorker_AssistedFactory>(selfRef, 26));
    this.submitMediaWorkerFactoryProvider = f4.c_2.a(new ProviderSwitch<SubmitMediaWorker_AssistedFactory>(selfRef, 27));
    this.updateBioWorkerFactoryProvider = f4.c_2.a(new ProviderSwitch<UpdateBioWorker_AssistedFactory>(selfRef, 28));
    this.updateJournalWorkerFactoryProvider = f4.c_2.a(new ProviderSwitch<UpdateJournalWorker_AssistedFactory>(selfRef, 29));
    this.updateMediaWorkerFactoryProvider = f4.c_2.a(new ProviderSwitch<UpdateMediaWorker_AssistedFactory>(selfRef, 30));
    this.updateUserWorkerFactoryProvider = f4.c_2.a(new ProviderSwitch<UpdateUserWorker_AssistedFactory>(selfRef, 31));
    this.nineServiceProvider = f4.a_2.a(new ProviderSwitch<NineApi>(selfRef, 32));
  }

  @Override
  public final void injectApp(LifeApp app) {
    // Keys must be the fully qualified worker class names. WorkManager passes that name to the
    // worker factory, so a worker that is renamed or moved while its key stays stale gets no
    // factory from this map.
    f4.b_2 workerFactories = new f4.b_2(17);
    workerFactories.a("tech.zenreren.life.worker.CreateMediaWorker", createMediaWorkerFactoryProvider);
    workerFactories.a("tech.zenreren.life.worker.DelBioWorker", delBioWorkerFactoryProvider);
    workerFactories.a("tech.zenreren.life.worker.DelJournalWorker", delJournalWorkerFactoryProvider);
    workerFactories.a("tech.zenreren.life.worker.DelMediaWorker", delMediaWorkerFactoryProvider);
    workerFactories.a("tech.zenreren.life.worker.InitJournalWorker", initJournalWorkerFactoryProvider);
    workerFactories.a("tech.zenreren.life.worker.QiNiuTokenWorker", qiNiuTokenWorkerFactoryProvider);
    workerFactories.a("tech.zenreren.life.worker.RefreshJournalWorker", refreshJournalWorkerFactoryProvider);
    workerFactories.a("tech.zenreren.life.worker.RefreshMediaWorker", refreshMediaWorkerFactoryProvider);
    workerFactories.a("tech.zenreren.life.worker.RefreshSelfBioWorker", refreshSelfBioWorkerFactoryProvider);
    workerFactories.a("tech.zenreren.life.worker.RefreshUserWorker", refreshUserWorkerFactoryProvider);
    workerFactories.a("tech.zenreren.life.worker.SubmitBioWorker", submitBioWorkerFactoryProvider);
    workerFactories.a("tech.zenreren.life.worker.SubmitJournalWorker", submitJournalWorkerFactoryProvider);
    workerFactories.a("tech.zenreren.life.worker.SubmitMediaWorker", submitMediaWorkerFactoryProvider);
    workerFactories.a("tech.zenreren.life.worker.UpdateBioWorker", updateBioWorkerFactoryProvider);
    workerFactories.a("tech.zenreren.life.worker.UpdateJournalWorker", updateJournalWorkerFactoryProvider);
    workerFactories.a("tech.zenreren.life.worker.UpdateMediaWorker", updateMediaWorkerFactoryProvider);
    workerFactories.a("tech.zenreren.life.worker.UpdateUserWorker", updateUserWorkerFactoryProvider);
    // The factory receives a read-only map. It is the shared empty map when nothing was
    // registered, otherwise an unmodifiable view over the collected entries.
    app.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(((Map) workerFactories.a).isEmpty()
        ? Collections.emptyMap() : Collections.unmodifiableMap((Map) workerFactories.a));
  }

  @Override
  public final Set<Boolean> b() {
    return Collections.<Boolean>emptySet();
  }

  @Override
  public final ActivityRetainedBuilder c() {
    return new ActivityRetainedBuilder(selfRef);
  }

  // Creates the binding selected by providerId.
  public static final class ProviderSwitch<T> implements g4.a_2<T> {
    public final AppComponent appComponent;

    public final int providerId;

    public ProviderSwitch(AppComponent appComponent, int providerId){
      this.appComponent = appComponent;
      this.providerId = providerId;
    }

    @Override
    public final T get() {
        // Each cast to T is unchecked. Pairing an id with the wrong type argument still compiles,
        // and fails only with a ClassCastException where the value is used.
        switch (providerId) {
          case 0: // CreateMediaWorker factory
          // Each create() call builds new repositories for that one worker. The API services,
          // DAOs, Gson and dispatcher are taken from the provider fields.
          return (T) new CreateMediaWorker_AssistedFactory() {
            @Override
            public ListenableWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new CreateMediaWorker(appContext, workerParams, AppComponent.createMediaRepository(appComponent), appComponent.userServiceProvider.get());
            }
          };

          case 1: // MediaApi
          {
            // All API interfaces (cases 1, 10, 12, 15, 32) come from the one Retrofit provider.
            // They therefore share its base URL, client and Gson converter.
            Retrofit retrofit = appComponent.provideRetrofitProvider.get();
            Object service = retrofit.create(MediaApi.class);
            return (T) service;
          }

          case 2: // Retrofit
          {
            v_2 okHttpClient = appComponent.provideOkHttpClientProvider.get();
            u1.h_2 gson = appComponent.provideGsonProvider.get();
            // The dev-mode flag is read when this case runs, not per request. Retrofit rejects a
            // base URL that does not end in "/", and relative endpoint paths are resolved against
            // it.
            Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.INSTANCE.isDevMode() ? "https://devapi.diary.example/"
                : "https://api.diary.example/").client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
            return (T) retrofit;
          }

          case 3: // t5.v_2
          {
            HeadInterceptor headInterceptor = appComponent.headInterceptorProvider.get();
            // Resolved but not added to the client.
            s2.a_2 profilerInterceptor = appComponent.utilityInterceptorProvider.get();
            // Only headInterceptor is handed to this builder. Any further interceptor has to be
            // added before the client is constructed from it.
            v_2.a_2 builder = new v_2.a_2();
            builder.c.add(headInterceptor);
            return (T) new v_2(builder);
          }

          case 4: // HeadInterceptor
          return (T) new HeadInterceptor();

          case 5: // s2.a_2
          return (T) new s2.a_2();

          case 6: // u1.h_2
          {
            u1.i_2 builder = new u1.i_2();
            builder.j = false;
            return (T) builder.a();
          }

          case 7: // MediaDao
          {
            // MediaDao, BioDao and JournalDao all come from the same AppDataBase provider.
            AppDataBase base = appComponent.provideAppDataBaseProvider.get();
            MediaDao dao = base.mediaDao();
            return (T) dao;
          }

          case 8: // AppDataBase
          {
            Application application = b5.d_2.r(appComponent.contextModule.a);
            // "life_db" is the on-disk database name, so changing it opens a new, empty database.
            // fallbackToDestructiveMigration makes Room drop and recreate all tables when the
            // schema version changes with no matching migration, and the stored data is lost.
            RoomDatabase database = Room.databaseBuilder(application, AppDataBase.class, "life_db")
                .fallbackToDestructiveMigration().build();
            return (T) database;
          }

          case 9: // kotlinx.coroutines.CoroutineDispatcher
          {
            q5.a_2 dispatcher = g0_2.b;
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
            public ListenableWorker create(Context appContext,
                WorkerParameters workerParams) {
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
            public ListenableWorker create(Context appContext,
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
            // Hands back the same context object held by contextModule. No new Context is created.
            Context context = appComponent.contextModule.a;
            return (T) context;
          }

          case 18: // DelMediaWorker factory
          return (T) new DelMediaWorker_AssistedFactory() {
            @Override
            public ListenableWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new DelMediaWorker(appContext, workerParams, AppComponent.createMediaRepository(appComponent));
            }
          };

          case 19: // InitJournalWorker factory
          return (T) new InitJournalWorker_AssistedFactory() {
            @Override
            public ListenableWorker create(Context appContext,
                WorkerParameters workerParams) {
              // This worker takes the DAO directly rather than a repository.
              return new InitJournalWorker(appContext, workerParams, appComponent.journalDao_Provider.get());
            }
          };

          case 20: // QiNiuTokenWorker factory
          return (T) new QiNiuTokenWorker_AssistedFactory() {
            @Override
            public ListenableWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new QiNiuTokenWorker(appContext, workerParams, appComponent.mediaServiceProvider.get());
            }
          };

          case 21: // RefreshJournalWorker factory
          return (T) new RefreshJournalWorker_AssistedFactory() {
            @Override
            public ListenableWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new RefreshJournalWorker(appContext, workerParams, AppComponent.createJournalRepository(appComponent));
            }
          };

          case 22: // RefreshMediaWorker factory
          return (T) new RefreshMediaWorker_AssistedFactory() {
            @Override
            public ListenableWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new RefreshMediaWorker(appContext, workerParams, AppComponent.createMediaRepository(appComponent));
            }
          };

          case 23: // RefreshSelfBioWorker factory
          return (T) new RefreshSelfBioWorker_AssistedFactory() {
            @Override
            public ListenableWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new RefreshSelfBioWorker(appContext, workerParams, AppComponent.createBioRepository(appComponent));
            }
          };

          case 24: // RefreshUserWorker factory
          return (T) new RefreshUserWorker_AssistedFactory() {
            @Override
            public ListenableWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new RefreshUserWorker(appContext, workerParams, appComponent.userServiceProvider.get());
            }
          };

          case 25: // SubmitBioWorker factory
          return (T) new SubmitBioWorker_AssistedFactory() {
            @Override
            public ListenableWorker create(Context appContext,
                WorkerParameters workerParams) {
              // The two repositories are separate objects, each built by its own create call.
              return new SubmitBioWorker(appContext, workerParams, AppComponent.createBioRepository(appComponent), AppComponent.createMediaRepository(appComponent));
            }
          };

          case 26: // SubmitJournalWorker factory
          return (T) new SubmitJournalWorker_AssistedFactory() {
            @Override
            public ListenableWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new SubmitJournalWorker(appContext, workerParams, AppComponent.createJournalRepository(appComponent), AppComponent.createMediaRepository(appComponent));
            }
          };

          case 27: // SubmitMediaWorker factory
          return (T) new SubmitMediaWorker_AssistedFactory() {
            @Override
            public ListenableWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new SubmitMediaWorker(appContext, workerParams, AppComponent.createMediaRepository(appComponent));
            }
          };

          case 28: // UpdateBioWorker factory
          return (T) new UpdateBioWorker_AssistedFactory() {
            @Override
            public ListenableWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new UpdateBioWorker(appContext, workerParams, AppComponent.createBioRepository(appComponent), AppComponent.createMediaRepository(appComponent));
            }
          };

          case 29: // UpdateJournalWorker factory
          return (T) new UpdateJournalWorker_AssistedFactory() {
            @Override
            public ListenableWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new UpdateJournalWorker(appContext, workerParams, AppComponent.createJournalRepository(appComponent), AppComponent.createMediaRepository(appComponent));
            }
          };

          case 30: // UpdateMediaWorker factory
          return (T) new UpdateMediaWorker_AssistedFactory() {
            @Override
            public ListenableWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new UpdateMediaWorker(appContext, workerParams, AppComponent.createMediaRepository(appComponent));
            }
          };

          case 31: // UpdateUserWorker factory
          return (T) new UpdateUserWorker_AssistedFactory() {
            @Override
            public ListenableWorker create(Context appContext,
                WorkerParameters workerParams) {
              // Uses the Gson from provideGsonProvider, which also feeds the Retrofit converter in
              // case 2.
              return new UpdateUserWorker(appContext, workerParams, appComponent.userServiceProvider.get(), appComponent.provideGsonProvider.get());
            }
          };

          case 32: // NineApi
          {
            Retrofit retrofit = appComponent.provideRetrofitProvider.get();
            Object service = retrofit.create(NineApi.class);
            return (T) service;
          }

          // An id with no case fails only when get() is called, not when the ProviderSwitch is
          // constructed.
          default: throw new AssertionError(providerId);
        }
      }
  }
}
