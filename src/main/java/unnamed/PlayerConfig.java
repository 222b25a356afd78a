/*
 * Shared player constants: three parallel six-entry speed arrays, where speedValues holds the
 * percent of normal speed for each label (125 pairs with 1.25X), and a factory for the ten
 * sleep-timer choices.
 */
package unnamed;

public class PlayerConfig {
    public static final int[] speedValues = {50, 75, 100, 125, 150, 200};
    public static final String[] speedLabels = {"0.5X", "0.75X", "1X", "1.25X", "1.5X", "2X"};
    public static final String[] speedLabelsLowercase = {"0.5x", "0.75x", "1x", "1.25x", "1.5x", "2x"};

    /**
     * Builds a new array on each call; fixed options take seconds, e.g. 600 for the 10-minute
     * entry.
     */
    public static TimerOption[] createTimerOptions() {
        TimerOption[] timerOptions = new TimerOption[10];
        timerOptions[0] = new NoTimerOption("不开启");
        timerOptions[1] = new CountTimerOption(1, "听完当前音频");
        timerOptions[2] = new CountTimerOption(2, "播完2条音频");
        timerOptions[3] = new CountTimerOption(3, "播完3条音频");
        timerOptions[4] = new FixedTimerOption(600, "10分钟");
        timerOptions[5] = new FixedTimerOption(1200, "20分钟");
        timerOptions[6] = new FixedTimerOption(1800, "30分钟");
        timerOptions[7] = new FixedTimerOption(3600, "60分钟");
        timerOptions[8] = new FixedTimerOption(5400, "90分钟");
        timerOptions[9] = new CustomTimerOption("自定义");
        return timerOptions;
    }
}
