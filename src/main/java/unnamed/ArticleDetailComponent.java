package unnamed;

/**
 * The component that ApiService builds for the article detail page; it injects nothing yet.
 */
public interface ArticleDetailComponent {
}
