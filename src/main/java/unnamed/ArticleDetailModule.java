package unnamed;

/**
 * The module of an article detail page, taken by ApiService.loadMessageDetail.
 */
public class ArticleDetailModule {
}
