// Stand-in for ics-openvpn's ConfigParser: reads an OpenVPN client config into a VpnProfile
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String msg) {
            super(msg);
        }
    }

    /** Each option's lines, each line as its words; an inline block <tag>...</tag> is one line of two words. */
    private final Map<String, List<List<String>>> options = new HashMap<>();

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader br = new BufferedReader(reader);
        String line;
        while ((line = br.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
                continue;
            }
            if (line.startsWith("<") && line.endsWith(">") && !line.startsWith("</")) {
                String tag = line.substring(1, line.length() - 1);
                StringBuilder body = new StringBuilder();
                while (true) {
                    String inner = br.readLine();
                    if (inner == null) {
                        throw new ConfigParseError("No closing tag found for <" + tag + ">");
                    }
                    if (inner.trim().equals("</" + tag + ">")) {
                        break;
                    }
                    body.append(inner).append('\n');
                }
                add(Arrays.asList(tag, body.toString()));
                continue;
            }
            // Lines are split on whitespace only, so a quoted or escaped argument is cut at its
            // spaces, unlike ics-openvpn, whose parser keeps quoted words whole.
            add(Arrays.asList(line.split("\\s+")));
        }
    }

    public VpnProfile convertProfile() throws ConfigParseError {
        List<String> remote = first("remote");
        if (remote == null || remote.size() < 2) {
            throw new ConfigParseError("No remote defined in the config");
        }
        // Only the server name and port are taken, unlike ics-openvpn, which also reads
        // certificates, keys and other options into the profile.
        VpnProfile profile = new VpnProfile();
        profile.mServerName = remote.get(1);
        List<String> port = first("port");
        if (remote.size() > 2) {
            profile.mServerPort = remote.get(2);
        } else if (port != null && port.size() > 1) {
            profile.mServerPort = port.get(1);
        }
        return profile;
    }

    private void add(List<String> words) {
        List<List<String>> lines = options.get(words.get(0));
        if (lines == null) {
            lines = new ArrayList<>();
            options.put(words.get(0), lines);
        }
        lines.add(words);
    }

    private List<String> first(String option) {
        List<List<String>> lines = options.get(option);
        return lines == null || lines.isEmpty() ? null : lines.get(0);
    }
}
