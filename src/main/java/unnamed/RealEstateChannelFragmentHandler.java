/*
 * One-method interface through which code receives its host fragment.
 */
package unnamed;

public interface RealEstateChannelFragmentHandler {
	void handle(RealEstateChannelFragment hostFragment);
}
