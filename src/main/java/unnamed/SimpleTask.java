/*
 * Adds nothing of its own; all behavior comes from LegacyTask.
 */
package unnamed;

public class SimpleTask extends LegacyTask{

}
