/*
 * Returns true when called within 2500 ms of the previous call. The first call is always false,
 * and each call restarts the window.
 */
package unnamed;

public class DoubleBackPressDetector {

    private long lastTime;

    public boolean isRapidRepeat() {
        boolean flag = lastTime != 0L && System.currentTimeMillis() - lastTime <= 2500L;
        lastTime = System.currentTimeMillis();
        return flag;
    }

}
