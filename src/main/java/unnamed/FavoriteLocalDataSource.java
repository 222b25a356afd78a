/*
 * Reads and writes one user's favorites, tags and favorite-tag links in the database session that
 * FavoriteDbManager hands out, mapping between the DAO rows and the content Favorite and Tag
 * objects. Each method fetches the session first and returns early when it is null. Tag writes
 * (saveTag, clearTags, deleteTag) notify the listener list after writing. updateTags reuses
 * saveTag and addFavoriteTag, so one update can fire several notifications. Bulk deletes run as
 * query deletes and are followed, in most methods, by a session clear so that cached entities are
 * dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.favorite.data.dao.FavoriteDao;
import com.wellatro.news.favorite.data.dao.FavoriteTag;
import com.wellatro.news.favorite.data.dao.FavoriteTagDao;
import com.wellatro.news.favorite.data.dao.TagDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * One user's favorites and tags kept in favorites.db (through {@link FavoriteDbManager}): the
 * favorites, the tags, and which favorite is filed under which tag. Calls run at once on the
 * caller's thread; callbacks get 0, or -1 when the database could not be opened. Tag listeners
 * hear of every change to the tags.
 */
public class FavoriteLocalDataSource {

    /**
     * Queries by user are scoped to this id; lookups and deletes keyed by favorite id or tag id
     * are not.
     */
    private final long userId;
    /**
     * Listeners are only ever added, so each one stays for the life of this object.
     */
    private final List<FavoriteRepository.TagListener> listeners = new ArrayList<>();

    public FavoriteLocalDataSource(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    /** The listener hears the stored tags at once, then each change. */
    public void addListener(FavoriteRepository.TagListener listener) {
        listeners.add(listener);
        // The first load runs synchronously inside addListener; with no database the listener gets
        // an empty list.
        listener.onTagsLoaded(loadTags());
    }

    private void notifyTagsChanged() {
        for (FavoriteRepository.TagListener listener : listeners) {
            listener.onTagsChanged();
        }
    }

    private List<Tag> loadTags() {
        List<Tag> tags = new ArrayList<>();
        // A null session gives an empty list, the same as a user with no tags.
        FavoriteDaoSession session = FavoriteDbManager.getSession();
        if (session == null) {
            return tags;
        }
        for (com.wellatro.news.favorite.data.dao.Tag row : session.getTagDao().queryBuilder()
                .where(TagDao.Properties.UserId.eq(userId)).list()) {
            Tag tag = new Tag();
            tag.mID = row.getId();
            tag.mUserId = row.getUserId();
            tag.mTitle = row.getTitle();
            tags.add(tag);
        }
        return tags;
    }

    /**
     * The user's favorites, newest first; a keyword keeps those whose title holds it.
     */
    public void queryFavorites(int offset, int limit, String keyword,
                               FavoriteRepository.FavoritesCallback callback) {
        FavoriteDaoSession session = FavoriteDbManager.getSession();
        if (session == null) {
            callback.onFavorites(-1, null);
            return;
        }
        QueryBuilder<com.wellatro.news.favorite.data.dao.Favorite> query = session.getFavoriteDao()
                .queryBuilder()
                .where(FavoriteDao.Properties.UserId.eq(userId));
        // A null or empty keyword adds no title filter; a % or _ inside the keyword acts as a LIKE
        // wildcard.
        if (!TextUtils.isEmpty(keyword)) {
            query.where(FavoriteDao.Properties.Title.like("%" + keyword + "%"));
        }
        List<Favorite> favorites = new ArrayList<>();
        for (com.wellatro.news.favorite.data.dao.Favorite row : query
                .orderDesc(FavoriteDao.Properties.Date).offset(offset).limit(limit).list()) {
            // Only id, user, title, url and date are copied from the row; the other Favorite
            // fields keep their defaults.
            Favorite favorite = new Favorite();
            favorite.mFavoriteId = row.getFavoriteId();
            favorite.mUserId = row.getUserId();
            favorite.mTitle = row.getTitle();
            favorite.mUrl = row.getUrl();
            favorite.mDate = row.getDate();
            favorites.add(favorite);
        }
        callback.onFavorites(0, favorites);
    }

    /** Stores the favorites, replacing the stored copies of the same favorite ids. */
    public void saveFavorites(List<Favorite> favorites, FavoriteRepository.FavoritesDiffCallback callback) {
        FavoriteDaoSession session = FavoriteDbManager.getSession();
        if (session == null) {
            // On failure, the favorites passed in come back in the third slot.
            callback.onFavoritesChanged(-1, null, favorites);
            return;
        }
        FavoriteDao dao = session.getFavoriteDao();
        for (Favorite favorite : favorites) {
            // unique() expects at most one stored row per favorite id; reusing the found row's key
            // makes insertOrReplace overwrite it instead of adding a second row.
            com.wellatro.news.favorite.data.dao.Favorite row = dao.queryBuilder()
                    .where(FavoriteDao.Properties.FavoriteId.eq(favorite.mFavoriteId)).unique();
            // A null key lets the database assign a new one for a favorite not yet stored.
            Long id = row != null ? row.getId() : null;
            dao.insertOrReplace(new com.wellatro.news.favorite.data.dao.Favorite(id,
                    favorite.mFavoriteId, userId, favorite.mTitle, favorite.mUrl, favorite.mDate));
        }
        // Success reports the saved favorites in the third slot and no deleted list.
        callback.onFavoritesChanged(0, null, favorites);
    }

    /** Removes the favorites and their tag links; the callback gets them as deleted. */
    public void deleteFavorites(List<Favorite> favorites, FavoriteRepository.FavoritesDiffCallback callback) {
        FavoriteDaoSession session = FavoriteDbManager.getSession();
        if (session == null) {
            callback.onFavoritesChanged(-1, null, favorites);
            return;
        }
        for (Favorite favorite : favorites) {
            // Deletes by favorite id with no user filter, then deletes the tag links of that
            // favorite.
            session.getFavoriteDao().queryBuilder()
                    .where(FavoriteDao.Properties.FavoriteId.eq(favorite.mFavoriteId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            session.getFavoriteTagDao().queryBuilder()
                    .where(FavoriteTagDao.Properties.FavoriteId.eq(favorite.mFavoriteId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        // Query deletes bypass greenDAO's entity cache, so clear() drops cached entities that a
        // lookup by key would otherwise still return.
        session.clear();
        // The passed list is reported as deleted even when no row matched.
        callback.onFavoritesChanged(0, favorites, null);
    }

    public void saveTag(Tag tag) {
        FavoriteDaoSession session = FavoriteDbManager.getSession();
        if (session == null) {
            return;
        }
        // Inserts or replaces by the tag's id, using the tag's own user id rather than this
        // source's.
        session.getTagDao().insertOrReplace(
                new com.wellatro.news.favorite.data.dao.Tag(tag.mID, tag.mUserId, tag.mTitle));
        notifyTagsChanged();
    }

    /** Drops the user's tags and the links to them. */
    public void clearTags() {
        FavoriteDaoSession session = FavoriteDbManager.getSession();
        if (session == null) {
            return;
        }
        // Links are removed tag by tag before the tags themselves, because loadTags needs the tag
        // rows to find their ids.
        for (Tag tag : loadTags()) {
            deleteLinks(session, tag.mID);
        }
        session.getTagDao().queryBuilder().where(TagDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // Drops cached entities left behind by the bulk delete.
        session.clear();
        notifyTagsChanged();
    }

    public void deleteTag(long tagID) {
        FavoriteDaoSession session = FavoriteDbManager.getSession();
        if (session == null) {
            return;
        }
        // The tag row is removed by primary key, then every link to it.
        session.getTagDao().deleteByKey(tagID);
        deleteLinks(session, tagID);
        notifyTagsChanged();
    }

    private static void deleteLinks(FavoriteDaoSession session, long tagID) {
        session.getFavoriteTagDao().queryBuilder().where(FavoriteTagDao.Properties.TagId.eq(tagID))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /** Files the favorite under the tag, once. */
    public void addFavoriteTag(String favoriteId, Tag tag) {
        FavoriteDaoSession session = FavoriteDbManager.getSession();
        if (session == null) {
            return;
        }
        FavoriteTagDao dao = session.getFavoriteTagDao();
        // Counting first keeps one link per favorite and tag pair; a second call for the same pair
        // does nothing.
        long count = dao.queryBuilder()
                .where(FavoriteTagDao.Properties.FavoriteId.eq(favoriteId),
                        FavoriteTagDao.Properties.TagId.eq(tag.mID))
                .count();
        if (count == 0) {
            // A null key lets the database assign the link's id.
            dao.insert(new FavoriteTag(null, favoriteId, tag.mID));
        }
    }

    public void addToTag(List<Favorite> favorites, Tag tag, FavoriteRepository.TagsCallback callback) {
        // Each favorite is linked in turn with no tag notification; the callback, when one is
        // given, gets 0 and no tag list.
        for (Favorite favorite : favorites) {
            addFavoriteTag(favorite.mFavoriteId, tag);
        }
        if (callback != null) {
            callback.onTags(0, null);
        }
    }

    /**
     * Files the favorite under exactly the tags of oldTags (the list the user ended with; new ones
     * carry the server's ids by now), storing the new tags; tags lists the ones it was under.
     */
    public void updateTags(Favorite favorite, List<Tag> oldTags, List<Tag> tags,
                           FavoriteRepository.TagsCallback callback) {
        FavoriteDaoSession session = FavoriteDbManager.getSession();
        if (session == null) {
            callback.onTags(-1, null);
            return;
        }
        // Every link of the favorite is dropped first and then rebuilt from oldTags, so a tag
        // missing from oldTags loses the favorite.
        session.getFavoriteTagDao().queryBuilder()
                .where(FavoriteTagDao.Properties.FavoriteId.eq(favorite.mFavoriteId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // Drops cached entities left behind by the bulk delete.
        session.clear();
        for (Tag tag : oldTags) {
            // Only tags flagged new are stored, each firing a tag-change notification; existing
            // tags are just linked.
            if (tag.mIsNew) {
                saveTag(tag);
            }
            addFavoriteTag(favorite.mFavoriteId, tag);
        }
        // Success passes no tag list.
        callback.onTags(0, null);
    }
}
