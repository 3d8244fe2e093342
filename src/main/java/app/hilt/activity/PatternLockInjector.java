package app.hilt.activity;

/**
 * One-method injection contract taking no arguments, like the other injectors.
 */
public interface PatternLockInjector {

   void inject();
}
