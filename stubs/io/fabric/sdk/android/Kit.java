// Plain stand-in for Fabric (io.fabric.sdk.android), not served by any registry here: base of the kits passed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
