package unnamed;

/**
 * The module of a reply page, taken by ApiService.replyComponent.
 */
public class ReplyRequest {
}
