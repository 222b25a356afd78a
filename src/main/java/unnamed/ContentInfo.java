/*
 * Plain data holder for one content item: title, count, a featured flag, a nested source with name
 * and URL, and an extras block of date, image, link, summary and headline strings.
 */
package unnamed;

public class ContentInfo {
    public String title;
    public Source source;
    public int count;
    public boolean featured;

    public Extras extras;

    public static class Source {
        public String name;
        public String url;
    }

    public static class Extras {
        public String date;
        public String image;
        public String link;
        public String summary;
        public String headline;
    }
}
