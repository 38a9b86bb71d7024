// Stand-in for Firebase Crashlytics: the native component
package crashlytics;

public interface NativeComponent {
}
