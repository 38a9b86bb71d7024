// Stand-in for Firebase In-App Messaging: the eligible campaigns response
package campaigns;

public class CampaignsResponse {
    public long getExpirationTimestamp() {
        return 0;
    }
}
