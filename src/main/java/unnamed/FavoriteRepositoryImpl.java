/*
 * Combines a remote and a local favorites source. Each write that takes a callback goes to the
 * remote source first, and the local source follows only when the remote reports error code 0.
 * Searches and later pages come straight from the remote source. The first page is shown from
 * local storage first and then refreshed from the remote source. One shared instance is kept and
 * is rebuilt when the local source belongs to another user.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class FavoriteRepositoryImpl implements FavoriteRepository {
    /**
     * Shared instance; getInstance replaces it whenever a caller passes a local source with a
     * different user id.
     */
    private static FavoriteRepositoryImpl instance = null;
    private final FavoriteLocalDataSource localSource;
    private final FavoriteRemoteDataSource remoteSource;

    public static FavoriteRepositoryImpl getInstance(FavoriteLocalDataSource localDataSource,
                                                     FavoriteRemoteDataSource remoteDataSource) {
        if (instance == null) {
            instance = new FavoriteRepositoryImpl(localDataSource, remoteDataSource);
        } else {
            // When the user id matches, the existing instance is kept and the passed sources are
            // not used, so a second call for user 5 returns the instance built by the first.
            if (instance.localSource.getUserId() != localDataSource.getUserId()) {
                instance = new FavoriteRepositoryImpl(localDataSource, remoteDataSource);
            }
        }
        return instance;
    }

    private FavoriteRepositoryImpl(@NonNull FavoriteLocalDataSource localDataSource,
                                   @NonNull FavoriteRemoteDataSource remoteDataSource) {
        localSource = localDataSource;
        remoteSource = remoteDataSource;
    }

    @Override
    public void addListener(final TagListener listener) {
        localSource.addListener(listener);
    }

    @Override
    public void updateTags(final Favorite favorite, final List<Tag> oldTags, final List<Tag> tags,
                           final TagsCallback callback) {
        remoteSource.updateTags(favorite, oldTags, tags, new TagsCallback() {
            @Override
            public void onTags(int errorCode, List<Tag> updatedTags) {
                // Tags created on the client (mIsNew) have no remote id yet. Each is matched by
                // title, ignoring case, to a returned tag and takes that tag's id and user id, so
                // a new tag Work gets the id of a returned WORK.
                if (updatedTags != null && !updatedTags.isEmpty()) {
                    for (Tag oldTag : oldTags) {
                        if (!oldTag.mIsNew) {
                            continue;
                        }
                        for (Tag newTag : updatedTags) {
                            if (oldTag.mTitle.equalsIgnoreCase(newTag.mTitle)) {
                                oldTag.mID = newTag.mID;
                                oldTag.mUserId = newTag.mUserId;
                                break;
                            }
                        }
                    }
                }

                // The id copy above runs whenever tags come back, even on failure; only error code
                // 0 lets the local update go ahead.
                if (errorCode == 0) {
                    // oldTags now carries the copied remote ids. The local result data is dropped,
                    // and the caller receives null data on both paths.
                    localSource.updateTags(favorite, oldTags, tags, new TagsCallback() {
                        @Override
                        public void onTags(int errorCode, List<Tag> data) {
                            if (callback != null) {
                                callback.onTags(errorCode, null);
                            }
                        }
                    });
                } else {
                    if (callback != null) {
                        callback.onTags(errorCode, null);
                    }
                }
            }
        });
    }

    @Override
    public void deleteFavorites(final List<Favorite> favorites, final FavoritesDiffCallback callback) {
        remoteSource.deleteFavorites(favorites, new FavoritesDiffCallback() {
            @Override
            public void onFavoritesChanged(int errorCode, List<Favorite> deletedList, List<Favorite> cachedList) {
                // Only the list the remote source confirms as deleted is removed locally; on
                // failure the caller gets the remote cached list and no deleted list.
                if (errorCode == 0) {
                    localSource.deleteFavorites(deletedList, new FavoritesDiffCallback() {
                        @Override
                        public void onFavoritesChanged(int errorCode, List<Favorite> deleted, List<Favorite> data) {
                            // Reports code 0 whatever the local delete returned. This callback is
                            // used without a null check, so callers must pass one.
                            callback.onFavoritesChanged(0, deleted, null);
                        }
                    });
                } else {
                    callback.onFavoritesChanged(errorCode, null, cachedList);
                }
            }
        });
    }

    @Override
    public void assignTags(final List<Favorite> favorites, final List<Tag> tags, final TagsCallback callback) {
        remoteSource.assignTags(favorites, tags, new TagsCallback() {
            @Override
            public void onTags(int errorCode, List<Tag> cachedTags) {
                // A remote failure returns before any local change.
                if (errorCode != 0) {
                    callback.onTags(errorCode, null);
                } else {
                    // A remote tag is saved locally and linked to every favorite only when a new
                    // client tag has exactly the same title, case included; this is how new tags
                    // reach local storage with remote ids.
                    if (cachedTags != null && !cachedTags.isEmpty()) {
                        for (Tag traceTag : cachedTags) {
                            boolean shouldUploadTag = false;
                            for (Tag localTag : tags) {
                                if (localTag.mIsNew && TextUtils.equals(localTag.mTitle, traceTag.mTitle)) {
                                    shouldUploadTag = true;
                                    break;
                                }
                            }

                            if (shouldUploadTag) {
                                localSource.saveTag(traceTag);
                                for (Favorite favorite : favorites) {
                                    localSource.addFavoriteTag(favorite.mFavoriteId, traceTag);
                                }
                            }
                        }
                    }

                    // Existing tags already have ids and are linked directly. For example, tags
                    // Work (new) and Home on two favorites give the remote Work plus Home, each
                    // linked to both favorites.
                    for (Tag tag : tags) {
                        if (tag.mIsNew) {
                            continue;
                        }
                        for (Favorite favorite : favorites) {
                            localSource.addFavoriteTag(favorite.mFavoriteId, tag);
                        }
                    }

                    if (callback != null) {
                        callback.onTags(0, null);
                    }
                }

            }
        });
    }

    @Override
    public void addToTag(final List<Favorite> favorites, final Tag tag, final TagsCallback callback) {
        remoteSource.addToTag(favorites, tag, new TagsCallback() {
            @Override
            public void onTags(int errorCode, List<Tag> data) {
                // On remote success callback is reached through the local source; on failure it
                // gets the error code directly.
                if (errorCode == 0) {
                    localSource.addToTag(favorites, tag, callback);
                } else if (callback != null) {
                    callback.onTags(errorCode, null);
                }
            }
        });
    }

    @Override
    public void queryFavorites(final int offset, final int limit, final String keyword,
                               final FavoritesCallback callback) {
        // A keyword search goes to the remote source, and its result is passed through unchanged.
        if (!TextUtils.isEmpty(keyword)) {
            remoteSource.queryFavorites(offset, limit, keyword, new FavoritesCallback() {
                @Override
                public void onFavorites(int errorCode, List<Favorite> data) {
                    callback.onFavorites(errorCode, data);
                }
            });
        } else if (offset == 0) {
            // First page without a keyword: any local data is delivered at once, then the remote
            // source is asked for the same page.
            localSource.queryFavorites(0, limit, keyword, new FavoritesCallback() {
                @Override
                public void onFavorites(int errorCode, final List<Favorite> localData) {
                    final long userId = GlobalDataCache.getInstance().getAccount().userId;
                    // Captured before the remote call so that its callback knows whether the
                    // caller has already been given data.
                    final boolean isLocalEmpty = localData == null || localData.isEmpty();
                    if (!isLocalEmpty) {
                        callback.onFavorites(errorCode, localData);
                    }
                    remoteSource.queryFavorites(0, limit, keyword, new FavoritesCallback() {
                        @Override
                        public void onFavorites(int errorCode, final List<Favorite> remoteFavorites) {
                            if (errorCode == 0) {
                                // On success the local tags are replaced by those in
                                // remoteSource.tags, each stamped with the current account's user
                                // id.
                                localSource.clearTags();
                                for (Tag t : remoteSource.tags) {
                                    t.mUserId = userId;
                                    localSource.saveTag(t);
                                }

                                // With nothing shown yet, the remote page is saved and then
                                // delivered. With local data shown, it is saved and delivered only
                                // when ListUtils.isEqual reports a difference, so an equal page
                                // brings no second callback.
                                if (isLocalEmpty) {
                                    localSource.saveFavorites(remoteFavorites, new FavoritesDiffCallback() {
                                        @Override
                                        public void onFavoritesChanged(int errorCode, List<Favorite> deleted, List<Favorite> cached) {
                                            callback.onFavorites(0, remoteFavorites);
                                        }
                                    });
                                } else if (!ListUtils.isEqual(localData, remoteFavorites)) {
                                    localSource.saveFavorites(remoteFavorites, new FavoritesDiffCallback() {
                                        @Override
                                        public void onFavoritesChanged(int errorCode, List<Favorite> deleted, List<Favorite> cached) {
                                            callback.onFavorites(0, remoteFavorites);
                                        }
                                    });
                                }
                            } else {
                                // On remote failure both branches pass the error code with null
                                // data, so a page already shown from local data is followed by
                                // this error call.
                                if (isLocalEmpty) {
                                    callback.onFavorites(errorCode, null);
                                } else {
                                    callback.onFavorites(errorCode, null);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            // Later pages without a keyword skip local storage as well.
            remoteSource.queryFavorites(offset, limit, keyword, new FavoritesCallback() {
                @Override
                public void onFavorites(int errorCode, List<Favorite> data) {
                    callback.onFavorites(errorCode, data);
                }
            });
        }
    }

    @Override
    public void syncFavorites(long userId, final FavoritesCallback callback) {
        remoteSource.syncFavorites(userId, new FavoritesCallback() {
            @Override
            public void onFavorites(final int code, final List<Favorite> favoriteList) {
                // A remote error, a null list and an empty list all reach the caller as code 0
                // with null data, and nothing local changes.
                if (code != 0 || favoriteList == null || favoriteList.isEmpty()) {
                    callback.onFavorites(0, null);
                    return;
                }

                localSource.clearTags();
                // The tag user id comes from the first returned favorite; the userId parameter is
                // shadowed here.
                long userId = favoriteList.get(0).mUserId;
                for (Tag t : remoteSource.tags) {
                    t.mUserId = userId;
                    localSource.saveTag(t);
                }

                // Entries flagged as deleted are removed locally and the rest are saved; for
                // example, 3 returned with 1 deleted gives one delete and then a save of 2.
                List<Favorite> deletedList = new ArrayList<>();
                final List<Favorite> cachedList = new ArrayList<>();
                for (Favorite favorite : favoriteList) {
                    if (favorite.isDeleted()) {
                        deletedList.add(favorite);
                    } else {
                        cachedList.add(favorite);
                    }
                }

                // Saving waits for the delete callback, so the two local writes run in order;
                // every path ends by passing the full remote list, deleted entries included.
                if (!deletedList.isEmpty()) {
                    localSource.deleteFavorites(deletedList, new FavoritesDiffCallback() {
                        @Override
                        public void onFavoritesChanged(int errorCode, List<Favorite> deleted, List<Favorite> cached) {
                            if (cachedList.isEmpty()) {
                                callback.onFavorites(0, favoriteList);
                            } else {
                                localSource.saveFavorites(cachedList, new FavoritesDiffCallback() {
                                    @Override
                                    public void onFavoritesChanged(int errorCode, List<Favorite> deleted, List<Favorite> data) {
                                        callback.onFavorites(0, favoriteList);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // No deletions, so the whole list is saved directly.
                    localSource.saveFavorites(cachedList, new FavoritesDiffCallback() {
                        @Override
                        public void onFavoritesChanged(int errorCode, List<Favorite> deleted, List<Favorite> data) {
                            callback.onFavorites(0, favoriteList);
                        }
                    });
                }

            }
        });
    }

    @Override
    public Single<Integer> getCount() {
        return remoteSource.getCount();
    }

    @Override
    public void deleteTag(long tagID) {
        // Removes the tag from local storage only; the remote source is not called.
        localSource.deleteTag(tagID);
    }
}
