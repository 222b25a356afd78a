/*
 * Single-method callback that receives the KeywordChannelFragment2 a keyword event concerns.
 */
package unnamed;

public interface OnKeywordEventListener {
    public void onKeywordEvent(KeywordChannelFragment2 fragment);
}
