/*
 * Packs up to three arguments and a fixed opcode into one Runnable, so that any of thirty
 * different three-argument calls can be handed over wherever a Runnable is accepted and made
 * later. Java overload resolution picks the constructor from the static types of the arguments.
 * Each constructor stores them in first, second and third in order and sets its own opcode from 0
 * to 29. run() switches on the opcode, casts the three fields back to those same types and passes
 * them to one static method or callback. Instances share no state and every field is final.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;

import androidx.core.location.GnssStatusCompat;
import core.location.LocationListenerCompat;
import core.location.LocationManagerCompat;
import core.location.LocationManagerCompat.GpsStatusTransport;
import core.location.LocationManagerCompat.LocationListenerTransport;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaPeriodQueue;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ironsource.adapters.pangle.PangleAdapter;
import com.ironsource.adapters.pangle.PangleBannerAdListener;
import com.ironsource.adapters.pangle.PangleInterstitialAdListener;
import com.ironsource.adapters.pangle.PangleRewardedVideoAdListener;
import com.my.target.e6_2;
import com.my.target.g2_2;
import com.my.target.l_2;
import com.my.target.nativeads.banners.NativeBanner;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.o2_2;
import com.my.target.o_2;
import com.my.target.r6_2;
import com.my.target.t8_2;
import com.my.target.v5_2;
import com.my.target.v8_2;
import com.my.target.y4_2;
import com.my.tracker.campaign.CampaignService;
import com.my.tracker.obfuscated.m_2;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;

import config.ConfigListeners;
import messaging.MessageStore;
import messaging.MessageStore.ImpressionStoreCallback;
import messaging.MessageStore.MessagesStoreCallback;
import model.Impression;
import model.Message;
import service.IntentProcessor;

/**
 * All purpose runnable with up to 3 first variables.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Typed as Object so one class can carry every argument combination; the constructor that set
     * opcode fixes which real type each of the three holds, and run() relies on that pairing for
     * its casts.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Each constructor writes a different constant here, 0 to 29; run() has no default branch but
     * has a case for each of these values, so every instance reaches exactly one case.
     */
    public final int opcode;

    /**
     * Opcode 0 pairs with GpsStatusTransport.b(transport, executor, status) in run(); the order of
     * the arguments here is the order they are passed there.
     */
    public DispatchRunnable(GpsStatusTransport object1, Executor object2, GnssStatusCompat object3) {
        opcode = 0;
        first = object1;
        second = object2;
        third = object3;
    }

    /**
     * Shares its first two parameter types with the next constructor, so the static type of the
     * third argument decides: a List gives opcode 1 (LocationListenerTransport.a) and a Location
     * gives opcode 2 (LocationListenerTransport.e). A bare null as the third argument is ambiguous
     * and does not compile without a cast.
     */
    public DispatchRunnable(LocationListenerTransport object1, LocationListenerCompat object2, List object3) {
        opcode = 1;
        first = object1;
        second = object2;
        third = object3;
    }


    public DispatchRunnable(LocationListenerTransport object1, LocationListenerCompat object2, Location object3) {
        opcode = 2;
        first = object1;
        second = object2;
        third = object3;
    }

    /**
     * Same argument shape as opcode 0 but with a platform GnssStatus, dispatching to
     * PreRGnssStatusTransport.b instead of GpsStatusTransport.b.
     */
    public DispatchRunnable(LocationManagerCompat.PreRGnssStatusTransport object1, Executor object2, GnssStatus object3) {
        opcode = 3;
        first = object1;
        second = object2;
        third = object3;
    }

    /**
     * Opcodes 4 to 9 each forward to one static method of an ExoPlayer type, passing the first
     * field as that method's leading argument.
     */
    public DispatchRunnable(MediaPeriodQueue object1, com.google.common.collect.g_2.a_2 object2, MediaSource.MediaPeriodId object3) {
        opcode = 4;
        first = object1;
        second = object2;
        third = object3;
    }

    /**
     * Opcodes 5 and 9 take the same Format and DecoderReuseEvaluation pair and differ only in the
     * dispatcher type: the audio dispatcher selects opcode 5 (method e), the video dispatcher
     * opcode 9 (method i).
     */
    public DispatchRunnable(AudioRendererEventListener.EventDispatcher object1, Format object2, DecoderReuseEvaluation object3) {
        opcode = 5;
        first = object1;
        second = object2;
        third = object3;
    }

    /**
     * Opcode 6 passes the dispatcher, the listener and the exception to
     * DrmSessionEventListener.EventDispatcher.e.
     */
    public DispatchRunnable(DrmSessionEventListener.EventDispatcher object1, DrmSessionEventListener object2, Exception object3) {
        opcode = 6;
        first = object1;
        second = object2;
        third = object3;
    }

    /**
     * Opcode 7 passes the dispatcher, the listener and the load data to
     * MediaSourceEventListener.EventDispatcher.d.
     */
    public DispatchRunnable(MediaSourceEventListener.EventDispatcher object1, MediaSourceEventListener object2, MediaLoadData object3) {
        opcode = 7;
        first = object1;
        second = object2;
        third = object3;
    }

    /**
     * The first argument here is the prepare listener itself, and run() passes it with the period
     * id and the IOException to AdsMediaSource.AdPrepareListener.a.
     */
    public DispatchRunnable(AdsMediaSource.AdPrepareListener object1, MediaSource.MediaPeriodId object2, IOException object3) {
        opcode = 8;
        first = object1;
        second = object2;
        third = object3;
    }

    public DispatchRunnable(VideoRendererEventListener.EventDispatcher object1, Format object2, DecoderReuseEvaluation object3) {
        opcode = 9;
        first = object1;
        second = object2;
        third = object3;
    }



    public DispatchRunnable(ImpressionStoreCallback first, Message second, Impression third) {
        opcode = 10;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public DispatchRunnable(MessagesStoreCallback first, Message second, com.google.firebase.inappmessaging.e_2.b_2 third) {
        opcode = 11;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Opcode 12: run() passes the intent to processor.processIntent and then completes the task
     * source with a null result.
     */
    public DispatchRunnable(IntentProcessor first, Intent second, TaskCompletionSource third) {
        opcode = 12;
        this.first = first;
        this.second = second;
        this.third = third;
    }


    /**
     * Opcode 13: run() calls first.accept(second, third), so the listener receives the key before
     * the value.
     */
    public DispatchRunnable(BiConsumer first, String second, com.google.firebase.remoteconfig.internal.b_2 third) {
        opcode = 13;
        this.first = first;
        this.second = second;
        this.third = third;
    }


    // Pangle
    public DispatchRunnable(String first, PAGBannerRequest second, PangleBannerAdListener third) {
        // Opcodes 14, 16 and 17 all take a String first and a listener third, and the request type
        // in the middle decides which one is set. run() sends them to PangleAdapter.f, b and c in
        // that order.
        opcode = 14;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public DispatchRunnable(Context first, PAGConfig second, PangleAdapter third) {
        // Opcode 15 hands context, config and adapter to PangleAdapter.d in the order given here.
        opcode = 15;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public DispatchRunnable(String first, PAGInterstitialRequest second, PangleInterstitialAdListener third) {
        opcode = 16;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public DispatchRunnable(String first, PAGRewardedRequest second, PangleRewardedVideoAdListener third) {
        opcode = 17;
        this.first = first;
        this.second = second;
        this.third = third;
    }


    // MyTarget / MyTracker
    public DispatchRunnable(g2_2 first, y4_2 second, Context third) {
        // Opcodes 18, 20 and 21 share the y4_2 and Context arguments and are told apart by the
        // type of the first argument, which is also the class whose static method run() calls
        // (g2_2.e, l_2.c, o2_2.e).
        opcode = 18;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Two constructors take an l_2 first: an o_2 second with a String third gives opcode 19
     * (l_2.a), and a y4_2 with a Context gives opcode 20 (l_2.c).
     */
    public DispatchRunnable(l_2 first, o_2 second, String third) {
        opcode = 19;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public DispatchRunnable(l_2 first, y4_2 second, Context third) {
        opcode = 20;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public DispatchRunnable(o2_2 first, y4_2 second, Context third) {
        opcode = 21;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Opcode 22 forwards to r6_2.a with the e6_2 and the Context.
     */
    public DispatchRunnable(r6_2 first, e6_2 second, Context third) {
        opcode = 22;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Opcodes 23 and 24 take the same String and Context and differ only in the banner type; run()
     * calls v5_2.a for both, with the overload picked at compile time from the banner's declared
     * type.
     */
    public DispatchRunnable(String first, NativeBanner second, Context third) {
        opcode = 23;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public DispatchRunnable(String first, NativePromoBanner second, Context third) {
        opcode = 24;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Three constructors take a v8_2 and a Context, and the middle argument picks the opcode and
     * method: a List gives 25 (c), a String gives 26 (a) and a t8_2 gives 27 (b). A bare null
     * middle argument is ambiguous and does not compile without a cast.
     */
    public DispatchRunnable(v8_2 first, List second, Context third) {
        opcode = 25;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public DispatchRunnable(v8_2 first, String second, Context third) {
        opcode = 26;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public DispatchRunnable(v8_2 first, t8_2 second, Context third) {
        opcode = 27;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Opcode 28 passes the Runnable on to CampaignService.a as its last argument instead of
     * running it here.
     */
    public DispatchRunnable(CampaignService first, String second, Runnable third) {
        opcode = 28;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Opcode 29 passes the tracker, the m_2.b_2 item and the list to m_2.o in that order.
     */
    public DispatchRunnable(m_2 first, m_2.b_2 second, List third) {
        opcode = 29;
        this.first = first;
        this.second = second;
        this.third = third;
    }


    // final dispatch resolver
    @Override
    public final void run() {
        // Each case casts the fields back to the types its matching constructor accepted, so the
        // casts hold for any instance built by this class. Whatever the called method throws
        // propagates out of run().
        switch (opcode) {
            case 0:
                GpsStatusTransport.b((GpsStatusTransport) first, (Executor) second, (GnssStatusCompat) third);
                break;
            case 1:
                LocationListenerTransport.a((LocationListenerTransport) first, (LocationListenerCompat) second, (List) third);
                break;
            case 2:
                LocationListenerTransport.e((LocationListenerTransport) first, (LocationListenerCompat) second, (Location) third);
                break;
            case 3:
                LocationManagerCompat.PreRGnssStatusTransport.b((LocationManagerCompat.PreRGnssStatusTransport) first, (Executor) second, (GnssStatus) third);
                break;
            case 4:
                MediaPeriodQueue.a((MediaPeriodQueue) first, (com.google.common.collect.g_2.a_2) second, (MediaSource.MediaPeriodId) third);
                break;
            case 5:
                AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) first, (Format) second, (DecoderReuseEvaluation) third);
                break;
            case 6:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) first, (DrmSessionEventListener) second, (Exception) third);
                break;
            case 7:
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) first, (MediaSourceEventListener) second, (MediaLoadData) third);
                break;
            case 8:
                AdsMediaSource.AdPrepareListener.a((AdsMediaSource.AdPrepareListener) first, (MediaSource.MediaPeriodId) second, (IOException) third);
                break;
            case 9:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) first, (Format) second, (DecoderReuseEvaluation) third);
                break;
            case 10: {
                ImpressionStoreCallback callback = (ImpressionStoreCallback) first;
                Message message = (Message) second;
                Impression impression = (Impression) third;
                BlockingQueue<Runnable> queue = MessageStore.workQueue;
                // Always fails with a NullPointerException.
                throw null;
            }
            case 11: {
                MessagesStoreCallback callback = (MessagesStoreCallback) first;
                Message message = (Message) second;
                com.google.firebase.inappmessaging.e_2.b_2 campaign = (com.google.firebase.inappmessaging.e_2.b_2) third;
                BlockingQueue<Runnable> queue = MessageStore.workQueue;
                // Always fails with a NullPointerException.
                throw null;
            }
            case 12: {
                IntentProcessor processor = (IntentProcessor) first;
                Intent intent = (Intent) second;
                TaskCompletionSource completion = (TaskCompletionSource) third;
                int state = IntentProcessor.state;
                // The finally block completes the task with null whether processIntent returns or
                // throws, so anything waiting on the task is released either way; an exception
                // from processIntent still leaves run() after the result is set.
                try {
                    processor.processIntent(intent);
                } finally {
                    completion.setResult(null);
                }
                break;
            }
            case 13: {
                BiConsumer listener = (BiConsumer) first;
                String key = (String) second;
                com.google.firebase.remoteconfig.internal.b_2 value = (com.google.firebase.remoteconfig.internal.b_2) third;
                int state = ConfigListeners.state;
                listener.accept(key, value);
                break;
            }
            case 14: {
                String id = (String) first;
                PAGBannerRequest request = (PAGBannerRequest) second;
                PangleBannerAdListener listener = (PangleBannerAdListener) third;
                PangleAdapter.f(id, request, listener);
                break;
            }
            case 15: {
                Context context = (Context) first;
                PAGConfig config = (PAGConfig) second;
                PangleAdapter adapter = (PangleAdapter) third;
                PangleAdapter.d(context, config, adapter);
                break;
            }
            case 16: {
                String id = (String) first;
                PAGInterstitialRequest request = (PAGInterstitialRequest) second;
                PangleInterstitialAdListener listener = (PangleInterstitialAdListener) third;
                PangleAdapter.b(id, request, listener);
                break;
            }
            case 17: {
                String id = (String) first;
                PAGRewardedRequest request = (PAGRewardedRequest) second;
                PangleRewardedVideoAdListener listener = (PangleRewardedVideoAdListener) third;
                PangleAdapter.c(id, request, listener);
                break;
            }
            case 18: {
                g2_2 instance = (g2_2) first;
                y4_2 item = (y4_2) second;
                Context context = (Context) third;
                g2_2.e(instance, item, context);
                break;
            }
            case 19: {
                l_2 instance = (l_2) first;
                o_2 item = (o_2) second;
                String value = (String) third;
                l_2.a(instance, item, value);
                break;
            }
            case 20: {
                l_2 instance = (l_2) first;
                y4_2 item = (y4_2) second;
                Context context = (Context) third;
                l_2.c(instance, item, context);
                break;
            }
            case 21: {
                o2_2 instance = (o2_2) first;
                y4_2 item = (y4_2) second;
                Context context = (Context) third;
                o2_2.e(instance, item, context);
                break;
            }
            case 22: {
                r6_2 instance = (r6_2) first;
                e6_2 item = (e6_2) second;
                Context context = (Context) third;
                r6_2.a(instance, item, context);
                break;
            }
            case 23: {
                String value = (String) first;
                NativeBanner banner = (NativeBanner) second;
                Context context = (Context) third;
                v5_2.a(value, banner, context);
                break;
            }
            case 24: {
                String value = (String) first;
                NativePromoBanner banner = (NativePromoBanner) second;
                Context context = (Context) third;
                v5_2.a(value, banner, context);
                break;
            }
            case 25: {
                v8_2 instance = (v8_2) first;
                List items = (List) second;
                Context context = (Context) third;
                v8_2.c(instance, items, context);
                break;
            }
            case 26: {
                v8_2 instance = (v8_2) first;
                String value = (String) second;
                Context context = (Context) third;
                v8_2.a(instance, value, context);
                break;
            }
            case 27: {
                v8_2 instance = (v8_2) first;
                t8_2 item = (t8_2) second;
                Context context = (Context) third;
                v8_2.b(instance, item, context);
                break;
            }
            case 28: {
                CampaignService service = (CampaignService) first;
                String value = (String) second;
                Runnable callback = (Runnable) third;
                CampaignService.a(service, value, callback);
                break;
            }
            case 29: {
                m_2 tracker = (m_2) first;
                m_2.b_2 item = (m_2.b_2) second;
                List items = (List) third;
                m_2.o(tracker, item, items);
                break;
            }
        }
    }
}
