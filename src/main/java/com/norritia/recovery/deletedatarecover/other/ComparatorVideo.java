/*
 * Orders videos newest first, using the image comparator unchanged.
 */
package com.norritia.recovery.deletedatarecover.other;

public class ComparatorVideo extends ComparatorImage {
}
