/*
 * Saves and loads drafts across three greenDAO tables linked by a single timestamp. The main row
 * holds the type, the content and the marshalled location, the emoji table holds one row per
 * range, and the picture-text table holds one marshalled TuWenDraftItem per item together with its
 * position. saveDraft writes everything under the current time. loadDraft reads the newest main
 * row of a type, collects the rows that share its timestamp, and can delete them all. Every path
 * that fetches the DAOs ends in release, so each call reopens the database through
 * UnpublishDaoHolder.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;
import com.wellatro.news.ui.publishjoke.dao.Unpublish;
import com.wellatro.news.ui.publishjoke.dao.UnpublishDao;
import com.wellatro.news.ui.publishjoke.dao.UnpublishEmoji;
import com.wellatro.news.ui.publishjoke.dao.UnpublishEmojiDao;
import com.wellatro.news.ui.publishjoke.dao.UnpublishTuWen;
import com.wellatro.news.ui.publishjoke.dao.UnpublishTuWenDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Storage for draft data before publish.
 */
public class UnpublishStore {
    private static void release() {
        UnpublishDaoHolder.close();
    }

    public static boolean saveDraft(UnpublishDraft draft) {
        boolean result = false;
        UnpublishDaoWrapper unPublishDao = UnpublishDaoHolder.getUnpublishDao();
        UnpublishDaoWrapper emojiPublishDao = UnpublishDaoHolder.getEmojiDao();
        UnpublishDaoWrapper tuwenPublishDao = UnpublishDaoHolder.getTuWenDao();
        // If any DAO is missing nothing is written and false is returned.
        if (unPublishDao != null && emojiPublishDao != null && tuwenPublishDao != null) {
            // This value is the main row's key, which loadDraft's deleteByKey relies on, and it
            // links the emoji and picture-text rows to that row. Two saves in the same millisecond
            // share it, and insertOrReplace then overwrites the first main row.
            long timestamp = System.currentTimeMillis();
            byte[] parcels = null;
            // The location is stored only when it has a non-empty id. Otherwise the column is null
            // and the draft loads with a null location.
            if (draft.location != null && !TextUtils.isEmpty(draft.location.getId())) {
                parcels = ParcelUtil.marshall(draft.location);
            }
            unPublishDao.insertOrReplace(new Unpublish(timestamp, draft.type, draft.content, parcels, null));
            for (UnpublishDraft.EmojiRange range : draft.emojiRanges) {
                emojiPublishDao.insert(new UnpublishEmoji(timestamp, range.start, range.end));
            }
            if (draft.tuWenList != null) {
                // index counts 0, 1, 2 and so on in list order. loadDraft sorts picture-text rows
                // by their order property in ascending order.
                int index = 0;
                for (TuWenPublishData tuWen : draft.tuWenList) {
                    byte[] data = ParcelUtil.marshall(new UnpublishDraft.TuWenDraftItem(tuWen));
                    tuwenPublishDao.insert(new UnpublishTuWen(timestamp, index, data, null));
                    index++;
                }
            }
            result = true;
            release();
        } else {
            release();
        }

        return result;
    }

    public static UnpublishDraft loadDraft(String type, boolean consume) {
        UnpublishDraft result = null;
        // A null or empty type returns null before the database is opened.
        if (TextUtils.isEmpty(type)) {
            return result;
        }

        UnpublishDaoWrapper unPublishDao = UnpublishDaoHolder.getUnpublishDao();
        UnpublishDaoWrapper emojiPublishDao = UnpublishDaoHolder.getEmojiDao();
        UnpublishDaoWrapper tuwenPublishDao = UnpublishDaoHolder.getTuWenDao();
        if (unPublishDao != null && emojiPublishDao != null && tuwenPublishDao != null) {
            // Sorting by updateTs newest first means only the latest draft of this type is used,
            // and older drafts of the same type stay stored.
            List<Unpublish> list = unPublishDao.queryBuilder().where(UnpublishDao.Properties.type.eq(type),
                    new WhereCondition[0]).orderDesc(UnpublishDao.Properties.updateTs).list();
            if (list != null && list.size() != 0) {
                Unpublish unpublish = list.get(0);
                result = new UnpublishDraft();
                // This row's timestamp selects the emoji and picture-text rows saved with it.
                long timestamp = unpublish.getUpdate_ts();
                result.content = unpublish.getContent_string();
                result.type = unpublish.getType();
                byte[] parcel = unpublish.getLocation();

                if (parcel != null && parcel.length != 0) {
                    result.location = ParcelUtil.unmarshall(parcel, LocationInfo.CREATOR);
                } else {
                    result.location = null;
                }

                Collection<UnpublishEmoji> emojis = emojiPublishDao.queryBuilder()
                        .where(UnpublishEmojiDao.Properties.updateTs.eq(timestamp), new WhereCondition[0])
                        .list();
                if (emojis != null && emojis.size() != 0) {
                    for (UnpublishEmoji emoji : emojis) {
                        result.emojiRanges.add(new UnpublishDraft.EmojiRange(emoji.getPos_start(),
                                emoji.getPos_end()));
                    }
                }

                Collection<UnpublishTuWen> tuWens = tuwenPublishDao.queryBuilder()
                        .where(UnpublishTuWenDao.Properties.updateTs.eq(timestamp), new WhereCondition[0])
                        .orderAsc(UnpublishTuWenDao.Properties.order)
                        .list();
                if (tuWens != null && tuWens.size() != 0) {
                    result.tuWenList = new ArrayList<>();
                    for (UnpublishTuWen tuWen : tuWens) {
                        TuWenPublishData dst = null;
                        UnpublishDraft.TuWenDraftItem tuWenDraftItem = ParcelUtil.unmarshall(tuWen.getData(),
                                UnpublishDraft.TuWenDraftItem.CREATOR);
                        // An item whose bytes unmarshall to null is skipped instead of failing the
                        // whole load.
                        if (tuWenDraftItem != null) {
                            dst = tuWenDraftItem.toPublishData();
                        }
                        if (dst != null) {
                            result.tuWenList.add(dst);
                        }
                    }
                }

                // With consume set, the main row is deleted by its key and the linked rows by
                // timestamp. Entities already cached in the session stay attached until release
                // closes the database.
                if (consume) {
                    unPublishDao.deleteByKey(timestamp);
                    emojiPublishDao.queryBuilder().where(UnpublishEmojiDao.Properties.updateTs.eq(timestamp), new
                            WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                    tuwenPublishDao.queryBuilder().where(UnpublishTuWenDao.Properties.updateTs.eq(timestamp), new
                            WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                }
                release();
            } else {
                release();
            }
        } else {
            release();
        }

        return result;
    }
}
