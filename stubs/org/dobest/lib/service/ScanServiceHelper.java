/* Stand-in for the maker's library class org.dobest.lib.service.ScanServiceHelper (not served). */
package org.dobest.lib.service;

public class ScanServiceHelper {
    /** Forgets what earlier scans kept, so the next one starts fresh. */
    public static void reset() {
        MediaCache.reset();
    }
}
