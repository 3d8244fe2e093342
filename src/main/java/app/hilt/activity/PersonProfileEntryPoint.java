/*
 * Declares injectPersonProfile, the call PersonProfileContextListener makes on the activity's cast
 * generated component.
 */
package app.hilt.activity;

public interface PersonProfileEntryPoint {
    void injectPersonProfile();
}
