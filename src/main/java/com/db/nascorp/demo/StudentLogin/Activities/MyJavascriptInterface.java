/*
 * Exposes to page JavaScript one method that returns a fixed script-src policy string.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.webkit.JavascriptInterface;

class MyJavascriptInterface
{
    @JavascriptInterface
    public String getContentSecurityPolicy()
    {
        return "script-src 'unsafe-eval'";
    }
}
