/*
 * Single-method callback that receives the KeywordChannelFragment2 a keyword load concerns.
 */
package unnamed;

public interface OnKeywordLoadListener {
    public void onKeywordLoad(KeywordChannelFragment2 fragment);
}
