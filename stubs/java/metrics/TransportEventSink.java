// Stand-in for Firebase In-App Messaging: the event sink sending over datatransport
package metrics;

public class TransportEventSink implements MetricsLogger.EventSink {
    public Object transport;
}
