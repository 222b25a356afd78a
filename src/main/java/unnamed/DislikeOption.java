package unnamed;

import java.util.List;

/**
 * One choice of a dislike dialog: its icon and title, the reasons it offers (several may be
 * ticked when multiSelect), and the reason it sends when it offers no choice of its own.
 */
public class DislikeOption {
    public final int iconRes;
    public final String title;
    public final List<String> reasons;
    public final boolean multiSelect;
    public final String reason;

    public DislikeOption(int iconRes, String title, List<String> reasons, boolean multiSelect) {
        this(iconRes, title, reasons, multiSelect, null);
    }

    public DislikeOption(int iconRes, String title, List<String> reasons, boolean multiSelect, String reason) {
        this.iconRes = iconRes;
        this.title = title;
        this.reasons = reasons;
        this.multiSelect = multiSelect;
        this.reason = reason;
    }
}
