package presenter;

import java.util.Comparator;

import vpn247.software.activity.server.CountryFragment;
import vpn247.software.model.ServerModel;

/**
 * Orders the country list's "All" rows by country name (ignoring case), keeping each group's
 * servers together with the main entry before its sub entries.
 */
public class ServerOrderComparator implements Comparator<ServerModel> {
    public final CountryFragment fragment;

    public ServerOrderComparator(CountryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(ServerModel a, ServerModel b) {
        int result = text(a.getCountryName()).compareToIgnoreCase(text(b.getCountryName()));
        if (result != 0) {
            return result;
        }
        result = text(a.getGroup() + a.getGroupExtension()).compareToIgnoreCase(text(b.getGroup() + b.getGroupExtension()));
        if (result != 0) {
            return result;
        }
        return Integer.compare(a.getSubCountry(), b.getSubCountry());
    }

    private static String text(String s) {
        return s == null ? "" : s.trim();
    }
}
