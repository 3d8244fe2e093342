/*
 * Declares one callback, onDone, taking no arguments and returning nothing.
 */
package app.hilt.activity;

public interface ActionCallback {
    void onDone();
}
