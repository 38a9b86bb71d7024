// Stand-in for Firebase In-App Messaging: the campaign cache client
package inappmessaging;

import android.app.Application;

public class CampaignCacheClient {
    public Clock clock;
    public Application application;

    public interface Clock {
        long now();
    }
}
