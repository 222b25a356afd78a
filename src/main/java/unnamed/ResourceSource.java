/*
 * Abstracts where resource files come from, giving both a stream and a loadable URL for each name.
 */
package unnamed;

import java.io.InputStream;

public interface ResourceSource {

    InputStream open(String fileName);

    String getUrl(String fileName);
}
