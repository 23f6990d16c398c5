/*
 * An Event carrying a Bundle that callers may replace after construction.
 */
package app.event;

import android.os.Bundle;

public class BundleEvent implements Event {
  public Bundle bundle;

  public BundleEvent(Bundle bundle) {
    this.bundle = bundle;
  }
}
