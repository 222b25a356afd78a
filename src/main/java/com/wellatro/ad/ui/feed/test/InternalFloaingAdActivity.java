/*
 * Shows every cached advertisement card as a scrolling debug list. onCreate pulls the cards from
 * AdCardRepository and hands them to CardAdapter, which flattens each card into (view type,
 * payload) rows once, in its constructor. RecyclerView then asks the adapter for each row's view
 * type, builds a ContentViewHolder for that type and binds the row to it. The holder picks its
 * widget from the view's class. For image rows it decodes the card's local file on the calling
 * thread during the bind. The rows are built once and are not refreshed while the activity lives.
 */
package com.wellatro.ad.ui.feed.test;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdBaseViewHolder;
import unnamed.AdCardRepository;

@NBSInstrumented
public class InternalFloaingAdActivity extends Activity {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracing start here pairs with exitMethod at the end of onCreate, so everything
        // between them is counted inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.text_white);
        List<AdvertisementCard> cards = AdCardRepository.getInstance().getCards();
        RecyclerView listView = new RecyclerView(this);
        // The adapter takes the list as returned. A null list shows a single "No splash data."
        // row, and an empty list shows no rows at all.
        CardAdapter adapter = new CardAdapter(this, cards);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(listView);
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        // The begin and end hooks wrap only the super.onRestart call.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    class CardAdapter extends RecyclerView.Adapter {
        private final Context context;
        /**
         * Each Pair holds a row's ViewType and its payload, and the payload is a String for both
         * Text and Image rows. The capacity of 20 is only a sizing hint, since each card adds 14
         * rows.
         */
        private final List<Pair<ViewType, ?>> items = new ArrayList<>(20);

        CardAdapter(Context ctx, List<AdvertisementCard> cards) {
            if (cards != null) {
                // Because the counter is pre-incremented, the separator numbers start at 1. With
                // three cards the separators read "1:", "2:" and "3:".
                int i = 0;
                for (AdvertisementCard card : cards) {
                    addCardItems(card, ++i);
                }
            } else {
                items.add(new Pair<>(ViewType.Text, "No splash data."));
            }

            // context is assigned after the rows are built, which works because addCardItems never
            // reads it. createItemHolder uses it for every new widget.
            this.context = ctx;
        }

        @Override
        public int getItemViewType(int position) {
            // The enum ordinal doubles as the RecyclerView view-type id. createItemHolder compares
            // against the same ordinals, so the two stay in step even if the enum is reordered.
            return getItem(position).first.ordinal();
        }

        public ContentViewHolder createItemHolder(ViewGroup container, int viewType) {
            // Each of the four ViewType ordinals replaces this holder in the branches below. It is
            // kept only for a view-type id outside the enum.
            ContentViewHolder holder = new ContentViewHolder(container.getContext());
            if (viewType == ViewType.Image.ordinal()) {
                holder = new ContentViewHolder(new ImageView(context));
            } else if (viewType == ViewType.Text.ordinal() || viewType == ViewType.Color.ordinal()) {
                holder = new ContentViewHolder(new TextView(context));
            } else if (viewType == ViewType.Button.ordinal()) {
                holder = new ContentViewHolder(new Button(context));
            }
            return holder;
        }

        public void bindItem(ContentViewHolder holder, int index) {
            holder.bindData(getItem(index));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ContentViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        Pair<ViewType, ?> getItem(int position) {
            return items.get(position);
        }

        private void addCardItems(AdvertisementCard card, int id) {
            // Each card adds 14 rows in a fixed order: a numbered separator, ten labelled field
            // rows with the image row placed right after the local path row, then two empty rows
            // as spacing. A null field prints as the text "null" through string concatenation.
            items.add(new Pair<>(ViewType.Text, id + ": ----------------------"));
            items.add(new Pair<>(ViewType.Text, "aid: " + card.getAid()));
            items.add(new Pair<>(ViewType.Text, "tid: " + card.getTid()));
            items.add(new Pair<>(ViewType.Text, "eid: " + card.getEid()));
            items.add(new Pair<>(ViewType.Text, "adsfrom: " + card.getAdsFrom()));
            items.add(new Pair<>(ViewType.Text, "dspName: " + card.getDspName()));
            items.add(new Pair<>(ViewType.Text, "duration: " + card.getAdDuration()));
            items.add(new Pair<>(ViewType.Text, "expire time: " + card.getExpireTime()));
            items.add(new Pair<>(ViewType.Text, "image url: " + card.getImageUrl()));
            items.add(new Pair<>(ViewType.Text, "local file path: " + card.getLocalImageFilePath()));
            // The image row carries the raw path, which may be null. bindData treats a null or
            // empty path as no image.
            items.add(new Pair<>(ViewType.Image, card.getLocalImageFilePath()));
            items.add(new Pair<>(ViewType.Text, "click_url: " + card.getClickUrl()));
            items.add(new Pair<>(ViewType.Text, ""));
            items.add(new Pair<>(ViewType.Text, ""));
        }
    }

    @NBSInstrumented
    static class ContentViewHolder extends AdBaseViewHolder {
        /**
         * Only the field that matches the item view's class is set, and the other two stay null.
         * bindData must therefore only receive rows of the type this holder was created for.
         */
        ImageView imageView;
        TextView textView;
        Button button;

        ContentViewHolder(Context context) {
            super(context);
        }

        ContentViewHolder(View itemView) {
            super(itemView);
            // Button is tested before TextView because Button is a TextView subclass. Swapping the
            // checks would store buttons in textView.
            if (itemView instanceof Button) {
                button = (Button) itemView;
            } else if (itemView instanceof TextView) {
                textView = (TextView) itemView;
            } else if (itemView instanceof ImageView) {
                imageView = (ImageView) itemView;
            }
        }

        void bindData(Pair<ViewType, ?> data) {
            switch (data.first) {
                case Image:
                    String url = (String) data.second;
                    // A null or empty path clears the image. A path that fails to decode also
                    // clears it.
                    if (!TextUtils.isEmpty(url)) {
                        Bitmap bitmap = loadBitmap(url);
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setImageBitmap(null);
                        }
                    } else {
                        imageView.setImageBitmap(null);
                    }
                    break;
                case Text:
                    // Every text row, including the blank spacer rows, is painted with the panel
                    // background before its text is set.
                    textView.setBackgroundColor(textView.getResources().getColor(R.color.panel_bg));
                    textView.setText((CharSequence) data.second);
                    break;
                case Color:
                    // Color rows keep the view exactly as it was created.
                    break;
            }
        }

        @Nullable
        Bitmap loadBitmap(String path) {
            // Returns null when the file is missing or when the stream decodes to no bitmap. A
            // missing file only prints a stack trace.
            Bitmap bitmap = null;

            FileInputStream fis = null;
            try {
                fis = new FileInputStream(path);
                bitmap = NBSBitmapFactoryInstrumentation.decodeStream(fis);
            } catch (
                    FileNotFoundException ex) {
                ex.printStackTrace();
            } finally {
                // Once opened, the stream is closed on every path. An error while closing is
                // printed and does not discard a bitmap that was already decoded.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            return bitmap;
        }
    }

    enum ViewType {
        /**
         * Ordinals 0 to 3 are the view-type ids the adapter uses.
         */
        Image,
        Text,
        Button,
        Color
    }
}
