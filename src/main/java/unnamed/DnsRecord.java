package unnamed;

/**
 * One local DNS rewrite: requests to from go to to until expireTime (a value under 100 never
 * expires). priority is how it was found (0 retry, 7 GSLB, 10 HTTP DNS).
 */
public class DnsRecord {

    /**
     * An address, port and protocol.
     */
    public static class Endpoint {
        public String ip;
        public int port;
        public String protocol;
    }

    public Endpoint from;
    public Endpoint to;
    public int priority;
    public long expireTime;
    public boolean processing;
    public boolean fromHttpDns;
}
