package unnamed;

/**
 * An upload answer read as a stream. The video uploader answers with text only.
 */
public class ResultStream {
}
