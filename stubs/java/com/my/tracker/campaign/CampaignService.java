// Stand-in for myTracker SDK: its campaign service
package com.my.tracker.campaign;

public class CampaignService {
    public static void a(CampaignService service, String value, Runnable callback) {
    }

    public void stopSelf() {
    }
}
