/*
 * Turns an SSDP reply into a DeviceInfo by fetching the description XML that its LOCATION header
 * points to and taking that description's friendlyName.
 */
package app.remote.handlers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TV found by the SSDP search: its name and address.
 */
public class DeviceInfo {
    public final String name;
    public final String ip;

    public DeviceInfo(String name, String ip) {
        this.name = name;
        this.ip = ip;
    }

    /**
     * Reads an SSDP reply: ip is the host of its LOCATION URL, name the friendlyName of the UPnP
     * description found there. Null when either is missing.
     */
    public static DeviceInfo parse(String reply) {
        // (?im) makes the match case-insensitive and lets it start any line, so a header written
        // as location: is also found.
        Matcher location = Pattern.compile("(?im)^LOCATION:\\s*(\\S+)").matcher(reply);
        if (!location.find()) {
            return null;
        }
        try {
            URL url = new URL(location.group(1));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Each timeout is 3 s, so a silent host fails in at most about 6 s, and the catch
            // below turns that failure into null.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            String description;
            try (InputStream in = connection.getInputStream()) {
                // The \A delimiter makes next() return the whole body as one token; an empty body
                // throws NoSuchElementException, which is caught below and gives null.
                description = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
            Matcher name = Pattern.compile("<friendlyName>([^<]+)</friendlyName>").matcher(description);
            // E.g. <friendlyName> Living Room TV </friendlyName> gives the name Living Room TV; ip
            // is the URL's host alone, without its port.
            return name.find() ? new DeviceInfo(name.group(1).trim(), url.getHost()) : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
