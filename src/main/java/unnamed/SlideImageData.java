package unnamed;

/**
 * The pictures a page asked to show in the slide viewer, kept until the page reports where they
 * lie: their addresses, the one tapped, how many the page holds, and the page's extras.
 */
public class SlideImageData {
    public final String[] images;
    public final int index;
    public final int total;
    public final int[] extras;

    public SlideImageData(String[] images, int index, int total, int[] extras) {
        this.images = images;
        this.index = index;
        this.total = total;
        this.extras = extras;
    }
}
