package unnamed;

/**
 * What the content toolbar shows: a news source, a media account, a bubble count, a reminder...
 */
public interface ContentItem {
}
