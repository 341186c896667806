/*
 * Storage-root lookup for audio scans, inherited unchanged from the image fetcher.
 */
package com.norritia.recovery.deletedatarecover.other;

public class FetcherAudio extends FetcherImage {
}
