/*
 * A request type for the channel list that adds nothing to CardRequest2.
 */
package unnamed;

public class ThemeChannelRequest extends CardRequest2 {
}
