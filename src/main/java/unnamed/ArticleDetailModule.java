package unnamed;

/**
 * The module of an article detail page, taken by ApiService.articleDetailComponent.
 */
public class ArticleDetailModule {
}
