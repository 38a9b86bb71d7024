package app.adstate;

import com.ironsource.mediationsdk.adunit.b.b_2;
import com.ironsource.mediationsdk.adunit.b.d_2;

import java.util.Map;

public final class AdStateRegistry {

    /**
     * Builds a new state entry on the tracker from the two codes and stores it under the given key.
     *
     * @param tracker   the tracker the state entry belongs to
     * @param precode   the first code of the state entry
     * @param extCode   the second code of the state entry
     * @param registry  the target map to store state metadata
     * @param trackKey  the key to store the entry under
     */
    public static void register(
        d_2 tracker,
        int precode,
        int extCode,
        Map registry,
        b_2 trackKey
    ) {
        @SuppressWarnings("all")
        d_2.a_2 adState = tracker.new a_2(precode, extCode);
        // An entry already under the same key is replaced.
        registry.put(trackKey, adState);
    }
}
