/*
 * Binds a card with a title, department, source name, a row of tabs and an optional expert into
 * one feed item, and rebuilds a shared content area whenever a tab is selected. onBind hands the
 * card to the tab container along with a listener. Each selection stores the tab and fills
 * contentContainer with either a horizontal video list or inflated text rows. The fields card,
 * expert and selectedTab are set during binding and read later by the click handlers, so clicks
 * assume onBind has already run. Each click that opens a link first reports the action through
 * reportClick and then opens the link through BaikeLinks.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.BaikeMYCard;
import com.wellatro.terra.BaseViewHolder;

import java.util.ArrayList;

import unnamed.BaikeLinks;
import unnamed.BaikeVideoViewHolder;
import unnamed.DensityUtil;
import unnamed.ItemSpacingDecoration;
import unnamed.PageEnumProvider;
import unnamed.TextFormatUtils;
import unnamed.UserActionReporter;

@NBSInstrumented
public class BaikeMYViewHolder extends BaseViewHolder<BaikeMYCard> implements View.OnClickListener {

    /**
     * Created on the first video tab and reused afterwards, so later video tabs only swap its
     * adapter.
     */
    private RecyclerView videoList;

    private BaikeMYCard card;
    /**
     * The first non-null expert found by bindDoctor; expertClickListener reads it, and while it is
     * null, taps on the doctor views do nothing.
     */
    private BaikeMYCard.Expert expert;
    /**
     * The last tab reported by the tab container. onClick uses its url for the show-more button
     * and falls back to the card url while it is null.
     */
    private BaikeMYCard.BaikeTab selectedTab;

    /**
     * Shared by all five doctor views, so a tap anywhere on the expert block opens the same expert
     * link.
     */
    private View.OnClickListener expertClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (expert != null) {
                reportClick();
                BaikeLinks.openBaike(getContext(), expert.link, true);
            }
        }
    };

    private TextView illnessName;
    private TextView department;
    private LinearLayout contentContainer;
    private BaikeMYTabContainerView tabContainer;
    private YdNetworkImageView doctorImage;
    private TextView doctorName;
    private TextView doctorHospital;
    private TextView doctorDepartment;
    private TextView doctorPosition;
    private TextView fromName;
    private TextView showMore;

    public BaikeMYViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_baike_my);

        illnessName = itemView.findViewById(R.id.illness_name);
        department = itemView.findViewById(R.id.department);
        tabContainer = itemView.findViewById(R.id.tab_container);
        contentContainer = itemView.findViewById(R.id.content_container);
        doctorImage = itemView.findViewById(R.id.doctor_image);
        doctorName = itemView.findViewById(R.id.doctor_name);
        doctorHospital = itemView.findViewById(R.id.doctor_hospital);
        doctorDepartment = itemView.findViewById(R.id.doctor_department);
        doctorPosition = itemView.findViewById(R.id.doctor_position);
        fromName = itemView.findViewById(R.id.from_name);
        showMore = itemView.findViewById(R.id.show_more);

        doctorImage.setOnClickListener(expertClickListener);
        doctorName.setOnClickListener(expertClickListener);
        doctorHospital.setOnClickListener(expertClickListener);
        doctorDepartment.setOnClickListener(expertClickListener);
        doctorPosition.setOnClickListener(expertClickListener);
        showMore.setOnClickListener(this);
        // The whole item is also a click target; onClick sends it to the card's own url.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        reportClick();
        // Only the show-more button with a selected tab uses the tab url. The item view, and the
        // show-more button before any tab is selected, both open card.mUrl.
        if (v.getId() == R.id.show_more && selectedTab != null) {
            BaikeLinks.openBaike(getContext(), selectedTab.url, false);
        } else {
            BaikeLinks.openBaike(getContext(), card.mUrl, false);
        }
    }

    @Override
    public void onBind(BaikeMYCard card) {
        super.onBind(card);
        this.card = card;

        // The container calls back with the selected tab. Only a type exactly equal to "video"
        // gets the video list; any other type, including null, is rendered as text rows.
        tabContainer.bindData(card, new BaikeMYTabContainerView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(BaikeMYCard.BaikeTab tab) {
                selectedTab = tab;
                if (TextUtils.equals("video", tab.type)) {
                    bindVideos(tab);
                } else {
                    bindContents(tab);
                }
            }
        });

        illnessName.setText(card.title);
        // The department text is set when the card has a department, and cleared otherwise.
        if (!TextUtils.isEmpty(card.department)) {
            // The department is shown after a fixed label prefix, for example label + "X" for
            // department "X".
            String departmentStr = "就诊科室：" + card.department;
            department.setText(departmentStr);
        } else {
            department.setText("");
        }
        fromName.setText(card.fromName);

        // Runs after the text fields, so the expert block reflects the card just bound.
        bindDoctor();
    }

    /**
     * Hides the doctor views when the list is null or empty, or when every entry is null.
     * Otherwise it shows them and fills them from the first non-null expert; for example, experts
     * [null, A, B] picks A.
     */
    private void bindDoctor() {
        ArrayList<BaikeMYCard.Expert> experts = card.experts;
        if (experts == null || experts.size() == 0) {
            // Passing true hides the five doctor views; see setDoctorVisible.
            setDoctorVisible(true);
            return;
        }

        for (int i = 0; i < card.experts.size(); i++) {
            expert = card.experts.get(i);
            if (expert != null) {
                break;
            }
        }
        if (expert != null) {
            setDoctorVisible(false);
        } else {
            setDoctorVisible(true);
            return;
        }

        doctorImage.withImageUrl(expert.headImage).withCircle(true).load();
        doctorName.setText(expert.name);
        doctorDepartment.setText(expert.department);
        doctorHospital.setText(expert.hospital);
        doctorPosition.setText(expert.position);
    }

    /**
     * A status of true sets all five doctor views to GONE and false sets them to VISIBLE, so
     * callers pass true to hide the block.
     */
    private void setDoctorVisible(boolean status) {
        if (status) {
            doctorImage.setVisibility(View.GONE);
            doctorName.setVisibility(View.GONE);
            doctorDepartment.setVisibility(View.GONE);
            doctorHospital.setVisibility(View.GONE);
            doctorPosition.setVisibility(View.GONE);
        } else {
            doctorImage.setVisibility(View.VISIBLE);
            doctorName.setVisibility(View.VISIBLE);
            doctorDepartment.setVisibility(View.VISIBLE);
            doctorHospital.setVisibility(View.VISIBLE);
            doctorPosition.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds contentContainer with one inflated row per content item. A null list returns before
     * the clear, so the rows already shown stay; an empty list clears the container and adds
     * nothing.
     */
    private void bindContents(final BaikeMYCard.BaikeTab tab) {
        ArrayList<BaikeMYCard.BaikeContentItem> contents = tab.contents;
        if (contents == null) {
            return;
        }

        contentContainer.removeAllViews();

        for (int j = 0; j < contents.size(); j++) {
            BaikeMYCard.BaikeContentItem item = contents.get(j);
            // Inflated with a null parent; the row joins the container later through addView.
            View content = LayoutInflater.from(itemView.getContext()).inflate(R.layout.card_baike_my_content, null);
            TextView contentText = content.findViewById(R.id.content);
            CharSequence formatText;
            // Items with no title or the overview title show only the formatted content. Others
            // show "title: content", with the range 0 to title.length()+1 passed to
            // formatTextRange to cover the title and colon; for example, title "Cause" gives
            // "Cause: ..." with range 0 to 6.
            if (TextUtils.isEmpty(item.title) || TextUtils.equals(item.title, "概述")) {
                formatText = TextFormatUtils.formatText(item.content);
            } else {
                StringBuilder builder = new StringBuilder(item.title);
                builder.append(": ");
                builder.append(item.content);
                formatText = TextFormatUtils.formatTextRange(builder.toString(), 0, item.title.length() + 1);
            }
            // Under the overview tab, rows other than the overview item are limited to one line.
            // All other rows get two lines, and the overview item also gets a 9dp bottom margin.
            if (TextUtils.equals(tab.name, "概述") && !TextUtils.equals(item.title, "概述")) {
                contentText.setMaxLines(1);
            } else {
                if (TextUtils.equals(item.title, "概述")) {
                    // The cast relies on the row layout placing the text inside a
                    // ConstraintLayout; requestLayout applies the new margin.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentText.getLayoutParams();
                    params.bottomMargin = DensityUtil.dpToPx(9.0F);
                    contentText.requestLayout();
                }
                contentText.setMaxLines(2);
            }
            contentText.setText(formatText);
            // Each row opens the tab url rather than an item url, so all rows of a tab lead to the
            // same page.
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportClick();
                    BaikeLinks.openBaike(getContext(), tab.url, false);
                }
            });
            contentContainer.addView(content);
        }
    }

    /**
     * Replaces the container content with the shared video RecyclerView and a new adapter over
     * tab.videos.
     */
    private void bindVideos(BaikeMYCard.BaikeTab tab) {
        contentContainer.removeAllViews();

        if (videoList == null) {
            videoList = new RecyclerView(getContext());
            videoList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The decoration is added only at creation; adding it on every call would stack the
            // spacing on the reused list.
            videoList.addItemDecoration(new ItemSpacingDecoration(DensityUtil.dpToPx(6.0F), 0, 0));
        }

        // The params are set on each call so the list fills the width of the LinearLayout
        // container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoList.setLayoutParams(params);

        // A new adapter is made per selection; a null videos list gives zero items through
        // getItemCount.
        VideoAdapter adapter = new VideoAdapter();
        adapter.setTab(tab);
        videoList.setAdapter(adapter);

        contentContainer.addView(videoList);
    }

    private void reportClick() {
        // The page id falls back to 0 when the context does not provide one.
        int pageEnumId = getContext() instanceof PageEnumProvider
                ? ((PageEnumProvider) getContext()).getPageEnumId()
                : 0;

        // Reads the channel and group ids from card, so a card must be bound before any click
        // reaches here.
        new UserActionReporter.ActionBuilder(2502)
                .setPage(pageEnumId)
                .setCard(138)
                .setChannelFromId(card.channelFromId)
                .setGroupFromId(card.groupFromId)
                .setActionId("URL")
                .send();
    }

    /**
     * An inner non-static class, so onBindViewHolder can pass the outer holder's card to each
     * video holder.
     */
    class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<BaikeMYCard.BaikeVideoItem> videos;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaikeVideoViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((BaikeVideoViewHolder) holder).bind(card, videos.get(position));
        }

        @Override
        public int getItemCount() {
            return videos == null ? 0 : videos.size();
        }

        public void setTab(BaikeMYCard.BaikeTab tab) {
            // Keeps the tab's list itself; getItemCount treats null as empty.
            this.videos = tab.videos;
        }
    }
}
