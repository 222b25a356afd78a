package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The local DNS rewrites shown by the DNS test screen, oldest first.
 */
public class LocalDnsManager {

    private final List<DnsRecord> records = new ArrayList<>();

    public List<DnsRecord> getRecords() {
        return records;
    }
}
