/*
 * Abstract type that only gathers interfaces; it has no members of its own.
 */
package app.di;

public abstract class ActivityBase implements z3.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.c_3, e4.a_2 {
}
