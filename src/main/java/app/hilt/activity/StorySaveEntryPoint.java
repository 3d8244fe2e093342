/*
 * Declares injectStorySave, which StorySaveContextListener calls through the cast generated
 * component.
 */
package app.hilt.activity;

public interface StorySaveEntryPoint {
    void injectStorySave();
}
