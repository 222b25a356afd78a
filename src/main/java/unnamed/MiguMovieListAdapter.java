/*
 * RecyclerView adapter that shows movie cards with cover, title and rating, and keeps their
 * favorite flags in step with MovieFavoriteChangedEvent posts on the default EventBus. It
 * subscribes while attached to a RecyclerView, unsubscribes on detach, and matches events to
 * movies by docid. On a cover tap, each MovieCardViewHolder sends a user-action report for play
 * types 1 and 2, an analytics event and an online click log. It then launches the movie through
 * MiguTvPluginLauncher and writes a watch-history entry. The constructor's Context is cast to
 * Activity at launch, so it must be one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistory;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

public class MiguMovieListAdapter extends RecyclerView.Adapter {
    /**
     * Set by setMovies without a notify; null until then, which getItemCount treats as no rows.
     */
    private ArrayList<MiGuMovieCard> movies;
    /**
     * Handed to every view holder, which casts it to Activity when launching a movie.
     */
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindMovieViewHolder((MovieCardViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createMovieViewHolder(parent, viewType);
    }

    public MiguMovieListAdapter(Context context) {
        this.context = context;
    }

    public void setMovies(ArrayList<MiGuMovieCard> movies) {
        this.movies = movies;
    }

    @NonNull
    public MovieCardViewHolder createMovieViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_movie_list_item_view, parent, false);
        return new MovieCardViewHolder(rootView, context);
    }


    public void bindMovieViewHolder(@NonNull MovieCardViewHolder holder, int position) {
        final MiGuMovieCard movie = movies.get(position);
        holder.bind(movie);
    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The isRegistered check stops a repeated attach from registering twice, which EventBus
        // rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Unregistering on detach stops favorite events from reaching an adapter whose list is no
        // longer shown.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MovieFavoriteChangedEvent event) {
        if (event == null || !(event instanceof MovieFavoriteChangedEvent))
            return;

        handleFavoriteChange(event);
    }

    /**
     * Takes the first movie whose docid matches, ignoring case. Status 1 sets isFavorite and any
     * other status clears it. An empty docid or no match changes nothing and skips the refresh.
     */
    private void handleFavoriteChange(MovieFavoriteChangedEvent event) {
        String docid = event.docid;
        int status = event.status;

        if (TextUtils.isEmpty(docid))
            return;

        MiGuMovieCard target = null;
        for (MiGuMovieCard movie : movies) {
            if (docid.equalsIgnoreCase(movie.docid)) {
                target = movie;
                break;
            }
        }
        if (target != null) {
            target.isFavorite = (status == 1);
            notifyDataSetChanged();
        }

    }

    /**
     * Holds one movie tile. Only the cover reacts to taps; the title and rating do not.
     */
    @NBSInstrumented
    static public class MovieCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public YdRatioImageView cover;
        public YdTextView title;
        public YdTextView rating;
        private MiGuMovieCard movie;
        private MiguTvPluginLauncher actionHandler;
        private Context context;

        public MovieCardViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Without layout params, the width comes from the layout file. Example: on a
            // 1080px-wide screen at density 3, 79dp is 237px, giving (1080 - 237) / 3 = 281px per
            // item, with integer division rounding down.
            if (lp != null) {
                // Three items share the screen width minus the fixed margins
                lp.width = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(79.0F)) / 3;
            }
            cover = (YdRatioImageView) view.findViewById(R.id.card_movie_list_item_cover);
            cover.setOnClickListener(this);
            title = (YdTextView) view.findViewById(R.id.card_movie_list_item_title);
            rating = (YdTextView) view.findViewById(R.id.card_movie_list_item_rating);
            // Each holder creates its own launcher.
            actionHandler = new MiguTvPluginLauncher();
        }

        public void bind(MiGuMovieCard movie) {
            // A null movie leaves the holder showing, and launching on tap, the movie it held
            // before.
            if (movie != null) {
                this.movie = movie;
                title.setText(movie.title);
                // Scores are stored in tenths, so 85 shows as "8.5" and 0 as "0.0". A negative
                // score clears the text. The default locale decides the decimal separator, so some
                // locales show "8,5".
                if (movie.score >= 0) {
                    rating.setText(String.format(Locale.getDefault(), "%.1f", movie.score / 10.0d));
                } else {
                    rating.setText("");
                }
                title.setText(movie.title);
                cover.setImageUrl(movie.cover).setCacheable(false).build();
            }
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Only play type 1 (reported as "h5") and play type 2 (reported as "native") send this
            // action report. Other types skip it but still run the analytics, launch and history
            // steps below. An empty currentClassifyId is reported as "other".
            switch (movie.videoPlayType) {
                case 1:
                    new UserActionReporter.ActionBuilder(2502)
                            .setPage(500)
                            .setCard(1500)
                            .addContextString("tv_cate_id", TextUtils.isEmpty(ChannelConstants.currentClassifyId) ? "other" : ChannelConstants.currentClassifyId)
                            .addContextString("doc_id", movie.docid)
                            .addContextString("tv_type", "h5")
                            .send();
                    break;
                case 2:
                    new UserActionReporter.ActionBuilder(2502)
                            .setPage(500)
                            .setCard(1500)
                            .addContextString("tv_cate_id", TextUtils.isEmpty(ChannelConstants.currentClassifyId) ? "other" : ChannelConstants.currentClassifyId)
                            .addContextString("doc_id", movie.docid)
                            .addContextString("tv_type", "native")
                            .send();
                    break;
                default:
                    break;
            }
            Analytics.onEvent(context, "clickMiguMovieCard");

            reportClick();
            // The category comes from the shared ChannelConstants.currentClassifyId rather than
            // from the movie, so it is whatever category is current at tap time.
            MiguBundleParams params = new MiguBundleParams();
            params.docid = movie.docid;
            params.categoryId = ChannelConstants.currentClassifyId;
            params.isFavorite = movie.isFavorite;

            actionHandler.launchMovieCard((Activity) context, movie, params);
            // History is written after the launch call and records the favorite flag as it is at
            // that moment.
            saveHistory(movie);
            NBSActionInstrumentation.onClickEventExit();
        }

        private void reportClick() {
            // Algo metadata is attached only when the movie has transInfo; otherwise setAlgoMeta
            // receives null.
            OnlineAlgoMeta onlineAlgoMeta = null;
            if (!TextUtils.isEmpty(movie.transInfo)) {
                onlineAlgoMeta = new OnlineReportBuilder.AlgoMetaBuilder()
                        .put("jsonstring", movie.transInfo)
                        .build();
            }

            OnlineEntity entity = new OnlineReportBuilder.EntityBuilder()
                    .setDocId(1, movie.docid)
                    .setVideoType(movie.videoType)
                    .setVideoAlbumCategory(movie.videoAlbumCategory)
                    .setImpId(movie.impId)
                    .setCType(movie.cType)
                    .setAlgoMeta(onlineAlgoMeta)
                    .build();

            // The log uses the movie's own pageId and channel ids, and the same impId as the
            // entity. The built result is not kept here.
            new OnlineReportBuilder.ExposeLogBuilder(3)
                    .setEntity(entity)
                    .setSourceType(4)
                    .setPageId(movie.pageId)
                    .setChannelFromId(((MiGuMovieCard) movie).channelFromId)
                    .setChannelId(((MiGuMovieCard) movie).channelId)
                    .setActionType(1)
                    .setImpId(movie.impId)
                    .build();
        }

        // Stores the movie in the watch history with a "year/score/category/country" description
        private void saveHistory(MiGuMovieCard movie) {
            // Example: year 2019, score 85, category "Action" and country "US" give
            // "2019/8.5分/Action/US". Each missing part is skipped, and with no parts at all the
            // fixed text "暂无描述" is stored instead.
            List<String> list = new ArrayList<>();
            if (movie.year > 0) {
                list.add(String.valueOf(movie.year));
            }
            // Unlike bind, which shows a score of 0, this check leaves a score of 0 out of the
            // description.
            if (movie.score > 0) {
                String score = String.format(Locale.getDefault(), "%.1f", movie.score / 10.0d);
                list.add(score + "分");
            }
            if (!TextUtils.isEmpty(movie.category)) {
                list.add(movie.category);
            }
            if (!TextUtils.isEmpty(movie.country)) {
                list.add(movie.country);
            }
            String desp = list.size() != 0 ? TextUtils.join("/", list) : "暂无描述";
            // Each entry is stamped with the current time in milliseconds, and its last two fields
            // are empty strings.
            MiguHistoryStore.getInstance().addMovieHistory(new MiguMovieHistory(movie.docid, movie.title, desp, movie.cover,
                    movie.isFavorite, System.currentTimeMillis(), "", ""));
        }
    }

}
