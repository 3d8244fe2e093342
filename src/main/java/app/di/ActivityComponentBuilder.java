/*
 * Holds the app component and ActivityRetainedImpl given at construction; both are final and set
 * only there.
 */
package app.di;

public final class ActivityComponentBuilder implements b4.a_2 {
  public final AppComponent appComponent;

  public final ActivityRetainedImpl owner;

  public ActivityComponentBuilder(AppComponent appComponent, ActivityRetainedImpl owner) {
    this.appComponent = appComponent;
    this.owner = owner;
  }
}
