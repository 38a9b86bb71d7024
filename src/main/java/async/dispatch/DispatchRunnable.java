/*
 * Wraps one of five deferred calls as a Runnable. Each constructor records a kind and four
 * arguments, and run switches on the kind, casts the arguments back and passes them in stored
 * order to a static helper of the scheduler, the media event dispatcher, the offer request or the
 * tracker classes. Instances hold no other state, so running one twice repeats the same call with
 * the same captured objects.
 */
package async.dispatch;

import android.content.Context;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.my.tracker.obfuscated.m0_2;
import com.my.tracker.obfuscated.m_2;
import com.my.tracker.obfuscated.s0_2;
import com.my.tracker.obfuscated.w0_2;
import com.my.tracker.obfuscated.w_2;
import com.my.tracker.recsys.OfferRequest;

import java.util.List;

public final class DispatchRunnable implements Runnable {
    // Tells which of the captured calls run() performs.
    public final int kind;
    /**
     * The four captured arguments, kept in the order the matching helper takes them; run forwards
     * them unchanged.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchRunnable(DefaultScheduler scheduler, TransportContext transportContext, TransportScheduleCallback callback, EventInternal eventInternal) {
        this.kind = 0;
        this.first = scheduler;
        this.second = transportContext;
        this.third = callback;
        this.fourth = eventInternal;
    }

    /**
     * Kind 4 has no case of its own; run reaches it through the default branch.
     */
    public DispatchRunnable(OfferRequest.OnCompleteListener onCompleteListener, OfferRequest offerRequest, List list, String str) {
        this.kind = 4;
        this.first = onCompleteListener;
        this.second = offerRequest;
        this.third = list;
        this.fourth = str;
    }

    public DispatchRunnable(Context context, w0_2 environment, m_2 params, s0_2 handler) {
        this.kind = 3;
        this.first = context;
        this.second = environment;
        this.third = params;
        this.fourth = handler;
    }

    public DispatchRunnable(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        this.kind = 1;
        this.first = eventDispatcher;
        this.second = mediaSourceEventListener;
        this.third = mediaPeriodId;
        this.fourth = mediaLoadData;
    }

    public DispatchRunnable(List list, String str, m0_2.b_2 callback, Context context) {
        this.kind = 2;
        this.first = list;
        this.second = str;
        this.third = callback;
        this.fourth = context;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 3 ends in the default branch and is cast as an offer request call.
        switch (this.kind) {
            case 0:
                DefaultScheduler.a((DefaultScheduler) this.first, (TransportContext) this.second, (TransportScheduleCallback) this.third, (EventInternal) this.fourth);
                return;
            case 1:
                MediaSourceEventListener.EventDispatcher.a((MediaSourceEventListener.EventDispatcher) this.first, (MediaSourceEventListener) this.second, (MediaSource.MediaPeriodId) this.third, (MediaLoadData) this.fourth);
                return;
            case 2:
                m0_2.c((List) this.first, (String) this.second, (m0_2.b_2) this.third, (Context) this.fourth);
                return;
            case 3:
                w_2.b((Context) this.first, (w0_2) this.second, (m_2) this.third, (s0_2) this.fourth);
                return;
            default:
                OfferRequest.b((OfferRequest.OnCompleteListener) this.first, (OfferRequest) this.second, (List) this.third, (String) this.fourth);
                return;
        }
    }
}
