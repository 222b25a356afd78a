package unnamed;

public class ChapterLinkResolver {
}
