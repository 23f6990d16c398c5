/*
 * An Event carrying a Bundle together with an int type code.
 */
package app.event;

import android.os.Bundle;

public class BundleTypeEvent implements Event {
  public Bundle bundle;
  public int type;

  public BundleTypeEvent(Bundle bundle, int type) {
    this.bundle = bundle;
    this.type = type;
  }
}
