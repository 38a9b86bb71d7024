// Stand-in for Firebase Crashlytics: the session reporting coordinator
package reporting;

public class ReportingCoordinator {
}
