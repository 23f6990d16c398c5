// Stand-in for Facebook Account Kit (com.facebook.accountkit; the service is shut down): how the user signs in.
package com.facebook.accountkit.ui;

public enum LoginType {
    EMAIL,
    PHONE
}
