// Stand-in for Firebase In-App Messaging: the proxy analytics connector
package metrics;

import java.util.Set;

public class AnalyticsProxy {
    public static class ProxyHandle {
        public static final Object UNREGISTERED = new Object();
        public Object delegate;
        public Set<String> pendingEventNames;
    }
}
