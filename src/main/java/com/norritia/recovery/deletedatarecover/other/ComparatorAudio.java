/*
 * Orders audio files newest first, using the image comparator unchanged.
 */
package com.norritia.recovery.deletedatarecover.other;

public class ComparatorAudio extends ComparatorImage {
}
