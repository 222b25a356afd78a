package unnamed;

import android.text.TextUtils;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;

import java.util.Collection;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The favorites use case the comic favorites presenter is built with: it takes comics out of the
 * favorites, in one interact/dislike-news call.
 */
public class FavoriteInteractor {
    private final RemoveFavoriteUseCase removeFavoriteUseCase =
            new RemoveFavoriteUseCase(Schedulers.io(), AndroidSchedulers.mainThread());

    public void removeFavorites(Collection<String> docIds, Observer<DislikeNewsBean> observer) {
        removeFavoriteUseCase.execute(new RemoveFavoriteParams(TextUtils.join(",", docIds)), observer);
    }
}
