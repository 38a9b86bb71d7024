// Stand-in for Firebase analytics connector: the connector interface
package analytics;

import java.util.Set;

public interface AnalyticsBridge {
    ListenerHandle registerListener(String origin, EventListener listener);

    interface EventListener {
    }

    interface ListenerHandle {
        void registerEventNames(Set<String> eventNames);
    }
}
