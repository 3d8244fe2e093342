/*
 * Stand-in for PrivacySentry's PrivacyFile (com.yl.lib.privacy_replace, not served): java.io.File under
 * another name (the real one records file access).
 */
package com.yl.lib.privacy_replace;

import java.io.File;

public class PrivacyFile extends File {
    public PrivacyFile(String pathname) {
        super(pathname);
    }
}
