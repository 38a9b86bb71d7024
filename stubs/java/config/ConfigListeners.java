// Stand-in for Firebase Remote Config: its listener registry
package config;

public class ConfigListeners {
    public static int state;
}
