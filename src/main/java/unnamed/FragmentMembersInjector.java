/*
 * Declares the call that fills a PopularChannelFragment's injected fields.
 */
package unnamed;

public interface FragmentMembersInjector {
    void injectMembers(PopularChannelFragment fragment);
}
