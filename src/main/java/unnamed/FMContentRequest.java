package unnamed;

/**
 * Asks for the audios of one FM content list: the group and channel it belongs to, the word
 * (keyword or tag) it is filtered by, and how it is shown.
 */
public class FMContentRequest extends CardRequest2 {
    public String groupId;
    public String groupFromId;
    public String channelId;
    public String display;
    public String wordId;
    /** "tag" for a tag list, which the server searches. */
    public String wordType;
    public String contentType;
    public String actionSource;
}
