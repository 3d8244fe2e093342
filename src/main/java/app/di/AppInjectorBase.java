package app.di;

/**
 * AppComponent extends this. It adds nothing beyond the listed interfaces.
 */
public abstract class AppInjectorBase implements a4.a_2.a_3, dagger.hilt.android.internal.managers.c_2.a_2,
    e4.a_2, AppInjector {
}
