/*
 * Receives a view's over-scroll values and, separately, a velocity.
 */
package unnamed;

public interface OverScrollListener<T> {
    void onOverScrolled(T view, int scrollX,boolean clampedX,int maxScrollX,int deltaX,int deltaY);
    void velocity(int velocity);
}
