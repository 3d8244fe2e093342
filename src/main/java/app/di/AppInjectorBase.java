/*
 * Abstract type joining AppInjector with two Hilt component interfaces; no members.
 */
package app.di;

public abstract class AppInjectorBase implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.internal.GeneratedComponent, AppInjector {
}
