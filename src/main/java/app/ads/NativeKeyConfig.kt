/*
 * Holds the filter key that enables a native ad placement.
 */
package app.ads

import java.io.Serializable

class NativeKeyConfig(val nativeEnableKey: String) : Serializable
