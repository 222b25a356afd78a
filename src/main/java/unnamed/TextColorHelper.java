/*
 * Static text helpers for cards that choose a title color from read state and night mode and
 * format read counts. Colors are resolved from resources on every call, with night mode read from
 * NightModeManager at that moment.
 */
package unnamed;

import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.view.View;

import com.wellatro.customwidgets.textview.ExpandableTextView;
import com.wellatro.news.R;

/**
 * 文本颜色和格式化工具类
 * 
 * <p>封装卡片中文本颜色切换、阅读量格式化等通用逻辑。</p>
 */
public final class TextColorHelper {

    /**
     * 设置文本颜色（根据已读/未读和日夜间模式切换）
     *
     * @param textView 目标文本控件
     * @param isRead 是否已读
     */
    public static void applyTextColor(ExpandableTextView textView, boolean isRead) {
        // Four outcomes, a day and a night color for each of read and unread.
        boolean isNightMode = NightModeManager.getInstance().isNightMode();
        if (isRead) {
            if (isNightMode) {
                textView.setTextColor(getColorCompat(textView, R.color.content_text_readed_nt));
            } else {
                textView.setTextColor(getColorCompat(textView, R.color.content_text_readed));
            }
        } else {
            if (isNightMode) {
                textView.setTextColor(getColorCompat(textView, com.wellatro.ad.R.color.title_text_nt));
            } else {
                textView.setTextColor(getColorCompat(textView, com.wellatro.ad.R.color.title_text));
            }
        }
    }

    /**
     * 格式化阅读量数字展示
     * <p>超过万以万为单位显示（保留1位小数）
     *
     * @param count 阅读数
     * @return 格式化后的阅读量文本
     */
    public static String formatReadCount(int count) {
        if (count > 0) {
            // Strictly above 10000; for example 12345 gives "1.2万", while 10000 itself prints as
            // "10000".
            if (count > 10 * 1000) {
                float fCount = count / 1.0f / 10000;
                return String.format("%.1f万", fCount);
            }
            return String.valueOf(count);
        }
        // Zero and negative counts give an empty string.
        return "";
    }

    @ColorInt
    private static int getColorCompat(View view, @ColorRes int colorRes) {
        return view.getResources().getColor(colorRes);
    }
}
