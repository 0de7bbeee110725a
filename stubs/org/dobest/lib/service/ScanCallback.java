/* Stand-in for the maker's library interface org.dobest.lib.service.ScanCallback (not served). */
package org.dobest.lib.service;

public interface ScanCallback {
    void onScanComplete(ScanResult result);
}
