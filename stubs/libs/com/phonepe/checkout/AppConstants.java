// Stand-in for the constants of the payment SDK that PayOnlineActivity uses (not served here).
package com.phonepe.checkout;

public class AppConstants {

    public static final boolean liveStatus = false;

    public static final int REQ_VOGGLE = 7001;
}
