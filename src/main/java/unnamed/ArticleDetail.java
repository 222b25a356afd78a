package unnamed;

public class ArticleDetail {
}
