package unnamed;

public class VideoDocumentApi {
}
