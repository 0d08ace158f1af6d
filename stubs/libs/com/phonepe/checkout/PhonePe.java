// Stand-in for the payment SDK's entry point used by PayOnlineActivity (not served here): init only keeps the
// request; nothing is contacted.
package com.phonepe.checkout;

import android.content.Context;

public class PhonePe {

    private static InitServiceReq lastInit;

    public static void init(Context context, InitServiceReq request) {
        lastInit = request;
    }

    public static InitServiceReq getLastInit() {
        return lastInit;
    }
}
