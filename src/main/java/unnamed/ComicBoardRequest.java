/*
 * Request type for comic board loads; it adds nothing to CardRequest2.
 */
package unnamed;

public class ComicBoardRequest extends CardRequest2 {
}
