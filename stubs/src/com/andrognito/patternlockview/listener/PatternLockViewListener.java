/*
 * Stand-in for PatternLockView's listener (com.andrognito.patternlockview, not served).
 */
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public interface PatternLockViewListener {
    /** The first dot of a pattern is drawn. */
    void onStarted();

    /** A dot is added to the pattern being drawn. */
    void onProgress(List<PatternLockView.Dot> progressPattern);

    /** The finger is lifted: the pattern is complete. */
    void onComplete(List<PatternLockView.Dot> pattern);

    /** clearPattern() cleared the pattern. */
    void onCleared();
}
