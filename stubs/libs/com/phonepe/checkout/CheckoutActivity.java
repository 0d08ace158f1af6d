// Stand-in for the payment SDK's checkout screen that PayOnlineActivity starts (not served here): an Activity
// that takes no payment and finishes at once with RESULT_CANCELED. Only a test may make it return a payment
// result, through setNextResultForTests.
package com.phonepe.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CheckoutActivity extends Activity {

    private static Intent nextResultForTests;

    /** For tests only: the next start of this screen finishes with RESULT_OK and this data, once. */
    public static void setNextResultForTests(Intent data) {
        nextResultForTests = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = nextResultForTests;
        nextResultForTests = null;
        if (data != null) {
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
