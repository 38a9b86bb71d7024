package presenter;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import vpn247.software.activity.server.CountryFragment;
import vpn247.software.model.ServerModel;

/**
 * Orders the country list's "All" rows by country name (ignoring case), keeping each group's
 * servers together with the main entry before its sub entries: a server sorts under the country
 * name of its group's main entry (the group's first server in the fragment's pendingServers).
 */
public class ServerOrderComparator implements Comparator<ServerModel> {
    public final CountryFragment fragment;
    public final Map<String, String> mainNames = new HashMap<>();

    public ServerOrderComparator(CountryFragment fragment) {
        this.fragment = fragment;
        for (ServerModel server : fragment.pendingServers) {
            if (!mainNames.containsKey(groupOf(server))) {
                mainNames.put(groupOf(server), text(server.getCountryName()));
            }
        }
    }

    @Override
    public int compare(ServerModel a, ServerModel b) {
        int result = mainName(a).compareToIgnoreCase(mainName(b));
        if (result != 0) {
            return result;
        }
        result = text(groupOf(a)).compareToIgnoreCase(text(groupOf(b)));
        if (result != 0) {
            return result;
        }
        return Integer.compare(a.getSubCountry(), b.getSubCountry());
    }

    private String mainName(ServerModel server) {
        String name = mainNames.get(groupOf(server));
        return name != null ? name : text(server.getCountryName());
    }

    private static String groupOf(ServerModel server) {
        return server.getGroup() + server.getGroupExtension();
    }

    private static String text(String s) {
        return s == null ? "" : s.trim();
    }
}
