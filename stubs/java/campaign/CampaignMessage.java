// Stand-in for Firebase In-App Messaging: an in-app message
package campaign;

public class CampaignMessage {
}
