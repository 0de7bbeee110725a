/* Stand-in for the maker's library class org.dobest.lib.service.MediaScanConfig (not served): settings of a media scan; the scan takes every image. */
package org.dobest.lib.service;

public class MediaScanConfig {
}
