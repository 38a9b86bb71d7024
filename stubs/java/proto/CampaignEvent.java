// Stand-in for Firebase In-App Messaging: the campaign analytics proto
package proto;

import com.google.firebase.inappmessaging.b_2;
import com.google.firebase.inappmessaging.f_2;

public class CampaignEvent {
    public static void setErrorReason(CampaignEvent event, f_2 reason) {
    }

    public static void setDismissType(CampaignEvent event, b_2 type) {
    }

    public byte[] toByteArray() {
        return null;
    }
}
