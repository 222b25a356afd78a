/*
 * Resolver for an empty group id; it always returns null, which leaves GroupChannelState's cached
 * value unchanged.
 */
package unnamed;

/**
 * groupId 为空时使用该类
 */
public class NullFromIdResolver implements GroupChannelState.FromIdResolver {
    @Override
    public String resolve(String groupId) {
        return null;
    }
}
