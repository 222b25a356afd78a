/*
 * Bottom-sheet dialog that lets the user choose how many tracks of an album to buy, starting from
 * a given track, then creates an order and opens the cashier screen. onViewCreated builds price
 * options into a three-column grid whose adapter toggles selection in the same priceOptions list
 * the buy button reads. The buy click sends guests through login first, then calls purchaseTracks,
 * which checks the range and runs a CreateOrderTask. On success the server total is compared with
 * the shown price: a mismatch reports an analytics event and shows a price-changed dialog, and a
 * match launches CashierActivity. The static purchaseAlbum does the same for a whole album.
 */
package unnamed;

import javax.inject.Provider;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.R;
import com.wellatro.news.data.payfm.OrderResult;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.payfm.CashierActivity;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AlbumPurchaseDialog extends BaseBottomSheetDialogFragment {
    /**
     * Price of one track in the smallest currency unit. formatPrice divides by 100, so 150 shows
     * as 1.50, and purchaseTracks compares count times this value with the order total.
     */
    private int pricePerTrack;
    /**
     * Album id used in analytics reports and in the cashier launch. It is also the fallback album
     * id in track resource ids when a track has no album.
     */
    private long albumId;
    /**
     * Album tracks in list order; price options and purchases count forward from trackIndex in
     * this list.
     */
    List<Track> tracks;
    Track track;
    /**
     * Position of track in tracks, or -1 when either is missing or the track is absent. The buy
     * button refuses to proceed while it is negative, and a non-guest click may overwrite it with
     * the index of the currently playing track.
     */
    int trackIndex;
    /**
     * Shared with PriceAdapter, which flips the selected flags; the buy click reads the count of
     * the last selected entry.
     */
    List<PriceOption> priceOptions = new ArrayList<>();

    /**
     * Set in onAttach and used as the context for login, the cashier launch and the price-changed
     * dialog.
     */
    private Activity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_ximalaya_price_bottom_dlg, container, false);
    }

    /**
     * Fields are assigned directly and trackIndex is computed once here, so tracks and track must
     * be final before the call. A track not in the list yields -1, and the dialog then refuses to
     * buy.
     */
    public static AlbumPurchaseDialog newInstance(int pricePerTrack, long albumId, List<Track> tracks, Track track) {
        AlbumPurchaseDialog dialog = new AlbumPurchaseDialog();
        dialog.pricePerTrack = pricePerTrack;
        dialog.albumId = albumId;
        dialog.tracks = tracks;
        dialog.track = track;
        dialog.trackIndex = indexOfTrack(track, tracks);
        return dialog;
    }

    /**
     * Linear search comparing getDataId values that returns the first match; null inputs, an empty
     * list or no match give -1. Example: ids [7, 9, 12] and a track with id 9 give 1.
     */
    private static int indexOfTrack(Track track, List<Track> tracks) {
        if (track == null || tracks == null || tracks.size() == 0) {
            return -1;
        }
        for (int i = 0; i < tracks.size(); ++i) {
            if (tracks.get(i).getDataId() == track.getDataId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Options are built from trackIndex before the adapter is created, so the grid opens with
        // the single-track option already selected by PriceOption's constructor.
        buildPriceOptions(priceOptions, tracks, trackIndex, pricePerTrack);
        YdRecyclerView priceGroup = view.findViewById(R.id.priceGroup);
        priceGroup.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Six dp of spacing converted to pixels; SpacingItemDecoration splits it between the sides
        // of each cell.
        priceGroup.addItemDecoration(new SpacingItemDecoration(DensityUtil.dpToPx(6.0F)));
        priceGroup.setAdapter(new PriceAdapter(priceOptions));
        View purchase = view.findViewById(R.id.buy);
        purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // trackIndex is -1 when the starting track was not found, so nothing can be
                // priced. A toast is shown and the click ends early; each early return also calls
                // onClickEventExit to keep the instrumentation enter and exit calls paired.
                if (trackIndex < 0) {
                    ToastUtil2.showToast("数据不正确，无法购买~", false);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Scans every option and keeps the count of the last selected one; -1 stays only
                // if none is selected, which the check below turns into a toast.
                int selectedCount = -1;
                for (int i = 0; i < priceOptions.size(); ++i) {
                    if (priceOptions.get(i).selected) {
                        selectedCount = priceOptions.get(i).count;
                    }
                }
                if (selectedCount <= 0) {
                    ToastUtil2.showToast("请先选择购买集数", true);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                String title;
                // A null track or album throws NullPointerException here, which is caught so a
                // fixed placeholder title is used instead of aborting the purchase.
                try {
                    title = tracks.get(trackIndex).getAlbum().getAlbumTitle();
                } catch (NullPointerException e) {
                    title = "专辑名称";
                }
                // Copies into final locals so the login callback, which runs later, uses the count
                // and price chosen at click time; tracks and trackIndex are still read from the
                // fields when the callback runs.
                final int count = selectedCount;
                final String period = String.valueOf(count);
                final String albumTitle = title;
                final int pricePerTrackCopy = pricePerTrack;
                // A guest account has to log in before paying
                if (GlobalDataCache.getInstance().getAccount().isGuest()) {
                    // After login, onResult posts a PayRefreshEvent, notifies the lifecycle
                    // monitor and continues with the same purchase. onDismiss does nothing, so
                    // abandoning login leaves the dialog open with no order.
                    ModuleRegistry.get(AccountManager.class).launchNormalLoginWithListener(activity, new ActivityResultHandler() {
                        @Override
                        public void onResult(Intent data) {
                            EventBus.getDefault().post(new PayRefreshEvent());
                            AppLifecycleMonitor.getInstance().onLoginSuccess(activity);
                            purchaseTracks(null, albumTitle, period, tracks, trackIndex, count, pricePerTrackCopy);
                        }

                        @Override
                        public void onDismiss() {
                        }
                    }, 0, NormalLoginPosition.FM_PRE_PAY);
                } else {
                    Track track;
                    // If the floating player's current model is a track in this list, its position
                    // replaces trackIndex, so the purchase starts at the playing track; otherwise
                    // the original index stays. The options shown were computed from the earlier
                    // index, and purchaseTracks rechecks that the range fits.
                    if ((track = (Track) FloatWindowManager.getInstance().getCurrentModel()) != null) {
                        int index = indexOfTrack(track, tracks);
                        if (index != -1) {
                            trackIndex = index;
                        }
                    }
                    purchaseTracks(null, albumTitle, period, tracks, trackIndex, count, pricePerTrackCopy);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host activity for the later purchase steps, which run after asynchronous login
        // or order callbacks.
        this.activity = activity;
    }

    /**
     * Orders one whole album as resource "album<id>" with quantity 1. strPrice is the displayed
     * price as a decimal string in whole currency units and is checked against the server total
     * once the order exists. An empty price shows a toast and creates no order.
     */
    public static void purchaseAlbum(final Activity activity, final long albumId, final String albumTitle, int count, final String strPrice) {
        if (StringUtils.isEmpty(strPrice)) {
            ToastUtil2.showToast("传入一个空价格", false);
            return;
        }
        final String originalPrice = strPrice;
        final String title = albumTitle;
        ResourceCount resourceCount = new ResourceCount("album" + albumId, 1);
        List<ResourceCount> resourceCountList = new ArrayList<ResourceCount>();
        resourceCountList.add(resourceCount);
        CreateOrderTask createOrderTask = new CreateOrderTask(resourceCountList, new PayCallback<CreateOrderTask>() {
            @Override
            public void onSuccess(CreateOrderTask task, JSONObject infoObject) {
                OrderResult orderResult = task.getResult();
                // A null order result ends the callback without any message or navigation.
                if (orderResult != null) {
                    boolean priceEqual;
                    try {
                        // Converts the decimal price to smallest units with rounding before
                        // comparing, e.g. "12.5" becomes 1250; rounding absorbs floating-point
                        // error such as 0.29 * 100 not being exactly 29.
                        priceEqual = (int) Math.round(Double.valueOf(originalPrice) * 100) == orderResult.totalCost ? true : false;
                    } catch (NumberFormatException e) {
                        ToastUtil2.showToast("传入非法价格： " + originalPrice, false);
                        priceEqual = false;
                    }
                    if (!priceEqual) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("priceNotEqual", String.valueOf(albumId));
                        Analytics.reportEvent(null, "cashier", map);
                        showPriceChangedDialog(activity);
                    } else {
                        long[] ids = new long[1];
                        ids[0] = albumId;
                        // Pay type 2 with the album id as the only content is this whole-album
                        // path; purchaseTracks uses type 1 with the list of track ids.
                        CashierActivity.launch(new CashierActivity.Builder(activity).setProgramme(title).setPrice(orderResult.totalCost).setOrderNum(orderResult.orderNo).setPeriod("专辑中全部集数")
                                .setXimaPayType(2).setXimaPayContents(ids).setXimaPayAlbum(albumId).setOrder(orderResult).build());
                    }
                }
            }

            @Override
            public void onError(CreateOrderTask task, int errorCode, @Nullable String tips) {
                // Errors from either order path go through the same toast-and-report helper.
                showPaymentError(errorCode, tips);
            }
        });
        createOrderTask.execute();
    }

    /**
     * Orders count consecutive tracks starting at trackIndex. The range check returns silently
     * when the list is too short, e.g. 10 tracks, index 8 and count 3 need 11. Every track in the
     * range must be paid, not free and not yet authorized; the first one that fails shows a toast
     * and no order is sent.
     */
    private void purchaseTracks(final String channelId, final String albumTitle, final String period, List<Track> tracks, int trackIndex, final int count, final int pricePerTrack) {
        if (tracks.size() < trackIndex + count) {
            return;
        }
        List<ResourceCount> resourceCountList = new ArrayList<ResourceCount>();
        long trackIds[] = new long[count];
        for (int i = trackIndex; i < trackIndex + count; ++i) {
            if (!tracks.get(i).isPaid() || tracks.get(i).isFree()) {
                ToastUtil2.showToast("所选集数中包含免费内容", false);
                return;
            }
            if (tracks.get(i).isAuthorized()) {
                ToastUtil2.showToast("所选集数中包含已购内容", false);
                return;
            }
            // Resource id "track<albumId>-<dataId>" takes the album id from the track when it has
            // one and from the dialog otherwise; trackIds keeps the same order, shifted by
            // trackIndex so it starts at 0.
            resourceCountList.add(new ResourceCount("track" + (tracks.get(i).getAlbum() != null ? tracks.get(i).getAlbum().getAlbumId() : albumId) + "-" + tracks.get(i).getDataId(), 1));
            trackIds[i - trackIndex] = tracks.get(i).getDataId();
        }
        CreateOrderTask createOrderTask = new CreateOrderTask(resourceCountList, new PayCallback<CreateOrderTask>() {
            @Override
            public void onSuccess(CreateOrderTask task, JSONObject infoObject) {
                OrderResult orderResult = task.getResult();
                // The order callback can arrive after the sheet was closed; isAdded skips the
                // dismiss calls and activity use for a detached dialog, dropping the result.
                if (isAdded()) {
                    if (orderResult != null) {
                        // Integer comparison in smallest units: 3 tracks at 150 expect a total of
                        // 450, and any other total from the server counts as a price change.
                        if (count * pricePerTrack != orderResult.totalCost) {
                            // 下单时候的价格，和显示价格不一致
                            HashMap<String, String> map = new HashMap<>();
                            map.put("priceNotEqual", String.valueOf(albumId));
                            Analytics.reportEvent(null, "cashier", map);

                            // Shown on the host activity rather than inside this sheet; the sheet
                            // is then dismissed and the method returns before the later dismiss.
                            showPriceChangedDialog(AlbumPurchaseDialog.this.activity);
                            dismiss();
                            return;
                        } else {
                            CashierActivity.launch(new CashierActivity.Builder(AlbumPurchaseDialog.this.activity).setProgramme(albumTitle).setPrice(orderResult.totalCost).setOrderNum(orderResult.orderNo).setPeriod(period)
                                    .setXimaPayType(1).setXimaPayContents(trackIds).setXimaPayAlbum(albumId).setOrder(orderResult).build());
                        }
                    }
                    // Reached after a cashier launch or a null result, so the sheet closes in both
                    // cases; onError leaves it open.
                    dismiss();
                }
            }

            @Override
            public void onError(CreateOrderTask task, int errorCode, @Nullable String tips) {
                showPaymentError(errorCode, tips);
            }
        });
        createOrderTask.execute();
    }

    /**
     * Shared by both order paths. Three error codes map to fixed messages, and any other code
     * shows the server tips followed by the code. Every error is also reported under "cashier"
     * with its code.
     */
    private static void showPaymentError(int errorCode, String tips) {
        String strErr = "";
        switch (errorCode) {
            case -9999:
                strErr = "网络请求发送错误";
                break;
            case 817:
                strErr = "您之前已经购买过了";
                break;
            case 251:
                strErr = "下单购买失败，请稍后再试~";
                break;
            default:
                strErr = tips + errorCode;
                break;
        }
        ToastUtil2.showToast(strErr, false);
        HashMap<String, String> map = new HashMap<>();
        map.put("error", String.valueOf(errorCode));
        Analytics.reportEvent(null, "cashier", map);
    }

    /**
     * laterToTheEnd counts the tracks from trackIndex to the end, including the current one. The
     * single-track option is always added, and larger bundles appear only when strictly more
     * tracks remain than the bundle size. Example: 12 remaining gives options for 1, 3 and 10,
     * while exactly 10 remaining gives only 1 and 3. With no list the count is 0 and only the
     * single option appears.
     */
    private static void buildPriceOptions(List<PriceOption> priceOptions, List<Track> tracks, int trackIndex, int pricePerTrack) {
        final int laterToTheEnd = tracks == null ? 0 : tracks.size() - trackIndex;
        priceOptions.add(new PriceOption("本集", formatPrice(pricePerTrack), null, 1));
        if (laterToTheEnd > 3) {
            priceOptions.add(new PriceOption("后3集", formatPrice(pricePerTrack * 3), null, 3));
        }
        if (laterToTheEnd > 10) {
            priceOptions.add(new PriceOption("后10集", formatPrice(pricePerTrack * 10), null, 10));
        }
        if (laterToTheEnd > 20) {
            priceOptions.add(new PriceOption("后20集", formatPrice(pricePerTrack * 20), null, 20));
        }
        if (laterToTheEnd > 50) {
            priceOptions.add(new PriceOption("后50集", formatPrice(pricePerTrack * 50), null, 50));
        }
    }

    /**
     * Takes any amount in smallest units and prints it with two decimals, e.g. 450 becomes 4.50
     * followed by the currency sign.
     */
    private static String formatPrice(int pricePerTrack) {
        return String.format("%.2f元", pricePerTrack * 1.0f / 100);
    }

    /**
     * Spacing for the three-column price grid. Every cell gets the margin on its left and right
     * and twice the margin below. Positions 0 to 2, the first row, also get twice the margin on
     * top.
     */
    static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int margin;

        public SpacingItemDecoration(int margin) {
            this.margin = margin;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int itemPosition = parent.getChildAdapterPosition(view);
            final int top = itemPosition <= 2 ? margin * 2 : 0;
            outRect.set(margin, top, margin, margin * 2);
        }
    }

    /**
     * One choice in the grid: a label, a formatted price, the number of tracks to buy and a
     * selected flag that the adapter toggles. Only the count-1 option starts selected, so the grid
     * opens with the single track chosen.
     */
    public static class PriceOption {
        String label;
        String priceText;
        String description;
        int count;
        boolean selected;

        public PriceOption(String label, String priceText, String description, int count) {
            this.label = label;
            this.priceText = priceText;
            this.description = description;
            this.count = count;
            this.selected = count == 1;
        }
    }

    /**
     * Holds the dialog's own priceOptions list rather than a copy, so selections made here are
     * what the buy button reads.
     */
    class PriceAdapter extends RecyclerView.Adapter {
        private final List<PriceOption> items;
        /**
         * Single selection: clears every flag, sets the clicked one, then rebinds all rows so
         * backgrounds and fonts update together.
         */
        OnPriceSelectedListener listener = new OnPriceSelectedListener() {
            @Override
            public void onSelected(int position) {
                for (int i = 0; i < items.size(); ++i) {
                    items.get(i).selected = false;
                }
                items.get(position).selected = true;
                notifyDataSetChanged();
            }
        };

        public PriceAdapter(List<PriceOption> priceOptions) {
            this.items = priceOptions;
        }

        @Override
        public int getItemCount() {
            // Shows at most six options; buildPriceOptions produces at most five.
            return items.size() <= 6 ? items.size() : 6;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ximalaya_price_item, parent, false);
            return new PriceViewHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((PriceViewHolder) holder).bind(items.get(position), position, listener);
        }
    }

    class PriceViewHolder extends AdBaseViewHolder {
        private final View itemView;
        private final YdTextView infoText;
        private final YdTextView priceText;

        public PriceViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            infoText = itemView.findViewById(com.wellatro.ad.R.id.info);
            priceText = itemView.findViewById(R.id.price);
        }

        /**
         * Selected cells get the highlighted background, red text and bold type; the others use
         * day or night resources and normal weight. The click listener captures the position
         * passed in here, and every selection change rebinds all rows.
         */
        public void bind(PriceOption priceOption, int position, OnPriceSelectedListener listener) {
            if (priceOption.selected) {
                itemView.setBackground(ResourceUtils.getDrawableById(R.drawable.bg_fm_price_select));
                infoText.setTextColor(ResourceUtils.getColorById(com.wellatro.ad.R.color.red_first));
                priceText.setTextColor(ResourceUtils.getColorById(com.wellatro.ad.R.color.red_first));
            } else {
                itemView.setBackground(ResourceUtils.getDrawableById(NightModeManager.getInstance().isNightMode() ? R.drawable.bg_fm_price_nt : R.drawable.bg_fm_price));
                infoText.setTextColor(ResourceUtils.getColorById(NightModeManager.getInstance().isNightMode() ? com.wellatro.ad.R.color.summary_text_nt : com.wellatro.ad.R.color.summary_text));
                priceText.setTextColor(ResourceUtils.getColorById(NightModeManager.getInstance().isNightMode() ? com.wellatro.ad.R.color.title_text_nt : com.wellatro.ad.R.color.title_text));
            }
            infoText.setText(priceOption.label);
            priceText.setText(priceOption.priceText);
            infoText.setTypeface(Typeface.defaultFromStyle(priceOption.selected ? Typeface.BOLD : Typeface.NORMAL));
            priceText.setTypeface(Typeface.defaultFromStyle(priceOption.selected ? Typeface.BOLD : Typeface.NORMAL));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    listener.onSelected(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Called by a cell with its adapter position when it is tapped.
     */
    public interface OnPriceSelectedListener {
        void onSelected(int position);
    }

    /**
     * Non-cancelable notice built on the given context; both button handlers are empty.
     */
    private static void showPriceChangedDialog(Context context) {
        new LocationSwitchSimpleDialog.Builder().setContent("该商品价格发生变动，请刷新", "页面重新购买").setCancelable(false).setLeftButtonText("不显示").setRightButtonText("我知道了").setOnButtonClickListener(new LocationSwitchSimpleDialog.OnButtonClickListener() {
            @Override
            public void onRightClick(Dialog dialog) {

            }

            @Override
            public void onLeftClick(Dialog dialog) {

            }
        }).create(context).show();
    }
}
