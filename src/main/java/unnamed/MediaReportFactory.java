package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Builds the report element of a media page opened from a list: the card it was opened from
 * (none when null). The list's data says nothing more the reports use.
 */
public class MediaReportFactory {

    public static MediaReportElement create(Card card, RefreshData refreshData) {
        return MediaReportElement.newInstance().fromAudioCard(card);
    }
}
