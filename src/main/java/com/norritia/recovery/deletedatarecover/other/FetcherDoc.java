/*
 * Storage-root lookup for document scans, inherited unchanged from the image fetcher.
 */
package com.norritia.recovery.deletedatarecover.other;

public class FetcherDoc extends FetcherImage {
}
