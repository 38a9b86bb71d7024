// Stand-in for an ad SDK internal: a pair of flags
package state;

public class FlagHolder {
    public boolean enabled;
    public boolean locked;
}
