// Stand-in for Firebase Messaging: the service connection
package messaging;

import android.content.Intent;

public class ServiceBinding {
    public static class Request {
        public Intent intent;

        public void release() {
        }
    }
}
