// Stand-in for androidx.core (newer than 1.5.0): UnusedAppRestrictionsBackportServiceConnection
package core.content;

public class UnusedAppRestrictionsBackportServiceConnection {
    public void disconnectFromService() {
    }
}
