/*
 * Holds one day of the coin check-in week: a value string, "0" by default, and whether the day is
 * selected. CoinStore builds seven of these from preferences.
 */
package unnamed;

/**
 * 金币签到状态
 *
 */
public class DayCheckInState {
    private String value = "0";
    private boolean selected;

    public DayCheckInState() {
    }

    /**
     * @param isSelected 该天是否已签到
     */
    public DayCheckInState(String value, boolean isSelected) {
        this.value = value;
        this.selected = isSelected;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
