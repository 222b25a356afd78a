/*
 * A lazily created, process-wide singleton that collects error entries for short-video cards. Each
 * addErrorInfo copies a card's title and id plus a message into a new info object and appends it.
 * getErrorInfos returns the list field itself rather than a copy.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.test.TestMiguShortVideoErrorActivity;

import java.util.ArrayList;
import java.util.List;

public class MiguErrorRecorder {
    private static MiguErrorRecorder instance;

    public static MiguErrorRecorder getInstance() {
        if (instance == null) {
            synchronized (MiguErrorRecorder.class) {
                if (instance == null) {
                    instance = new MiguErrorRecorder();
                }
            }
        }
        return instance;
    }

    private List<TestMiguShortVideoErrorActivity.MiguShortVideoErrorInfo> errorInfos = new ArrayList<>(2);

    public List<TestMiguShortVideoErrorActivity.MiguShortVideoErrorInfo> getErrorInfos() {
        return errorInfos;
    }

    public void addErrorInfo(Card card, String miguMsg) {
        // A null card adds nothing, and the message is dropped with it.
        if (card != null) {
            TestMiguShortVideoErrorActivity.MiguShortVideoErrorInfo errorInfo = new TestMiguShortVideoErrorActivity.MiguShortVideoErrorInfo();
            errorInfo.setMiguTitle(card.title);
            errorInfo.setDocId(card.id);
            errorInfo.setMiguMsg(miguMsg);
            errorInfos.add(errorInfo);
        }
    }

}
