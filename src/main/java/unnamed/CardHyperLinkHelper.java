/*
 * Builds a card subtitle by appending the card's hyperlink texts to its title with " | "
 * delimiters between them. Each link and each delimiter is colored with spans, and a character
 * offset can be mapped back to the link under it. joinHyperLinks produces the joined text;
 * buildHighlightedTitle and findHyperLinkAt both depend on its spacing, so a change to the
 * delimiter width must be mirrored in findHyperLinkAt's offset arithmetic. A tap on a link goes
 * through onHyperLinkClick, which dispatches the link's template and reports a user action.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.wellatro.ad.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.HyperLink;
import com.wellatro.news.ui.newslist.data.template.SingleTemplate;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.List;

/**
 * Joint pieces of LinkString to one string, joined by a delimiter
 */
public class CardHyperLinkHelper {
    public static String joinHyperLinks(boolean isWrap, List<HyperLink> hyperLinks) {
        // With no links the result is a single space, not an empty string.
        String res = " ";
        if (hyperLinks != null && hyperLinks.size() != 0) {
            StringBuilder builder = new StringBuilder(hyperLinks.get(0).text);
            // Example: texts "A", "B", "\nC" with isWrap false give "A | B\nC"; with isWrap true
            // the delimiter widens to two spaces on each side, giving "A  |  B\nC".
            for (int i = 1; i < hyperLinks.size(); i++) {

                // If the text starts with a "\n" char then do not add delimiter character
                String tempText = hyperLinks.get(i).text;
                if (tempText != null && !tempText.startsWith("\n")) {
                    if (isWrap) {
                        builder.append(" ");
                    }
                    builder.append(" ").append("|").append(" ");
                    if (isWrap) {
                        builder.append(" ");
                    }
                }

                builder.append(hyperLinks.get(i).text);
            }
            res = builder.toString();
        }
        return res;
    }

    /**
     * Build a highlighted sub_title.
     *
     * @param card          the need style card.
     * @param hlColor       the highlighted color.
     * @param isLastNewline whether a new line is inserted before the last two characters of the links.
     */
    public static SpannableStringBuilder buildHighlightedTitle(Card card, @ColorInt int hlColor, boolean isLastNewline) {
        SpannableStringBuilder builder;
        int start;
        // Returns null, not an empty builder, when there is no card or no title.
        if (card == null || card.title == null) {
            return null;
        }

        final List<HyperLink> hyperLinks = card.getHyperLinks();
        if (hyperLinks == null || hyperLinks.size() == 0) {
            builder = new SpannableStringBuilder(card.title);
        } else {
            final boolean isSpecialTopic = "manual_special_topic".equalsIgnoreCase(card.cType);
            String hyperLinkString = joinHyperLinks(isSpecialTopic, hyperLinks);

            if (isLastNewline) {
                // Moves the last two characters onto a new line. Example: "A | BC" becomes "A |
                // \nBC".
                int length = hyperLinkString.length();
                hyperLinkString = hyperLinkString.substring(0, length - 2) + "\n" + hyperLinkString.substring(length - 2);
            }

            String joinedString = card.title + hyperLinkString;
            // Link positions are found within hyperLinkString and shifted by the title length to
            // index into joinedString.
            start = card.title.length();

            builder = new SpannableStringBuilder(joinedString);

            for (int i = 0; i < hyperLinks.size(); i++) {
                HyperLink hyperLink = hyperLinks.get(i);
                String tempText = hyperLink.text;
                // indexOf finds the first occurrence, so a link text that also appears earlier in
                // the joined links is colored at that earlier position.
                int indexOf = hyperLinkString.indexOf(tempText);

                int length = tempText.length();
                int tempStart = indexOf + length;

                // When the last link is longer than two characters, the inserted newline falls
                // inside its text. Its span is therefore recomputed from the end, covering length
                // + 1 characters up to the end of the string.
                if (isLastNewline && i == hyperLinks.size() - 1 && length > 2) {
                    indexOf = hyperLinkString.length() - length - 1;
                    tempStart = hyperLinkString.length();
                }

                // Each link's color comes from its own color value, with content_text_hl passed as
                // the default.
                int color = DrawableTintUtil.getColorOrDefault(hyperLink.color, R.color.content_text_hl);
                builder.setSpan(new ForegroundColorSpan(color), indexOf + start, tempStart + start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // Scans only the text after the title, so a "|" in the title stays unstyled. Every "|"
            // after it, including one inside a link text, gets hlColor and 0.9 size.
            for (int i = start; i < joinedString.length(); i++) {
                String delimiter = "|";
                if (delimiter.equalsIgnoreCase(joinedString.substring(i, i + 1))) {
                    ForegroundColorSpan span = new ForegroundColorSpan(hlColor);
                    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.9f);// 0.9f of the original text size
                    builder.setSpan(span, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(sizeSpan, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

    /**
     * Find HyperLink by target, if has nothing return null;
     *
     * @param target        The String index.
     * @param isLastNewline Last need a new line for the title String.
     * @return the HyperLink at the index, or null.
     */
    public static HyperLink findHyperLinkAt(final int target, final Card card, final boolean isLastNewline) {
        HyperLink hyperLink = null;
        int start = 0;
        if (target < 0 ||
                card == null ||
                card.title == null ||
                card.getHyperLinks() == null) {
            return hyperLink;
        }

        // Must match joinHyperLinks: in this mode each delimiter has one extra space on each side.
        final boolean isSpecialTopic = "manual_special_topic".equalsIgnoreCase(card.cType);

        // Offset relative to the end of the title; a negative offset, inside the title, yields
        // null.
        int _target = target - card.title.length();
        if (_target < 0) {
            return hyperLink;
        }

        final List<HyperLink> hyperLinks = card.getHyperLinks();
        if (hyperLinks.size() == 0) {
            return hyperLink;
        }

        // Walks the links with start as the running offset and widens each link's range by its
        // share of the neighbouring delimiters. The first range containing the offset wins; ranges
        // share their end points, so an offset on a boundary goes to the earlier link.
        for (int i = 0; i < hyperLinks.size(); i++) {
            hyperLink = hyperLinks.get(i);

            final boolean isNoDelimiterAtFront = !(i != 0 && !hyperLink.text.startsWith("\n"));
            final boolean isNoDelimiterAtBack = !(i < hyperLinks.size() - 1 && !hyperLinks.get(i + 1).text.startsWith("\n"));

            int end = start + hyperLink.text.length();

            if (isNoDelimiterAtBack) {
                // No delimiter follows this link
            } else {
                // A following delimiter contributes its leading space and "|", plus the extra
                // wrap-mode space.
                end += (isSpecialTopic ? 1 : 0) + 1 + 1;
            }

            if (isNoDelimiterAtFront) {
                // No delimiter precedes this link
            } else {
                // A preceding delimiter contributes its trailing space, plus the extra wrap-mode
                // space, so each delimiter's characters are split between the two links it
                // separates. Example: for "A | B", A covers offsets 0 to 3 and B covers 3 to 5,
                // counted from the title end.
                end += (isSpecialTopic ? 1 : 0) + 1;
            }

            if (start <= _target && _target <= end) {
                break;
            } else {
                hyperLink = null;
            }

            start = end;
        }

        return hyperLink;
    }

    public static void onHyperLinkClick(Context context, Card card, HyperLink hyperLink, String eventType, RefreshData refreshData) {
        // Returns quietly without a context or refresh data. Otherwise it opens the link through
        // its template, then sends a user action with fixed action, page and card codes, the card
        // id and the link's action, params and text.
        if (context == null || refreshData == null) {
            return;
        }
        new CardActionDispatcher2<>(null, context, eventType, refreshData)
                .dispatchTemplate(SingleTemplate.fromHyperLink(hyperLink));
        new UserActionReporter.ActionBuilder(2502)
                .setPage(17)
                .setCard(1066)
                .addContextString("docid", card.id)
                .addContextString("action", hyperLink.action)
                .addContextString("actionParams", hyperLink.actionParams)
                .addContextString("text", hyperLink.text)
                .setDocId(card.id)
                .send();
    }
}
