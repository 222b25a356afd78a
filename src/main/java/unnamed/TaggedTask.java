/*
 * Adds only a private tag holding this class's simple name.
 */
package unnamed;

public class TaggedTask extends LegacyTask  {

    private static final String tag = TaggedTask.class.getSimpleName();

}
