/*
 * Declares a single no-argument inject call for an implementing component.
 */
package app.hilt.activity;

public interface ActivityInjector {

   void inject();
}
