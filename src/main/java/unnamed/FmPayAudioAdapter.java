/*
 * Lists purchased paid-audio cards, each showing a cover, title, purchase date, price, order
 * number and a top separator. createHolder and bindHolder forward to createCardHolder and
 * bindCardHolder, so a subclass can replace either step. appendCards adds cards and refreshes the
 * list. clear empties the list without notifying, so the caller must refresh or append afterwards.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import java.util.List;

public class FmPayAudioAdapter extends BaseRecyclerAdapter<FMPayAudioCard, FmPayAudioAdapter.FmPayAudioHolder> {
    @Override
    protected FmPayAudioHolder createHolder(View view, int type) {
        return createCardHolder(view, type);
    }

    @Override
    protected void bindHolder(FmPayAudioHolder baseRecyclerViewHolder, int position) {
        bindCardHolder(baseRecyclerViewHolder, position);
    }

    public FmPayAudioAdapter(Context context) {
        super(context, R.layout.card_fm_pay_audio);
    }

    protected FmPayAudioHolder createCardHolder(View view, int viewType) {
        return new FmPayAudioHolder(view);
    }

    protected void bindCardHolder(FmPayAudioHolder holder, int position) {
        FMPayAudioCard card = items.get(position);

        holder.coverView.setmScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is cropped to fill its view, with a custom size of 180 by 240 given to the
        // image view.
        holder.coverView.setCustomizedImageSize(180, 240);
        // The flag passed with the URL is true only for addresses starting with "http:"; "https:"
        // and any other form get false.
        if (card.image.startsWith("http:")) {
            holder.coverView.setImageUrl(card.image, 5, true);
        } else {
            holder.coverView.setImageUrl(card.image, 5, false);
        }
        holder.titleView.setText(card.title);

        holder.purchaseDateView.setText(card.purchaseDate);
        holder.priceRecordView.setText(card.price);

        //去掉第一个item的顶部分割线
        if (position == 0) {
            // Both branches set visibility because holders are recycled: a holder that last showed
            // position 0 may next bind position 3 and must show its line again.
            holder.separatorView.setVisibility(View.GONE);
        } else {
            holder.separatorView.setVisibility(View.VISIBLE);
        }
        // The order number is prefixed with a Chinese "order number:" label.
        holder.orderNumberView.setText("订单号：" + card.orderNumber);
    }

    public void appendCards(List<FMPayAudioCard> cards) {
        items.addAll(cards);
        // The whole list is redrawn after each append, however many cards were added.
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        items.clear();
    }

    /**
     * Looks up every card view once and sets here the visibilities that never change per item,
     * rather than on each bind.
     */
    static class FmPayAudioHolder extends BaseRecyclerViewHolder {
        final YdNetworkImageView coverView;
        final YdTextView titleView;
        final YdTextView purchaseDateView;
        final YdTextView priceRecordView;
        final YdView separatorView;
        final YdTextView orderNumberView;
        //非fm-pay audio页面使用，在此处屏蔽
        final YdTextView priceView;
        final YdLinearLayout starGroup;

        FmPayAudioHolder(View itemView) {
            super(itemView);
            coverView = (YdNetworkImageView)findView(R.id.fm_img_cover);
            titleView = (YdTextView)findView(R.id.fm_title);
            orderNumberView = (YdTextView)findView(R.id.order_number);
            purchaseDateView = (YdTextView)findView(R.id.fm_purchase_date);
            purchaseDateView.setVisibility(View.VISIBLE);
            //非fm-pay audio页面使用，在此处屏蔽
            priceView = (YdTextView)findView(R.id.fm_price);
            priceView.setVisibility(View.GONE);
            priceRecordView = (YdTextView)findView(R.id.fm_price_purchase_record);
            priceRecordView.setVisibility(View.VISIBLE);
            starGroup = (YdLinearLayout)findView(R.id.fm_star_group);
            starGroup.setVisibility(View.GONE);
            separatorView = (YdView)findView(R.id.fm_sep_line_top);

        }

    }

}
