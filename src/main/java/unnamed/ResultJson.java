package unnamed;

/**
 * An upload answer read as JSON. The video uploader answers with text only.
 */
public class ResultJson {
}
