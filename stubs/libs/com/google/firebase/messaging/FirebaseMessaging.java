// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (not served here): there is no push service, so
// the token task always fails.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IllegalStateException("no push service in this build"));
    }
}
