/*
 * Declares one callback, onDismiss, taking no arguments and returning nothing.
 */
package app.hilt.activity;

public interface VoidCallback {
    void onDismiss();
}
