package unnamed;

/**
 * Single callback that receives the fragment involved.
 */
public interface ArticleViewListener {

    void onArticleView(VerticalProfileFeedFragment fragment);

}
