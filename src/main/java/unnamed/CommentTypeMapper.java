package unnamed;

/**
 * Builds the {@link CommentSourceInfo} of a page type.
 */
public final class CommentTypeMapper {
    private CommentTypeMapper() {
    }

    public static CommentSourceInfo of(int type) {
        return new CommentSourceInfo(type);
    }
}
