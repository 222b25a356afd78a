package unnamed;

public class ClickThrottle2 {

    private long lastTime;

    public boolean isRapidRepeat() {
        boolean flag = lastTime != 0L && System.currentTimeMillis() - lastTime <= 2500L;
        lastTime = System.currentTimeMillis();
        return flag;
    }

}
