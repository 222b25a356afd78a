/*
 * Card binder that registers NewProfileComment as its card class and renders every such item,
 * whatever its content, with ProfileCommentViewHolder, the only holder class it declares.
 */
package unnamed;

import com.wellatro.news.profile.viewholder.ProfileCommentViewHolder;
import com.wellatro.news.ui.profile.data.NewProfileComment;

public class ProfileCommentItemType extends BaseCardBinder<NewProfileComment> {

    @Override
    public Class<?> getCardClass() {
        return NewProfileComment.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{ProfileCommentViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(NewProfileComment item) {
        return ProfileCommentViewHolder.class;
    }

}
