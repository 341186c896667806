/*
 * Orders documents newest first, using the image comparator unchanged.
 */
package com.norritia.recovery.deletedatarecover.other;

public class ComparatorDoc extends ComparatorImage {
}
