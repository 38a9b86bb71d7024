// Stand-in for Firebase Crashlytics: a report with its session id
package reporting;

import java.io.File;

public class SessionReport {
    public String getSessionId() {
        return null;
    }

    public File getReportFile() {
        return null;
    }
}
