/*
 * Lets a component fill a LifeApp's fields; AppComponent sets its workerFactory.
 */
package app.di;

import tech.zenreren.life.LifeApp;

public interface AppInjector {
  void injectApp(LifeApp app);
}
