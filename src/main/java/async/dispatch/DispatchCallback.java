/*
 * Bundles a kind code with up to three captured values so that one class can act as the callback
 * for many unrelated interfaces: transport store queries, a scheduler critical section, a player
 * listener event, task success and continuation handlers, a deferred-value binding and several
 * ad-library listener hooks. Each constructor fixes the kind and fills the fields. Each interface
 * method later casts the fields back to the types its matching constructor stored and forwards
 * them, with the call's own argument, to a helper. Only apply and onSuccess read kind; every other
 * method assumes the instance came from its matching constructor, and on any other instance its
 * casts target the wrong types.
 */
package async.dispatch;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.inappmessaging.e_2;
import com.google.firebase.inappmessaging.f_2;
import com.google.protobuf.q_2;
import com.my.target.b9_2;
import com.my.target.common.models.ImageData;
import com.my.target.d2_2;
import com.my.target.l_2;
import com.my.target.o_2;
import com.my.target.u0_2;
import com.my.target.y4_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import analytics.AnalyticsBridge;
import campaign.CampaignMessage;
import config.ConfigTaskCallback;
import deferred.DeferredValue;
import deferred.ValueSource;
import metrics.AnalyticsProxy;
import metrics.MetricsLogger;
import metrics.TransportEventSink;
import proto.CampaignEvent;

/**
 * Kind values run from 0 to 12, one per constructor. Kinds 1 to 4 share apply and kinds 6 and 7
 * share onSuccess, while each remaining kind maps to exactly one interface method.
 */
public final class DispatchCallback implements SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, ListenerSet.Event, OnSuccessListener, DeferredValue.Callback, Continuation, d2_2.a_2, l_2.b_2, b9_2.a_2 {
    // Tells which of the captured calls this instance performs.
    public final int kind;
    /**
     * Receiver or owning object, passed as the first argument to every helper call below.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 7, used by onSuccess to log a dismissal; it has no case of its own and reaches the
     * default branch.
     */
    public DispatchCallback(MetricsLogger metricsLogger, CampaignMessage message, e_2.a_2 dismissType) {
        kind = 7;
        this.first = metricsLogger;
        this.second = message;
        this.third = dismissType;
    }

    /**
     * Kind 9, used by then: second is the task whose result may be activated, and third is the
     * task it is compared against.
     */
    public DispatchCallback(com.google.firebase.remoteconfig.a_2 remoteConfig, Task task, Task task2) {
        kind = 9;
        this.first = remoteConfig;
        this.second = task;
        this.third = task2;
    }

    /**
     * Kind 10, used by a(boolean); the weak reference itself is kept and forwarded, not its
     * referent.
     */
    public DispatchCallback(WeakReference weakReference, ImageData imageData, d2_2.a_2 listener) {
        kind = 10;
        this.first = weakReference;
        this.second = imageData;
        this.third = listener;
    }

    /**
     * The list goes into third and the context into second, the reverse of the parameter order;
     * apply's kind 2 branch reads them in that layout.
     */
    public DispatchCallback(SQLiteEventStore sQLiteEventStore, List list, TransportContext transportContext) {
        kind = 2;
        this.first = sQLiteEventStore;
        this.third = list;
        this.second = transportContext;
    }

    public DispatchCallback(l_2 controller, y4_2 item, Context context) {
        kind = 11;
        this.first = controller;
        this.second = item;
        this.third = context;
    }

    /**
     * Kind 8, used by bindRequest to attach the listener for origin once the bridge is available.
     */
    public DispatchCallback(AnalyticsProxy.ProxyHandle handle, String origin, AnalyticsBridge.EventListener listener) {
        kind = 8;
        this.first = handle;
        this.second = origin;
        this.third = listener;
    }

    /**
     * Kind 3, an apply call that receives a Cursor and fills the builder using the map.
     */
    public DispatchCallback(SQLiteEventStore sQLiteEventStore, Map map, ClientMetrics.Builder builder) {
        kind = 3;
        this.first = sQLiteEventStore;
        this.second = map;
        this.third = builder;
    }

    public DispatchCallback(u0_2 owner, com.my.target.b_2 data, Context context) {
        kind = 12;
        this.first = owner;
        this.second = data;
        this.third = context;
    }

    /**
     * Kind 5, used by invoke for the player analytics event.
     */
    public DispatchCallback(AnalyticsListener.EventTime eventTime, TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        this.kind = 5;
        this.first = eventTime;
        this.second = trackGroupArray;
        this.third = trackSelectionArray;
    }

    /**
     * Kind 0, used by execute as the guarded critical section.
     */
    public DispatchCallback(DefaultScheduler scheduler, TransportContext transportContext, EventInternal eventInternal) {
        this.kind = 0;
        this.first = scheduler;
        this.second = transportContext;
        this.third = eventInternal;
    }

    /**
     * As with kind 2, the context is stored in second and the event in third, which matches how
     * apply forwards them for kind 1.
     */
    public DispatchCallback(SQLiteEventStore sQLiteEventStore, EventInternal eventInternal, TransportContext transportContext) {
        kind = 1;
        this.first = sQLiteEventStore;
        this.third = eventInternal;
        this.second = transportContext;
    }

    /**
     * Kind 6, the error-reason path of onSuccess.
     */
    public DispatchCallback(MetricsLogger metricsLogger, CampaignMessage message, e_2.b_2 errorReason) {
        kind = 6;
        this.first = metricsLogger;
        this.second = message;
        this.third = errorReason;
    }

    /**
     * Kind 4, which apply handles in its default branch with a SQLiteDatabase argument.
     */
    public DispatchCallback(SQLiteEventStore sQLiteEventStore, String str, String str2) {
        kind = 4;
        this.first = sQLiteEventStore;
        this.second = str;
        this.third = str2;
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds 1 and 4 expect a SQLiteDatabase and kinds 2 and 3 a Cursor, so the caller must
        // pass the object that matches the kind. Any kind other than 1 to 3 falls into default and
        // is treated as kind 4.
        switch (kind) {
            case 1:
                return SQLiteEventStore.m0((SQLiteEventStore) this.first, (EventInternal) this.third, (TransportContext) this.second, (SQLiteDatabase) obj);
            case 2:
                return SQLiteEventStore.i0((SQLiteEventStore) this.first, (List) this.third, (TransportContext) this.second, (Cursor) obj);
            case 3:
                return SQLiteEventStore.o0((SQLiteEventStore) this.first, (Map) this.second, (ClientMetrics.Builder) this.third, (Cursor) obj);
            default:
                return SQLiteEventStore.l0((SQLiteEventStore) this.first, (String) this.second, (String) this.third, (SQLiteDatabase) obj);
        }
    }

    @Override
    public void bindRequest(ValueSource source) {
        AnalyticsProxy.ProxyHandle handle = (AnalyticsProxy.ProxyHandle) this.first;
        String origin = (String) this.second;
        AnalyticsBridge.EventListener listener = (AnalyticsBridge.EventListener) this.third;
        // Registers only while the handle's delegate is not the UNREGISTERED sentinel; otherwise
        // the call does nothing and the bridge is never fetched from the source.
        if (handle.delegate != AnalyticsProxy.ProxyHandle.UNREGISTERED) {
            AnalyticsBridge.ListenerHandle registered = ((AnalyticsBridge) source.get()).registerListener(origin, listener);
            handle.delegate = registered;
            // Names queued on the handle are handed to the new registration under the handle's
            // lock. The set is then swapped for an empty one so the same names are not flushed
            // again.
            synchronized (handle) {
                if (!handle.pendingEventNames.isEmpty()) {
                    registered.registerEventNames(handle.pendingEventNames);
                    handle.pendingEventNames = new HashSet();
                }
            }
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 5 only: the captured event time and track arrays are paired with each listener the
        // listener set passes in.
        DefaultAnalyticsCollector.k0((AnalyticsListener.EventTime) this.first, (TrackGroupArray) this.second, (TrackSelectionArray) this.third, (AnalyticsListener) obj);
    }

    @Override
    public void a(o_2 adToPresent, String type) {
        // Kind 11 only: the captured controller, item and context are forwarded together with the
        // ad and type supplied by the caller.
        l_2.d((l_2) this.first, (y4_2) this.second, (Context) this.third, adToPresent, type);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Kind 6 records an error reason; every other kind, in practice 7, records a dismissal.
        // Both paths build the event from the same message and installation id and differ only in
        // the one field they set.
        switch (kind) {
            case 6:
                {
                    MetricsLogger metricsLogger = (MetricsLogger) this.first;
                    CampaignMessage message = (CampaignMessage) this.second;
                    e_2.b_2 errorReason = (e_2.b_2) this.third;
                    // The task's success value is taken as the installation id string used to
                    // build the event.
                    String installationId = (String) obj;
                    MetricsLogger.EventSink eventSink = metricsLogger.eventSink;
                    // The reason is turned into its code through ERROR_REASONS; a reason with no
                    // entry yields null, and that null is passed on to setErrorReason.
                    f_2 reasonCode = (f_2) ((HashMap) MetricsLogger.ERROR_REASONS).get(errorReason);
                    q_2.a_2 builder = metricsLogger.createEventBuilder(message, installationId);
                    builder.m();
                    CampaignEvent.setErrorReason((CampaignEvent) builder.b, reasonCode);
                    // The finished event is serialized and sent as the raw data of a transport
                    // event.
                    byte[] bytes = ((CampaignEvent) builder.k()).toByteArray();
                    ((Transport) ((TransportEventSink) eventSink).transport).send(Event.ofData(bytes));
                    return;
                }
            default:
                {
                    MetricsLogger metricsLogger = (MetricsLogger) this.first;
                    CampaignMessage message = (CampaignMessage) this.second;
                    e_2.a_2 dismissType = (e_2.a_2) this.third;
                    String installationId = (String) obj;
                    MetricsLogger.EventSink eventSink = metricsLogger.eventSink;
                    // The dismissal type is mapped to its code through DISMISS_TYPES in the same
                    // way; an unmapped type gives null.
                    com.google.firebase.inappmessaging.b_2 typeCode = (com.google.firebase.inappmessaging.b_2) ((HashMap) MetricsLogger.DISMISS_TYPES)
                            .get(dismissType);
                    q_2.a_2 builder = metricsLogger.createEventBuilder(message, installationId);
                    builder.m();
                    CampaignEvent.setDismissType((CampaignEvent) builder.b, typeCode);
                    byte[] bytes = ((CampaignEvent) builder.k()).toByteArray();
                    ((Transport) ((TransportEventSink) eventSink).transport).send(Event.ofData(bytes));
                    return;
                }
        }
    }

    @Override
    public final Object then(Task task) {
        boolean start;
        com.google.firebase.remoteconfig.a_2 remoteConfig = (com.google.firebase.remoteconfig.a_2) this.first;
        Task task2 = (Task) this.second;
        Task task3 = (Task) this.third;
        // Throws NullPointerException before any task is inspected if no config object was
        // captured.
        Objects.requireNonNull(remoteConfig);
        // A failed second task, or one with a null result, ends at once in a completed task
        // holding false.
        if (!task2.isSuccessful() || task2.getResult() == null) {
            return Tasks.forResult(Boolean.FALSE);
        }
        com.google.firebase.remoteconfig.internal.b_2 result = (com.google.firebase.remoteconfig.internal.b_2) task2.getResult();
        // When the third task succeeded, activation goes ahead only if its result is null or its c
        // differs from the second task's c; equal values return false. If the third task failed,
        // no comparison is made and activation proceeds.
        if (task3.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 result2 = (com.google.firebase.remoteconfig.internal.b_2) task3.getResult();
            if (result2 == null || !result.c.equals(result2.c)) {
                start = true;
            } else {
                start = false;
            }
            if (!start) {
                return Tasks.forResult(Boolean.FALSE);
            }
        }
        // Hands the second task's result to remoteConfig.e.c and continues on the executor
        // remoteConfig.c with ConfigTaskCallback kind 1, so the returned task resolves to whatever
        // that callback yields.
        return remoteConfig.e.c(result).continueWith(remoteConfig.c, new ConfigTaskCallback(remoteConfig, 1));
    }

    @Override
    public final Object execute() {
        // Kind 0 only: runs inside the synchronization guard and forwards the captured scheduler,
        // context and event.
        return DefaultScheduler.b((DefaultScheduler) this.first, (TransportContext) this.second, (EventInternal) this.third);
    }

    @Override
    public final void a(String packageName) {
        // Kind 12 only: the package name supplied by the caller is added after the captured owner,
        // data and context.
        u0_2.a((u0_2) this.first, (com.my.target.b_2) this.second, (Context) this.third, packageName);
    }

    @Override
    public final void a(boolean isRemove) {
        // Kind 10 only: the removal flag from the caller is forwarded along with the captured
        // reference, image and listener.
        d2_2.a((WeakReference) this.first, (ImageData) this.second, (d2_2.a_2) this.third, isRemove);
    }
}
