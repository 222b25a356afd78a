/*
 * Shows a dialog with a one-line text field and, on OK, files one favorite under one new tag of
 * that title for the signed-in account. The favorite id travels in the fragment's arguments, and
 * the target passed to newInstance is dropped. addTag builds a single Favorite and a single Tag
 * under the account's user id and hands both to the favorite repository. The repository's answer
 * surfaces only as a toast on a non-zero error code.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.wellatro.news.R;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a tag and files the favorite just saved under it (a new tag of the user's).
 */
public class AddTagsDialog extends DialogFragment {

    private static final String ARG_FAVORITE_ID = "favorite_id";

    /**
     * @param favoriteId the id of the favorite to file
     * @param target     where the favorite was filed (may be null); the dialog needs nothing of it
     */
    public static AddTagsDialog newInstance(String favoriteId, FavoriteTarget target) {
        AddTagsDialog dialog = new AddTagsDialog();
        Bundle args = new Bundle();
        args.putString(ARG_FAVORITE_ID, favoriteId);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(getContext());
        input.setSingleLine(true);
        return new AlertDialog.Builder(getContext())
                .setTitle("\u6dfb\u52a0\u6807\u7b7e")
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Surrounding spaces are trimmed, so blank or all-space input closes the
                        // dialog without adding a tag.
                        String title = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(title)) {
                            addTag(title);
                        }
                    }
                })
                .create();
    }

    private void addTag(String title) {
        // The account's user id goes on both objects and also picks the local data source for the
        // repository.
        long userId = GlobalDataCache.getInstance().getAccount().userId;
        Favorite favorite = new Favorite();
        // The arguments are set only by newInstance, so a dialog created another way has none to
        // read here.
        favorite.mFavoriteId = getArguments().getString(ARG_FAVORITE_ID);
        favorite.mUserId = userId;
        List<Favorite> favorites = new ArrayList<>();
        favorites.add(favorite);
        Tag tag = new Tag();
        tag.mTitle = title;
        tag.mUserId = userId;
        tag.mIsNew = true;
        List<Tag> tags = new ArrayList<>();
        tags.add(tag);
        FavoriteRepositoryImpl.getInstance(new FavoriteLocalDataSource(userId), new FavoriteRemoteDataSource())
                .assignTags(favorites, tags, new FavoriteRepository.TagsCallback() {
                    @Override
                    public void onTags(int errorCode, List<Tag> result) {
                        // Error code 0 counts as success; on success nothing shows and the
                        // returned tag list is not read.
                        if (errorCode != 0) {
                            ToastUtil2.showServerError(errorCode);
                        }
                    }
                });
    }
}
