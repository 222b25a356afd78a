/*
 * AdContextBase subtype for the feed slot; it adds no members.
 */
package unnamed;

public class TouTiaoFeedAdSlot extends AdContextBase{
}
