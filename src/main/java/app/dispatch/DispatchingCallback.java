/*
 * Adapts one object to many single-method callback interfaces from the data transport, ExoPlayer,
 * Crashlytics, in-app messaging and task libraries. Each constructor stores a target and a fixed
 * kind number. Each interface method casts the target to the type that kind implies, then either
 * forwards it to a method or static helper or does the work itself. Methods that serve several
 * kinds switch on kind and send every unlisted kind to the default branch. Methods that serve one
 * kind ignore kind entirely. Both fields are final, so an instance keeps one role for life, and
 * calling a method meant for another kind fails at the cast with ClassCastException.
 */
package app.dispatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Display;

import androidx.core.util.Predicate;

import campaigns.CampaignsResponse;

import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.text.cea.CeaDecoder;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import crashlytics.Logger;
import crashlytics.NativeComponent;
import crashlytics.NativeComponentProxy;

import inappmessaging.CampaignCacheClient;

import inject.Deferred;
import inject.Provider;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import reporting.ReportingCoordinator;
import reporting.SessionReport;
import reporting.TaskUtils;

/**
 * One callback object for many listener interfaces; the constructor used sets {@code kind},
 * which selects how {@code target} is handled.
 */
public final class DispatchingCallback
        implements Predicate,
                Function,
                SynchronizationGuard.CriticalSection,
                SQLiteEventStore.Producer,
                SQLiteEventStore.Function,
                ListenerSet.Event,
                Consumer,
                BinarySearchSeeker.SeekTimestampConverter,
                DrmSessionManagerProvider,
                RequirementsWatcher.Listener,
                CacheWriter.ProgressListener,
                ProgressiveMediaExtractor.Factory,
                DecoderOutputBuffer.Owner,
                TrackSelectionUtil.AdaptiveTrackSelectionFactory,
                VideoFrameReleaseHelper.DisplayHelper.Listener,
                Deferred.DeferredHandler,
                Continuation,
                io.reactivex.functions.Predicate {

    /**
     * Selects the branch in each multi-kind method; the constructors set it once, to a value from
     * 0 to 29.
     */
    public final int kind;
    /**
     * The single object that every method works on, held as Object and cast at each use to the
     * type the kind implies.
     */
    public final Object target;

    /**
     * Kind 0 forwards a clip data item to a java.util.function.Predicate; every other kind takes
     * the default branch, which checks whether a cached campaigns response is still fresh and is
     * meant for kind 29.
     */
    @Override
    public final boolean test(Object target) {
        switch (this.kind) {
            case 0:
                return ((java.util.function.Predicate) this.target).test((android.content.ClipData.Item) target);
            default: {
                CampaignCacheClient cacheClient = (CampaignCacheClient) this.target;
                CampaignsResponse response = (CampaignsResponse) target;
                // Throws NullPointerException if the instance was built with a null client, before
                // any clock or file access happens.
                Objects.requireNonNull(cacheClient);

                long expiration = response.getExpirationTimestamp();
                long time = cacheClient.clock.now();

                // Valid until the given expiration, or one day after the cache file was written when none is set.
                File file = new File(cacheClient.application.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file");
                boolean valid = true;
                // A nonzero expiration takes precedence over the file age: with expiration 1000
                // and now 999 the response is valid, and at now 1000 it is not.
                if (expiration != 0) {
                    if (time >= expiration) {
                        valid = false;
                    }
                    return valid;
                } else if (!file.exists()) {
                    return true;
                } else {
                    // One day is 86,400,000 ms, so a file last modified at T stays valid through
                    // now = T + 86,399,999 and expires at T + 86,400,000.
                    return time < file.lastModified() + TimeUnit.DAYS.toMillis(1);
                }
            }
        }
    }

    /**
     * Kind 1 passes the backend and the HTTP request to a static CctTransportBackend helper; the
     * default branch, used by kind 7 from the Map constructor, passes the map and the cursor to a
     * static SQLiteEventStore helper.
     */
    @Override
    public final Object apply(Object target) {
        switch (this.kind) {
            case 1:
                return com.google.android.datatransport.cct.CctTransportBackend.b((CctTransportBackend) this.target, (CctTransportBackend.HttpRequest) target);
            default:
                return SQLiteEventStore.n0((Map) this.target, (Cursor) target);
        }
    }

    /**
     * Used with kind 26: when the deferred native component becomes available, the provider's
     * instance is stored in the proxy's nativeComponent holder.
     */
    @Override
    public void onNativeComponentAvailable(Provider nativePromise) {
        NativeComponentProxy proxy = (NativeComponentProxy) this.target;
        // Fails fast with NullPointerException if the instance was built with a null proxy, before
        // anything is logged.
        Objects.requireNonNull(proxy);
        // The message is built and written only when debug logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The provider's value is cast to NativeComponent, so a provider that yields another type
        // throws ClassCastException here.
        proxy.nativeComponent.set((NativeComponent) nativePromise.get());
    }

    /**
     * Runs as a critical section under the synchronization guard; kinds 2 to 5 pick which target's
     * work runs, and kind 5 (WorkInitializer) is reached through the default branch.
     */
    @Override
    public final Object execute() {
        switch (this.kind) {
            case 2:
                return Uploader.i((Uploader) this.target);
            case 3:
                // Both store kinds return the store method's value unchanged as the result of the
                // section.
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            case 4:
                return ((EventStore) this.target).cleanUp();
            default:
                return WorkInitializer.a((WorkInitializer) this.target);
        }
    }

    /**
     * Kind 6 opens the schema manager's writable database; the default branch serves kind 8 and
     * passes the held database to a static SQLiteEventStore helper.
     */
    @Override
    public final Object produce() {
        switch (this.kind) {
            case 6:
                return ((SchemaManager) this.target).getWritableDatabase();
            default:
                return SQLiteEventStore.v((SQLiteDatabase) this.target);
        }
    }

    /**
     * Receives one listener per call and passes it, together with the held value, to a static
     * ExoPlayerImpl helper, so a single instance can be delivered to each listener in a set; kind
     * 16 (List) reaches the default branch.
     */
    @Override
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 9:
                ExoPlayerImpl.d((MediaMetadata) this.target, (Player.Listener) listener);
                return;
            case 10:
                ExoPlayerImpl.s((AudioAttributes) this.target, (Player.Listener) listener);
                return;
            case 11:
                ExoPlayerImpl.a((TrackSelectionParameters) this.target, (Player.Listener) listener);
                return;
            case 12:
                ExoPlayerImpl.ComponentListener.b((VideoSize) this.target, (Player.Listener) listener);
                return;
            case 13:
                ExoPlayerImpl.ComponentListener.c((DeviceInfo) this.target, (Player.Listener) listener);
                return;
            case 14:
                ExoPlayerImpl.ComponentListener.g((ExoPlayerImpl.ComponentListener) this.target, (Player.Listener) listener);
                return;
            case 15:
                ExoPlayerImpl.ComponentListener.a((Metadata) this.target, (Player.Listener) listener);
                return;
            default:
                ExoPlayerImpl.ComponentListener.e((List) this.target, (Player.Listener) listener);
                return;
        }
    }

    /**
     * Ignores kind and always treats target as an Exception, so it suits only kind 17; the
     * argument is cast to a DRM event dispatcher, and both go to a static DefaultDrmSession
     * helper.
     */
    @Override
    public void accept(Object target) {
        DefaultDrmSession.a((Exception) this.target, (DrmSessionEventListener.EventDispatcher) target);
    }

    /**
     * Only for kind 24: the held factory and the track-selection definition are forwarded to a
     * static helper on RandomTrackSelection.Factory.
     */
    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    /**
     * Only for kind 22: the extractor is built from the held extractors factory and the player id
     * through a static helper.
     */
    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return ProgressiveMediaSource.Factory.a((ExtractorsFactory) this.target, playerId);
    }

    /**
     * Only for kind 19: the held DRM session manager and the media item go to a static
     * DownloadHelper helper, and its result is returned.
     */
    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        return DownloadHelper.e((DrmSessionManager) this.target, mediaItem);
    }

    /**
     * Only for kind 25: each default-display change is forwarded to the held frame release helper.
     */
    @Override
    public void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
    }

    /**
     * Only for kind 21: the three cache-progress counts are passed on unchanged and in the same
     * order.
     */
    @Override
    public void onProgress(long requestLength, long bytesCached, long newBytesCached) {
        ProgressiveDownloader.a((ProgressiveDownloader) this.target, requestLength, bytesCached, newBytesCached);
    }

    /**
     * Only for kind 20: the watcher and its int of unmet requirements are forwarded together with
     * the download manager.
     */
    @Override
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int notMetRequirements) {
        DownloadManager.a((DownloadManager) this.target, requirementsWatcher, notMetRequirements);
    }

    /**
     * Only for kind 23: a buffer of any other DecoderOutputBuffer subtype throws
     * ClassCastException at the cast, before it reaches the decoder.
     */
    @Override
    public void releaseOutputBuffer(DecoderOutputBuffer decoderOutputBuffer) {
        ((CeaDecoder) this.target).releaseOutputBuffer((CeaDecoder.CeaOutputBuffer) decoderOutputBuffer);
    }

    /**
     * Kind 27 reports whether a Crashlytics report was enqueued; the default branch, used by kind
     * 28, only releases a latch.
     */
    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 27:
                ReportingCoordinator coordinator = (ReportingCoordinator) this.target;
                Objects.requireNonNull(coordinator);
                String str = "Crashlytics report successfully enqueued to DataTransport: ";
                // The result is read only after isSuccessful, because Task.getResult throws on a
                // failed task.
                if (task.isSuccessful()) {
                    SessionReport report = (SessionReport) task.getResult();
                    Logger logger = Logger.INSTANCE;
                    StringBuilder sb = new StringBuilder();
                    sb.append(str);
                    sb.append(report.getSessionId());
                    logger.debug(sb.toString());
                    File reportFile = report.getReportFile();
                    // A failed delete is only logged as a warning; the method still returns TRUE
                    // because the report was enqueued.
                    if (reportFile.delete()) {
                        logger.debug("Deleted report file: " + reportFile.getPath());
                    } else {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("Crashlytics could not delete report file: ");
                        sb2.append(reportFile.getPath());
                        logger.warn(sb2.toString());
                    }
                    return Boolean.TRUE;
                }
                // On failure the method logs the task's exception and returns FALSE instead of
                // throwing.
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                return Boolean.FALSE;
            default:
                CountDownLatch latch = (CountDownLatch) this.target;
                // Reads the shared executor; the value itself is not used.
                ExecutorService executor = TaskUtils.EXECUTOR;
                // The task's outcome is not checked, so a thread waiting on the latch is released
                // whether the task succeeded or failed.
                latch.countDown();
                return null;
        }
    }

    /**
     * Only for kind 18: the seeker searches in FLAC sample numbers, so the time in microseconds is
     * converted through the stream metadata.
     */
    @Override
    public long timeUsToTargetTime(long timeUs) {
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }

    /**
     * Each constructor ties one target type to one kind number, and those numbers must match the
     * switch cases and the single-kind methods above, so renumbering a kind means updating both
     * sides.
     */
    public DispatchingCallback(java.util.function.Predicate predicate) {
        this.kind = 0;
        this.target = predicate;
    }

    public DispatchingCallback(CctTransportBackend cctTransportBackend) {
        this.kind = 1;
        this.target = cctTransportBackend;
    }

    public DispatchingCallback(Uploader uploader) {
        this.kind = 2;
        this.target = uploader;
    }

    public DispatchingCallback(ClientHealthMetricsStore clientHealthMetricsStore) {
        this.kind = 3;
        this.target = clientHealthMetricsStore;
    }

    public DispatchingCallback(EventStore eventStore) {
        this.kind = 4;
        this.target = eventStore;
    }

    public DispatchingCallback(WorkInitializer workInitializer) {
        this.kind = 5;
        this.target = workInitializer;
    }

    /**
     * Kind 8 appears before the Map constructor's kind 7 in source order; produce reaches kind 8
     * only through its default branch.
     */
    public DispatchingCallback(SQLiteDatabase sqLiteDatabase) {
        this.kind = 8;
        this.target = sqLiteDatabase;
    }

    public DispatchingCallback(Map map) {
        this.kind = 7;
        this.target = map;
    }

    public DispatchingCallback(SchemaManager schemaManager) {
        this.kind = 6;
        this.target = schemaManager;
    }

    public DispatchingCallback(MediaMetadata mediaMetadata) {
        this.kind = 9;
        this.target = mediaMetadata;
    }

    public DispatchingCallback(AudioAttributes audioAttributes) {
        this.kind = 10;
        this.target = audioAttributes;
    }

    public DispatchingCallback(TrackSelectionParameters trackSelectionParameters) {
        this.kind = 11;
        this.target = trackSelectionParameters;
    }

    public DispatchingCallback(VideoSize videoSize) {
        this.kind = 12;
        this.target = videoSize;
    }

    public DispatchingCallback(DeviceInfo deviceInfo) {
        this.kind = 13;
        this.target = deviceInfo;
    }

    public DispatchingCallback(ExoPlayerImpl.ComponentListener componentListener) {
        this.kind = 14;
        this.target = componentListener;
    }

    public DispatchingCallback(Metadata metadata) {
        this.kind = 15;
        this.target = metadata;
    }

    public DispatchingCallback(List list) {
        this.kind = 16;
        this.target = list;
    }

    /**
     * Kind 17 is handled only by accept, which casts target to Exception regardless of kind.
     */
    public DispatchingCallback(Exception exc) {
        this.kind = 17;
        this.target = exc;
    }

    public DispatchingCallback(FlacStreamMetadata flacStreamMetadata) {
        this.kind = 18;
        this.target = flacStreamMetadata;
    }

    public DispatchingCallback(DrmSessionManager drmSessionManager) {
        this.kind = 19;
        this.target = drmSessionManager;
    }

    public DispatchingCallback(DownloadManager downloadManager) {
        this.kind = 20;
        this.target = downloadManager;
    }

    public DispatchingCallback(ProgressiveDownloader progressiveDownloader) {
        this.kind = 21;
        this.target = progressiveDownloader;
    }

    public DispatchingCallback(ExtractorsFactory extractorsFactory) {
        this.kind = 22;
        this.target = extractorsFactory;
    }

    public DispatchingCallback(CeaDecoder ceaDecoder) {
        this.kind = 23;
        this.target = ceaDecoder;
    }

    public DispatchingCallback(RandomTrackSelection.Factory factory) {
        this.kind = 24;
        this.target = factory;
    }

    public DispatchingCallback(VideoFrameReleaseHelper videoFrameReleaseHelper) {
        this.kind = 25;
        this.target = videoFrameReleaseHelper;
    }

    public DispatchingCallback(NativeComponentProxy proxy) {
        this.kind = 26;
        this.target = proxy;
    }

    public DispatchingCallback(ReportingCoordinator coordinator) {
        this.kind = 27;
        this.target = coordinator;
    }

    /**
     * Kind 28 is served by the default branch of then, which counts down the latch.
     */
    public DispatchingCallback(CountDownLatch countDownLatch) {
        this.kind = 28;
        this.target = countDownLatch;
    }

    /**
     * Kind 29 is served by the default branch of test, which runs the campaign cache freshness
     * check.
     */
    public DispatchingCallback(CampaignCacheClient cacheClient) {
        this.kind = 29;
        this.target = cacheClient;
    }
}
