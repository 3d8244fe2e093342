/*
 * Exposes one static pixel threshold through a getter; the private constructor keeps the class
 * from being instantiated.
 */
package keyboard;

/**
 * Soft-keyboard height (px) above which the journal editor counts the keyboard as shown; 0 (unset) leaves
 * it to the state the keyboard listener reports.
 */
public final class KeyboardState {
    private static int threshold = 0;

    private KeyboardState() {
    }

    public static int getThreshold() {
        return threshold;
    }
}
