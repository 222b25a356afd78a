package unnamed;

/**
 * An upload answer read as bytes. The video uploader answers with text only.
 */
public class ResultBytes {
}
