package unnamed;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed DNS configuration of the reader: domain replacement rules by domain, CDN backup
 * domains by file type and domain, and the domains that must use https.
 */
public class DnsConfig {

    public String sign;
    public ConcurrentHashMap<String, DomainReplaceRule> domainRules;
    public ConcurrentHashMap<String, ConcurrentHashMap<String, CopyOnWriteArrayList<String>>> cdnBackups;
    public HttpsConfig httpsConfig;

    /**
     * A domain to replace by one of its backups; replaceType says how.
     */
    public static class DomainReplaceRule {
        public String domain;
        public int replaceType;
        public CopyOnWriteArrayList<String> backups;
    }

    /**
     * Whether https is on, and for which domains.
     */
    public static class HttpsConfig {
        public boolean enabled;
        public List<String> domains;
    }
}
