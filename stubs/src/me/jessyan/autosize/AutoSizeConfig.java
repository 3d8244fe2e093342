/*
 * Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize, not served). Once init is called
 * (by InitProvider at start-up), every activity's and the application's display metrics are set so that
 * the subunit fits the design width to the screen width: with PT and a design 390 pt wide, 1 pt is
 * widthPixels / 390 px (xdpi = widthPixels * 72 / 390). dp and sp are left as they are.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final UnitsManager unitsManager = new UnitsManager();

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }

    public AutoSizeConfig init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                autoConvert(activity.getResources().getDisplayMetrics());
                autoConvert(application.getResources().getDisplayMetrics());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                autoConvert(activity.getResources().getDisplayMetrics());
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return this;
    }

    private void autoConvert(DisplayMetrics metrics) {
        float designWidth = unitsManager.getDesignWidth();
        if (designWidth <= 0) return;
        switch (unitsManager.getSupportSubunits()) {
            case PT:
                metrics.xdpi = metrics.widthPixels * 72f / designWidth;
                break;
            case NONE:
                break;
        }
    }
}
