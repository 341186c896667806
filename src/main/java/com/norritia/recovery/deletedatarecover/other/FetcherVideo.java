/*
 * Storage-root lookup for video scans, inherited unchanged from the image fetcher.
 */
package com.norritia.recovery.deletedatarecover.other;

public class FetcherVideo extends FetcherImage {
}
