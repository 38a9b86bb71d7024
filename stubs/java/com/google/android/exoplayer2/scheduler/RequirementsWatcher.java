// Stand-in for ExoPlayer: the requirements watcher
package com.google.android.exoplayer2.scheduler;

public class RequirementsWatcher {
    public interface Listener {
        void onRequirementsStateChanged(RequirementsWatcher watcher, int notMetRequirements);
    }
}
