/*
 * Binds a long-video series card: cover image, title, an info line joined with " | ", an actor
 * list, an update-state line, a fixed source label, a watch-now button and a grid of up to six
 * episode cells. onBindData fills the text views from the card and its album meta. It then calls
 * bindSerialList, which builds a new EpisodeAdapter over a slice of the card's serial list. Clicks
 * on the watch-now button and on the holder go to actionHelper.openLongVideo. An episode click
 * goes through the nested ItemClickListener to actionHelper.openSerial with that cell's serial
 * entry.
 */
package com.wellatro.news.ui.newslist.cardWidgets.longvideo;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.LongVideoAlbumMeta;
import com.wellatro.news.ui.newslist.data.LongVideoCard;
import com.wellatro.news.ui.newslist.data.LongVideoSerialInfo;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.BaseRecyclerAdapter2;
import unnamed.ItemViewHolder2;
import unnamed.LongVideoCardHandler;
import unnamed.TextFormatUtils;

@NBSInstrumented
public class LongVideoTeleplayViewHolder extends NewsBaseViewHolder<LongVideoCard, LongVideoCardHandler> {
    private YdTextView nameView;
    private YdRatioImageView imageView;
    private YdTextView infoView;
    private YdTextView updateStateView;
    private YdTextView actorsView;
    private YdTextView sourceView;
    private YdTextView watchNowView;
    private YdRecyclerView episodeList;

    public LongVideoTeleplayViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_long_video_teleplay, new LongVideoCardHandler());
        this.nameView = (YdTextView) this.findView(R.id.long_video_teleplay_name);
        this.imageView = (YdRatioImageView) this.findView(R.id.long_video_teleplay_image);
        this.infoView = (YdTextView) this.findView(R.id.long_video_teleplay_info);
        this.updateStateView = (YdTextView) this.findView(R.id.long_video_teleplay_update_state);
        this.actorsView = (YdTextView) this.findView(R.id.long_video_teleplay_actors);
        this.sourceView = (YdTextView) this.findView(R.id.long_video_teleplay_source);
        this.watchNowView = (YdTextView) this.findView(R.id.long_video_teleplay_watch_now);
        this.episodeList = (YdRecyclerView) this.findView(R.id.long_video_teleplay_list);
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        this.imageView.withImageUrl(card.image).load();
        // An empty title hides the name view, so a recycled holder does not keep the previous
        // card's title.
        if (!TextUtils.isEmpty(card.title)) {
            this.nameView.setVisibility(View.VISIBLE);
            this.nameView.setText(TextFormatUtils.formatText(card.title));
        } else {
            this.nameView.setVisibility(View.GONE);
        }
        LongVideoAlbumMeta meta = card.longVideoAlbumMeta;
        // Collects the info line in this order: year, country, vct, first keyword, second keyword.
        // Each part after the first non-empty one gets a " | " prefix, except the second keyword,
        // which is joined by one space.
        StringBuilder stringBuilder = new StringBuilder();
        if (meta != null) {
            // A year of zero or less counts as absent and adds nothing.
            if (meta.getYear() > 0)
                stringBuilder.append(meta.getYear());
            String country = meta.getCountry();
            if (!TextUtils.isEmpty(country)) {
                // Only the text before a "$$" marker is kept, and only when the marker is past
                // index 0: "A$$B" gives "A", while "$$B" stays whole.
                int index = country.indexOf("$$");
                stringBuilder.append((stringBuilder.length() > 0 ? " | " : "") + (index > 0 ? country.substring(0, index) : country));
            }
            if (meta.getActors() != null && meta.getActors().length > 0) {
                // Each actor is followed by one space, so ["X","Y"] becomes "X Y " (with a
                // trailing space) before it is formatted into the actors string resource.
                StringBuilder stringBuilder1 = new StringBuilder();
                for (String actor : meta.getActors()) {
                    stringBuilder1.append(actor + " ");
                }
                this.actorsView.setVisibility(View.VISIBLE);
                this.actorsView.setText(this.getContext().getString(R.string.long_video_actors_value, stringBuilder1.toString()));
            } else {
                this.actorsView.setVisibility(View.GONE);
            }
        } else {
            // Without album meta the actors row is hidden, but the info line can still get vct and
            // keyword parts below.
            this.actorsView.setVisibility(View.GONE);
        }

        // Only is_finished equal to 2 selects the finished wording; any other value takes the
        // updating wording. The update-state view is never hidden; only its text changes.
        if (card.is_finished == 2) {
            if (card.include_video_count > 0) {
                this.updateStateView.setText(this.getContext().getString(R.string.long_video_teleplay_finish_value, card.include_video_count));
            } else {
                this.updateStateView.setText(this.getContext().getString(R.string.long_video_teleplay_finish));
            }
        } else {
            // The progress format needs both current_episode and include_video_count to be
            // positive; otherwise the plain updating text is shown.
            if (card.current_episode > 0 && card.include_video_count > 0) {
                this.updateStateView.setText(this.getContext().getString(R.string.long_video_teleplay_update_value, card.current_episode, card.include_video_count));
            } else {
                this.updateStateView.setText(this.getContext().getString(R.string.long_video_teleplay_update));
            }
        }

        if (!TextUtils.isEmpty(card.vct)) {
            stringBuilder.append((stringBuilder.length() > 0 ? " | " : "") + card.vct);
        }
        if(card.keywords != null) {
            if(card.keywords.length > 0) {
                stringBuilder.append((stringBuilder.length() > 0 ? " | " : "") + card.keywords[0]);
            }
            if(card.keywords.length > 1) {
                // A length above 1 means the first keyword was already appended, so the second
                // follows it after a plain space, e.g. "2019 | Drama Action".
                stringBuilder.append(" "+card.keywords[1]);
            }
        }
        // The info view is hidden when none of the parts added any text.
        if(stringBuilder.length() > 0) {
            this.infoView.setVisibility(View.VISIBLE);
            this.infoView.setText(stringBuilder.toString());
        } else {
            this.infoView.setVisibility(View.GONE);
        }
        // The anonymous listener reads the holder's card field when clicked, so it opens whichever
        // card is bound at that moment.
        this.watchNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                actionHelper.openLongVideo(card);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        sourceView.setText(R.string.youku);
        bindSerialList(card);
    }

    /**
     * Shows the grid only when the card has serial entries, a positive current_episode and no more
     * entries than current_episode. Otherwise it hides the grid and returns before any adapter is
     * made.
     */
    private void bindSerialList(final LongVideoCard card) {
        if (card.serial_infos == null || card.serial_infos.size() == 0 || card.current_episode <= 0) {
            episodeList.setVisibility(View.GONE);
            return;
        }

        List<LongVideoSerialInfo> videoSerialInfos = card.serial_infos;
        int count = videoSerialInfos.size();
        // More entries than current_episode hides the grid: 8 entries with current_episode 5 hide
        // it, while 8 with current_episode 12 go on.
        if (count > card.current_episode) {
            episodeList.setVisibility(View.GONE);
            return;
        }
        // Only the first six entries are passed on, one per grid column, so the adapter never
        // holds more than six items. subList returns a view onto card.serial_infos, not a copy.
        if (count > 6) {
            videoSerialInfos = card.serial_infos.subList(0, 6);
        }
        episodeList.setVisibility(View.VISIBLE);

        EpisodeAdapter episodeAdapter = new EpisodeAdapter(getContext(), videoSerialInfos, card.is_finished == 2, card.current_episode);
        // Six spans put every cell on a single row, and both scroll directions are disabled so the
        // grid never scrolls by itself.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        episodeList.setLayoutManager(layoutManager);
        // The listener is set before setAdapter, so the click handlers made in bindItem find it
        // already set.
        episodeAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, LongVideoSerialInfo serialInfo) {
                actionHelper.openSerial(card, serialInfo);
            }
        });
        episodeList.setAdapter(episodeAdapter);
        episodeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    /**
     * A click delivered to the holder opens the whole series, the same action as the watch-now
     * button.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.actionHelper.openLongVideo(this.card);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Hands the tapped cell's view, position and serial entry back to the holder, so the adapter
     * needs no reference to the action helper.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int pos, LongVideoSerialInfo serialInfo);
    }

    /**
     * Labels each cell with an episode number worked out from its position, the current episode
     * and the finished flag. When there are six cells, position 2 shows "•••" as a gap marker.
     */
    static class EpisodeAdapter extends BaseRecyclerAdapter2<LongVideoSerialInfo> {

        /**
         * True when the card's is_finished was 2; chooses ascending labels (finished) over
         * descending ones (updating).
         */
        private boolean finished;

        /**
         * The latest episode number. It drives the labels at positions 3-5 when finished, or
         * positions 0-1 when updating, whenever six cells are shown.
         */
        private int currentEpisode;

        private ItemClickListener listener;

        public EpisodeAdapter(Context context, List<LongVideoSerialInfo> items, boolean finished, int currentEpisode) {
            super(context, items, R.layout.card_long_video_teleplay_item_view);
            this.finished = finished;
            this.currentEpisode = currentEpisode;
        }

        public void setItemClickListener(ItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void bindItem(ItemViewHolder2 holder, LongVideoSerialInfo item, final int position) {
            // count is at most six because bindSerialList passes a slice of no more than six
            // entries.
            int count = this.items.size();
            YdTextView updateView = (YdTextView) holder.getView(R.id.long_video_teleplay_item_title);
            if (this.finished) {
                // Finished with fewer than six cells, the labels run 1..count in order.
                if (count < 6) {
                    updateView.setText(String.valueOf(position + 1));
                } else {
                    String title;
                    if (position < 2) {
                        title = String.valueOf(position + 1);
                    } else if (position > 2) {
                        // The last three cells count back from the current episode: with
                        // currentEpisode 40 and six items, positions 3, 4 and 5 show 38, 39 and
                        // 40.
                        title = String.valueOf(this.currentEpisode - (this.items.size() - (position + 1)));
                    } else {
                        title = "•••";
                    }
                    updateView.setText(title);
                }
            } else {
                // Only position 0 makes the "new" marker visible.
                if(position == 0)
                    holder.getView(R.id.long_video_teleplay_item_new).setVisibility(View.VISIBLE);
                if (count < 6) {
                    // Updating with fewer than six cells, the labels count down, e.g. count 4
                    // gives 4, 3, 2, 1.
                    updateView.setText(String.valueOf(count - position));
                } else {
                    String title;
                    if (position < 2) {
                        // The first two cells show the newest episodes (currentEpisode 40 gives 40
                        // and 39), while positions 3-5 show 3, 2, 1 from count - position.
                        title = String.valueOf(this.currentEpisode - position);
                    } else if (position > 2) {
                        title = String.valueOf(count - position);
                    } else {
                        title = "•••";
                    }
                    updateView.setText(title);
                }
            }
            // The handler looks up the entry by the position captured at bind time.
            // setItemClickListener must have been called before any click arrives.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    LongVideoSerialInfo info = items.get(position);
                    listener.onItemClick(v, position, info);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
