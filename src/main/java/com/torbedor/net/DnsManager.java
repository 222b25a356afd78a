package com.torbedor.net;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;

/**
 * The DNS answers the reader's configuration gives: fixed addresses looked up over HTTP, the
 * anti-hijack addresses and the base addresses, each by domain. A new map replaces the old one.
 */
public final class DnsManager {

    private static volatile Map<String, InetAddress> httpDnsMap;
    private static volatile Map<String, List<InetAddress>> antiHijackMap;
    private static volatile Map<String, List<InetAddress>> baseDnsMap;

    private DnsManager() {
    }

    public static void setHttpDnsMap(Map<String, InetAddress> map) {
        httpDnsMap = map;
    }

    public static void setAntiHijackMap(Map<String, List<InetAddress>> map) {
        antiHijackMap = map;
    }

    public static void setBaseDnsMap(Map<String, List<InetAddress>> map) {
        baseDnsMap = map;
    }
}
