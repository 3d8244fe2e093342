/*
 * Abstract type that only gathers interfaces: the activity injectors, entry points and callback
 * interfaces imported from app.hilt.activity, the two from app.hilt.screen, and three with short
 * names. It declares no members, so a concrete subclass must implement every method those
 * interfaces declare. Adding or changing any of these interfaces changes what that subclass has to
 * provide.
 */
package app.di;

import app.hilt.activity.ActivityInjector;
import app.hilt.activity.BioSelfInjector;
import app.hilt.activity.CradleInjector;
import app.hilt.activity.ActionCallback;
import app.hilt.activity.ItemCallback;
import app.hilt.activity.ResultCallback;
import app.hilt.activity.MainInjector;
import app.hilt.activity.MediaDetailInjector;
import app.hilt.activity.MediaPublicInjector;
import app.hilt.activity.JoinProInjector;
import app.hilt.activity.PatternLockInjector;
import app.hilt.activity.PatternLockEntryPoint;
import app.hilt.activity.PersonProfileEntryPoint;
import app.hilt.activity.SetPatternLockEntryPoint;
import app.hilt.activity.SplashEntryPoint;
import app.hilt.activity.StorySaveEntryPoint;
import app.hilt.activity.UserInfoEntryPoint;
import app.hilt.activity.VoidCallback;
import app.hilt.screen.ScreenEntryPoint;
import app.hilt.screen.ScreenInjector;

public abstract class HiltApplicationBase implements c4.a_2.a_3, dagger.hilt.android.internal.managers.f.a_2, e4.a_2,
    ActivityInjector, VoidCallback, BioSelfInjector,
    CradleInjector, ActionCallback, ItemCallback, ResultCallback, MainInjector, MediaDetailInjector,
    MediaPublicInjector, JoinProInjector, PatternLockInjector, PatternLockEntryPoint, PersonProfileEntryPoint,
    SetPatternLockEntryPoint, SplashEntryPoint, StorySaveEntryPoint, UserInfoEntryPoint, ScreenEntryPoint,
    ScreenInjector {
}
