// Stand-in for Firebase In-App Messaging: the metrics logger client
package metrics;

import campaign.CampaignMessage;

import com.google.protobuf.q_2;

import java.util.Map;

public class MetricsLogger {
    public static Map ERROR_REASONS;
    public static Map DISMISS_TYPES;
    public EventSink eventSink;

    public q_2.a_2 createEventBuilder(CampaignMessage message, String installationId) {
        return null;
    }

    public interface EventSink {
    }
}
