package unnamed;

/**
 * A content toolbar title with an image beside it (an author's name and avatar).
 */
public class TitleImageData implements ContentItem {
    private final String title;
    private final String imageUrl;

    public TitleImageData(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
