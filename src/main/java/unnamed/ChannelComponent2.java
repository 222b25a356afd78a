/*
 * Injection entry point with one method, which fills an UnCertainLocalChannelFragment's
 * dependencies.
 */
package unnamed;

public interface ChannelComponent2 {

    void inject(UnCertainLocalChannelFragment fragment);
}
