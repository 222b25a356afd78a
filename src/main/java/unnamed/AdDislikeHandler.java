/*
 * Builds the dislike dialog content for ad cards and turns the reason the user picked into an
 * AdDislikeResult. buildOptions returns three options and also fills dislikeLabels from string
 * resources. buildFeedbackResult later looks the chosen reason up in that same map to find its
 * numeric code. Options must therefore be built before a result is created, or every result
 * carries only code 1. createCardData wraps the card so buildOptions can read its source, and a
 * confirmed dislike is passed to the reporter held by SplashAdState.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

@NBSInstrumented
public class AdDislikeHandler extends BaseDislikeHandler {

    /**
     * Maps reason codes 1 to 6 to their display labels. buildOptions fills it and
     * buildFeedbackResult searches it by label text. Key 6 is written only when the card has a
     * source.
     */
    private final SparseArray<String> dislikeLabels = new SparseArray<>();

    @Override
    protected BaseDislikeResult createResult(Context context, DislikeCardData cardData, String reason) {
        return buildFeedbackResult(context, cardData, reason);
    }

    @Override
    protected boolean isMultiSelect() {
        return true;
    }

    @Override
    protected List<DislikeOption> buildOptions(DislikeCardData data) {
        // A null or empty source leaves out the source-blocking entry, so the checkbox list then
        // holds three labels instead of four.
        String source = data.source;
        dislikeLabels.put(1, ResourceUtils.getStringById(R.string.ad_dislike));
        dislikeLabels.put(2, ResourceUtils.getStringById(R.string.ad_dislike_frequency));
        dislikeLabels.put(3, ResourceUtils.getStringById(R.string.ad_dislike_poor_quality));
        dislikeLabels.put(4, ResourceUtils.getStringById(R.string.ad_dislike_seen));
        dislikeLabels.put(5, ResourceUtils.getStringById(R.string.ad_dislike_irrelevance));

        List<String> checkboxLabels = new ArrayList<>();
        if (!TextUtils.isEmpty(source)) {
            String shieldSource = ResourceUtils.getStringById(R.string.ad_forbid_src) + source;
            dislikeLabels.put(6, shieldSource);
            checkboxLabels.add(shieldSource);
        }
        checkboxLabels.add(ResourceUtils.getStringById(R.string.ad_dislike_frequency));
        checkboxLabels.add(ResourceUtils.getStringById(R.string.ad_dislike_seen));
        checkboxLabels.add(ResourceUtils.getStringById(R.string.ad_dislike_irrelevance));

        List<DislikeOption> options = new ArrayList<>(3);
        options.add(new DislikeOption(R.drawable.badfeedback_not_interest, dislikeLabels.get(1),
                java.util.Collections.singletonList("减少此类内容"), false));
        // The poor-quality label is passed both as this option's only choice and as an extra
        // trailing argument. The third option is the only one flagged true, and it offers the
        // checkbox labels.
        options.add(new DislikeOption(R.drawable.badfeedback_bad_content, "反馈垃圾广告",
                java.util.Collections.singletonList(ResourceUtils.getStringById(R.string.ad_dislike_poor_quality)), false,
                ResourceUtils.getStringById(R.string.ad_dislike_poor_quality)));
        options.add(new DislikeOption(R.drawable.badfeedback_shield, "屏蔽", checkboxLabels, true));
        return options;
    }

    @Override
    protected DislikeCardData createCardData(Card card) {
        // Casts without checking, so a card of any other type throws ClassCastException.
        return new AdCardModel((AdvertisementCard) card);
    }

    @Override
    protected void onDislikeConfirmed(Context context, DislikeCardData data) {
        // When no reporter is registered, the confirmation is dropped.
        AdActionHandler adActionHandler = SplashAdState.getInstance().getAdReporter();
        if (adActionHandler != null) {
            adActionHandler.handle(context);
        }
    }

    protected AdDislikeResult buildFeedbackResult(Context context, DislikeCardData data, String dialogOnlyDisLikethis) {
        // op codes: always 1, plus the key of the selected reason label
        Collection<Integer> ops1 = new ArrayList<>();
        ops1.add(1);
        Collection<String> reasonsList = new ArrayList<>();
        // At most one reason string is ever collected. Example: if the user picked the seen-before
        // label, stored under key 4, the result holds a JSON array with that label and reasons
        // "[1, 4]". With an empty reason they are "[]" and "[1]".
        if (!TextUtils.isEmpty(dialogOnlyDisLikethis)) {
            reasonsList.add(dialogOnlyDisLikethis);
            // Labels are compared by content; a reason with no stored label adds no code.
            int index = indexOfLabel(dialogOnlyDisLikethis);
            if (index >= 0) {
                ops1.add(dislikeLabels.keyAt(index));
            }
        }
        String reasons;
        if (!reasonsList.isEmpty()) {
            JSONArray json = new JSONArray();
            for (String reason : reasonsList) {
                json.put(reason);
            }
            reasons = json instanceof JSONArray ? NBSJSONArrayInstrumentation.toString(json) : json.toString();
        } else {
            reasons = "[]";
        }

        AdDislikeResult result = new AdDislikeResult();
        result.setDislikeEnabled(true);
        result.setReasonJson(reasons);
        // The code list is stored through Collection.toString, giving text such as "[1, 2]" rather
        // than JSON.
        result.setReasons(ops1.toString());
        return result;
    }

    private int indexOfLabel(String label) {
        // Scans in index order, which for a SparseArray is ascending key order, and returns the
        // first match. Returns -1 when no label equals the text.
        for (int i = 0; i < dislikeLabels.size(); i++) {
            if (label.equals(dislikeLabels.valueAt(i))) {
                return i;
            }
        }
        return -1;
    }

    static class AdCardModel extends DislikeCardData {
        AdCardModel(AdvertisementCard adCard) {
            super(adCard);
            // Copies the ad's source into the field that buildOptions reads.
            this.source = adCard.getSource();
        }
    }
}
