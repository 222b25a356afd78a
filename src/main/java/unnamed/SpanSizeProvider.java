/*
 * Reports how many grid spans the item at an adapter position takes.
 */
package unnamed;

public interface SpanSizeProvider {
    int getSpanSize(int position);
}
