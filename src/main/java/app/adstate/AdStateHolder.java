package app.adstate;

import com.ironsource.mediationsdk.adunit.b.b_2;
import com.ironsource.mediationsdk.adunit.b.d_2;

import java.util.Map;

/**
 * Base class for components that report ad events to a tracker
 */
public abstract class AdStateHolder {

    /**
     * Tracks an ad event without any extra parameters.
     *
     * @param trackCode the event to track
     */
    public final void track(b_2 trackCode) {
        // The wall-clock time is read at the moment of this call.
        eventTracker.b(trackCode, null, System.currentTimeMillis());
    }

    /**
     * Tracks an ad event with custom parameters.
     *
     * @param trackCode  the event to track
     * @param parameters additional tracking values
     */
    public final void trackWithParams(b_2 trackCode, Map<String, Object> parameters) {
        // Same as track, with the parameters map passed on as given.
        eventTracker.b(trackCode, parameters, System.currentTimeMillis());
    }

    /**
     * Set once in the constructor; every track call goes to this tracker.
     */
    public final d_2 eventTracker;

    public AdStateHolder(d_2 eventTracker) {
        this.eventTracker = eventTracker;
    }
}
