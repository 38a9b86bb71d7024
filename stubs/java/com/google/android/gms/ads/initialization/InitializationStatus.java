// Stand-in for AdMob's InitializationStatus: the value handed to the init listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
