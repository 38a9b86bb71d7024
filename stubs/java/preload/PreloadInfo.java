// Stand-in for an ad SDK video preloader: a preload request
package preload;

public class PreloadInfo {
    public String getKey() {
        return null;
    }

    public int getSize() {
        return 0;
    }
}
