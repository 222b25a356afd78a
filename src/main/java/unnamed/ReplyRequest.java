package unnamed;

/**
 * The module of a reply page, taken by ApiService.loadReply.
 */
public class ReplyRequest {
}
