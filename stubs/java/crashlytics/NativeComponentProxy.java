// Stand-in for Firebase Crashlytics: the deferred native component proxy
package crashlytics;

import java.util.concurrent.atomic.AtomicReference;

public class NativeComponentProxy {
    public final AtomicReference<NativeComponent> nativeComponent = new AtomicReference<>();
}
