package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.data.YoGalleryCard;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;

import org.json.JSONObject;

import wellatro.data.rawlog.online.nano.OnlineEntity;

/**
 * The keys and entities of the exposure logs. An item (a card, a channel, an item of a list card)
 * is keyed by its id, an item inside a parent card by both ids, so each is reported once per page.
 * Its entity names it by id (kind 1 for a document, 2 for a channel) with its content type,
 * impression id and video type; the positions the callers pass are carried by the log's page
 * range, not by the entity.
 */
public abstract class BaseExposeReporter {

    private static final int DOC_ID_DOCUMENT = 1;
    private static final int DOC_ID_CHANNEL = 2;

    /** The key an item is reported under: its id, or "channel_" and the channel's id. */
    public static String getExposeKey(Object item) {
        if (item instanceof CardWrapper) {
            return getExposeKey(((CardWrapper) item).data);
        } else if (item instanceof Card) {
            Card card = (Card) item;
            return TextUtils.isEmpty(card.id) ? card.docid : card.id;
        } else if (item instanceof Channel) {
            Channel channel = (Channel) item;
            return "channel_" + (TextUtils.isEmpty(channel.id) ? channel.fromId : channel.id);
        } else if (item instanceof YoGalleryCard.GalleryItem) {
            return ((YoGalleryCard.GalleryItem) item).id;
        } else if (item instanceof FullContentNaviItem) {
            return ((FullContentNaviItem) item).itemId;
        }
        return String.valueOf(item);
    }

    protected String getKey(Object item) {
        return getExposeKey(item);
    }

    /** An item inside a parent card: "parentKey_itemKey". */
    protected String getKey(Object parent, Object item) {
        return getExposeKey(parent) + "_" + getExposeKey(item);
    }

    protected OnlineEntity buildEntity(Object item, int index) {
        return toEntity(item);
    }

    /** logFrom names the list the item was seen in; the log carries it as the page source. */
    protected OnlineEntity buildEntity(Object item, String logFrom, int index) {
        return toEntity(item);
    }

    protected OnlineEntity buildEntity(Object parent, Object item, int index) {
        return toEntity(item);
    }

    protected OnlineEntity buildEntity(Object parent, Object item, int pageIndex, int itemIndex) {
        return toEntity(item);
    }

    protected OnlineEntity buildEntity(Object parent, Object item, int pageIndex, int itemIndex, int groupIndex) {
        return toEntity(item);
    }

    /** A template card with the action it opens and that action's parameters. */
    protected OnlineEntity buildEntity(BaseTemplate template, String action, JSONObject actionParams, int index) {
        return toEntity(template);
    }

    private static OnlineEntity toEntity(Object item) {
        if (item instanceof CardWrapper) {
            return toEntity(((CardWrapper) item).data);
        }
        OnlineEntity entity = new OnlineEntity();
        entity.id = new OnlineEntity.DocId();
        entity.id.type = item instanceof Channel ? DOC_ID_CHANNEL : DOC_ID_DOCUMENT;
        entity.id.id = getExposeKey(item);
        if (item instanceof Card) {
            Card card = (Card) item;
            entity.ctype = card.cType;
            entity.impId = card.impId;
            entity.videoType = card.videoType;
        } else if (item instanceof Channel) {
            Channel channel = (Channel) item;
            entity.id.id = TextUtils.isEmpty(channel.id) ? channel.fromId : channel.id;
            entity.ctype = "channel";
        }
        return entity;
    }
}
