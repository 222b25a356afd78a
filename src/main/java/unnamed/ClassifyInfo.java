package unnamed;

/**
 * A book classification page of the reader, as the classify API's "body" gives it: the number of
 * entries and their content.
 */
public class ClassifyInfo {

    public String count;
    public String content;
}
