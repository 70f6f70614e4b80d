/*
 * Stand-in for the customer-service chat SDK's session, under the names the code uses: it records
 * the session, its user, where it was started and the results handed to it, and opens nothing.
 */
package e.k.a.e;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class a_2 {

    public final String appKey;
    public final String userId;
    public final String userName;
    public final e.k.a.c.a_2 config;
    public Activity startedFrom;
    public int lastRequestCode;
    public int lastResultCode;

    a_2(b_2 builder) {
        appKey = builder.appKey;
        userId = builder.userId;
        userName = builder.userName;
        config = builder.config;
    }

    /**
     * Starts the session from the activity.
     */
    public void a(Activity activity) {
        startedFrom = activity;
        Log.i("ChatSession", "start for " + userId);
    }

    /**
     * Takes an activity result meant for the session.
     */
    public void a(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
        lastResultCode = resultCode;
    }

    public static class b_2 {

        private String appKey;
        private String userId;
        private String userName;
        private e.k.a.c.a_2 config;

        public b_2 a(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public b_2 b(String userName) {
            this.userName = userName;
            return this;
        }

        public b_2 c(String userId) {
            this.userId = userId;
            return this;
        }

        public b_2 a(e.k.a.c.a_2 config) {
            this.config = config;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
