// Stand-in for an ad SDK video preloader: a preload entry
package video.preload;

public class VideoPreload {
    public boolean cancelled;
}
