/*
 * A WeMediaSource card that reports whether its book button shows.
 */
package unnamed;

public interface BookButtonCard extends WeMediaSource {
    boolean showBookButtuon();
}
