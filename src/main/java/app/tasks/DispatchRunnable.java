/*
 * Packs many small deferred actions into one Runnable class. Each constructor pairs one target
 * type with its own integer kind. run() switches on that kind, casts the target back to the
 * matching type and performs one action on it. Kinds 0 to 28 have explicit cases, and kind 29 is
 * handled by the default branch. Both fields are final and set only by the constructors, so a kind
 * always arrives with the target type its case expects.
 */
package app.tasks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;

import core.content.UnusedAppRestrictionsBackportServiceConnection;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.exoplayer2.StreamVolumeManager;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.my.target.b4_2;
import com.my.target.common.MyTargetContentProvider;
import com.my.target.common.views.StarsRatingView;
import com.my.target.d0_2;
import com.my.target.d1_2;
import com.my.target.d2_2;
import com.my.target.g7_2;
import com.my.target.k9_2;
import com.my.target.l2_2;
import com.my.target.v7_2;
import com.my.tracker.campaign.CampaignService;
import com.my.tracker.obfuscated.v_2;
import com.my.tracker.obfuscated.x_2;
import com.my.tracker.recsys.OfferRequest;

import de.blinkt.openvpn.core.OpenVPNManagement;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.b_2;
import de.blinkt.openvpn.core.g_2;

import java.util.Objects;

import messaging.PreferenceQueue;
import messaging.ServiceBinding;

import state.FlagHolder;

public final class DispatchRunnable implements Runnable {
    /**
     * Ranges from 0 to 29, and each code is set by exactly one constructor. Declaration order does
     * not follow the numbers: 4 and 5 are swapped, and 10, 12 and 13 come last.
     */
    public final int kind;
    /**
     * Held as Object and cast back in run(). The case for the kind decides the type, so each
     * constructor's argument must match its case.
     */
    public final Object target;

    public DispatchRunnable(UnusedAppRestrictionsBackportServiceConnection unusedAppRestrictionsBackportServiceConnection) {
        this.kind = 0;
        this.target = unusedAppRestrictionsBackportServiceConnection;
    }

    public DispatchRunnable(WorkInitializer workInitializer) {
        this.kind = 1;
        this.target = workInitializer;
    }

    public DispatchRunnable(StreamVolumeManager streamVolumeManager) {
        this.kind = 2;
        this.target = streamVolumeManager;
    }

    public DispatchRunnable(DefaultAnalyticsCollector defaultAnalyticsCollector) {
        this.kind = 3;
        this.target = defaultAnalyticsCollector;
    }

    public DispatchRunnable(DefaultDrmSession defaultDrmSession) {
        // Gets 5 although it is declared before kind 4. run() matches only the number, so the
        // order of the constructors does not matter.
        this.kind = 5;
        this.target = defaultDrmSession;
    }

    public DispatchRunnable(DefaultDrmSessionManager.PreacquiredSessionReference preacquiredSessionReference) {
        this.kind = 4;
        this.target = preacquiredSessionReference;
    }

    public DispatchRunnable(DownloadHelper downloadHelper) {
        this.kind = 6;
        this.target = downloadHelper;
    }

    public DispatchRunnable(DownloadService.ForegroundNotificationUpdater foregroundNotificationUpdater) {
        this.kind = 7;
        this.target = foregroundNotificationUpdater;
    }

    public DispatchRunnable(HlsSampleStreamWrapper.Callback callback) {
        this.kind = 8;
        this.target = callback;
    }

    public DispatchRunnable(SphericalGLSurfaceView sphericalGLSurfaceView) {
        this.kind = 9;
        this.target = sphericalGLSurfaceView;
    }

    /**
     * The fully qualified name keeps this type apart from the other a_2-style names imported from
     * other packages.
     */
    public DispatchRunnable(com.google.firebase.installations.a_2 installations) {
        this.kind = 11;
        this.target = installations;
    }

    public DispatchRunnable(b4_2 source) {
        this.kind = 14;
        this.target = source;
    }

    public DispatchRunnable(MyTargetContentProvider myTargetContentProvider) {
        this.kind = 15;
        this.target = myTargetContentProvider;
    }

    public DispatchRunnable(StarsRatingView starsRatingView) {
        this.kind = 16;
        this.target = starsRatingView;
    }

    public DispatchRunnable(d0_2 source) {
        this.kind = 17;
        this.target = source;
    }

    public DispatchRunnable(d1_2 source) {
        this.kind = 18;
        this.target = source;
    }

    public DispatchRunnable(d2_2 source) {
        this.kind = 19;
        this.target = source;
    }

    public DispatchRunnable(g7_2 source) {
        this.kind = 20;
        this.target = source;
    }

    public DispatchRunnable(k9_2 source) {
        this.kind = 21;
        this.target = source;
    }

    public DispatchRunnable(l2_2 source) {
        this.kind = 22;
        this.target = source;
    }

    public DispatchRunnable(v7_2 source) {
        this.kind = 23;
        this.target = source;
    }

    public DispatchRunnable(CampaignService campaignService) {
        this.kind = 24;
        this.target = campaignService;
    }

    public DispatchRunnable(v_2 source) {
        this.kind = 25;
        this.target = source;
    }

    public DispatchRunnable(x_2 source) {
        this.kind = 26;
        this.target = source;
    }

    public DispatchRunnable(OfferRequest offerRequest) {
        this.kind = 27;
        this.target = offerRequest;
    }

    public DispatchRunnable(OpenVPNService openVPNService) {
        this.kind = 28;
        this.target = openVPNService;
    }

    /**
     * No case in run() names 29, so this target is handled by the default branch.
     */
    public DispatchRunnable(g_2 source) {
        this.kind = 29;
        this.target = source;
    }

    /**
     * Declared after kind 29 but numbered 10. The other codes in the middle of the range, 12 and
     * 13, also belong to the two constructors below.
     */
    public DispatchRunnable(FlagHolder flagHolder) {
        this.kind = 10;
        this.target = flagHolder;
    }

    public DispatchRunnable(PreferenceQueue preferenceQueue) {
        this.kind = 12;
        this.target = preferenceQueue;
    }

    public DispatchRunnable(ServiceBinding.Request request) {
        this.kind = 13;
        this.target = request;
    }

    @Override
    public final void run() {
        // Scratch value shared by case 10 and the default branch. It starts false, and case 10
        // relies on that to clear its flag.
        boolean flag = false;
        switch (this.kind) {
            case 0:
                ((UnusedAppRestrictionsBackportServiceConnection) this.target).disconnectFromService();
                return;
            case 1:
                WorkInitializer.b((WorkInitializer) this.target);
                return;
            case 2:
                StreamVolumeManager.VolumeChangeReceiver.a((StreamVolumeManager) this.target);
                return;
            case 3:
                DefaultAnalyticsCollector.e((DefaultAnalyticsCollector) this.target);
                return;
            case 4:
                DefaultDrmSessionManager.PreacquiredSessionReference.a((DefaultDrmSessionManager.PreacquiredSessionReference) this.target);
                return;
            case 5:
                // The session goes to a static method on the manager's nested listener class, not
                // to a method of DefaultDrmSession.
                DefaultDrmSessionManager.ReferenceCountListenerImpl.a((DefaultDrmSession) this.target);
                return;
            case 6:
                DownloadHelper.b((DownloadHelper) this.target);
                return;
            case 7:
                DownloadService.ForegroundNotificationUpdater.a((DownloadService.ForegroundNotificationUpdater) this.target);
                return;
            case 8:
                ((HlsSampleStreamWrapper.Callback) this.target).onPrepared();
                return;
            case 9:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.target);
                return;
            case 10:
                FlagHolder flagHolder = (FlagHolder) this.target;
                boolean wasEnabled = flagHolder.enabled;
                // Clears enabled only when it is set and locked is also set; every other state
                // keeps its value. Trace: enabled=true, locked=true leaves flag false, so enabled
                // becomes false. enabled=true, locked=false copies true back. enabled=false stays
                // false.
                if (!wasEnabled || !flagHolder.locked) {
                    flag = wasEnabled;
                }
                flagHolder.enabled = flag;
                return;
            case 11:
                com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2) this.target;
                Object lock = com.google.firebase.installations.a_2.m;
                installations.b(false);
                return;
            case 12:
                PreferenceQueue preferenceQueue = (PreferenceQueue) this.target;
                // Locks on the list so it cannot change while it is joined and saved. Other code
                // that edits items must lock on the same object.
                synchronized (preferenceQueue.items) {
                    SharedPreferences.Editor edit = preferenceQueue.sharedPreferences.edit();
                    String str = preferenceQueue.queueName;
                    StringBuilder stringBuilder = new StringBuilder();
                    // Every item is followed by the separator, including the last. For example,
                    // items a and b with separator "," store "a,b,". An empty list stores an empty
                    // string.
                    for (String item : preferenceQueue.items) {
                        stringBuilder.append(item);
                        stringBuilder.append(preferenceQueue.separator);
                    }
                    // commit() writes synchronously and runs inside the lock, so the saved string
                    // matches the list as it stood while it was locked.
                    edit.putString(str, stringBuilder.toString()).commit();
                }
                return;
            case 13:
                ServiceBinding.Request request = (ServiceBinding.Request) this.target;
                // A null target throws NullPointerException here, before anything is logged or
                // released.
                Objects.requireNonNull(request);
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("Service took too long to process intent: ");
                Intent intent = request.intent;
                // StringBuilder appends a null action as the text "null", so an intent with no
                // action still gives a message.
                stringBuilder2.append(intent.getAction());
                stringBuilder2.append(" Releasing WakeLock.");
                Log.w("FirebaseMessaging", stringBuilder2.toString());
                // The warning is logged before release(), so the message goes out even if
                // releasing throws.
                request.release();
                return;
            case 14:
                ((b4_2) this.target).s();
                return;
            case 15:
                MyTargetContentProvider.a((MyTargetContentProvider) this.target);
                return;
            case 16:
                StarsRatingView.a((StarsRatingView) this.target);
                return;
            case 17:
                d0_2.a((d0_2) this.target);
                return;
            case 18:
                d1_2.a((d1_2) this.target);
                return;
            case 19:
                d2_2.b((d2_2) this.target);
                return;
            case 20:
                g7_2.a((g7_2) this.target);
                return;
            case 21:
                ((k9_2) this.target).a();
                return;
            case 22:
                ((l2_2) this.target).a();
                return;
            case 23:
                ((v7_2) this.target).b();
                return;
            case 24:
                CampaignService campaignService = (CampaignService) this.target;
                campaignService.stopSelf();
                return;
            case 25:
                v_2 tracker = (v_2) this.target;
                tracker.a();
                return;
            case 26:
                x_2.a((x_2) this.target);
                return;
            case 27:
                com.my.tracker.recsys.OfferRequest.c((OfferRequest) this.target);
                return;
            case 28:
                OpenVPNService openVPNService = (OpenVPNService) this.target;
                boolean serviceFlag = OpenVPNService.u;
                // A null service fails here, before either call below runs.
                Objects.requireNonNull(openVPNService);
                try {
                    // If y(false) throws RemoteException, r() is skipped. The exception is printed
                    // and swallowed. Any other exception propagates out of run().
                    openVPNService.y(false);
                    openVPNService.r();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return;
            default:
                g_2 vpnTask = (g_2) this.target;
                // With no handle set, flag stays false and nothing runs. Otherwise the handle is
                // cast to b_2, and l() is called only when its c() returns true.
                OpenVPNManagement.PausedStateCallback handle = vpnTask.k;
                flag = handle != null ? ((b_2) handle).c() : false;
                if (flag) {
                    vpnTask.l();
                }
                return;
        }
    }
}
