/*
 * Stand-in for the Wear OS support library's ComplicationProviderInfo: what the system knows of the
 * provider in one complication slot.
 */
package android.support.wearable.complications;

/**
 * Empty, unlike the library's class, which carries provider details.
 */
public class ComplicationProviderInfo {
}
