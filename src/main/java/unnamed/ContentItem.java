package unnamed;

public interface ContentItem {
}
