// Stand-in for Firebase Messaging: the intent processing service
package service;

import android.content.Intent;

public class IntentProcessor {
    public static int state;

    public void processIntent(Intent intent) {
    }
}
