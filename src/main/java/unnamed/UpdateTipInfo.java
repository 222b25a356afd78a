package unnamed;

/**
 * A tip that new messages arrived: the text to show and the message list type it opens.
 */
public class UpdateTipInfo {
    public int type;
    public String tipText;
}
