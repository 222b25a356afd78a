package com.wellatro.news.profile.client;

import unnamed.CommentManager;
import unnamed.FollowPairUseCase;
import unnamed.ReadManager;

/**
 * Base of the profile list presenters: the use cases the lists share are set on it after it is
 * made (BaseCProfileFeedInjector).
 */
public abstract class BaseCProfileFeedPresenter implements ICProfileFeedPresenter {
    /** Follows a user from the list. */
    public FollowPairUseCase dataSource;
    /** Likes and comments of the list's comments. */
    public CommentManager eventBus;
    /** Read state of the list's documents. */
    public ReadManager tracker;
}
