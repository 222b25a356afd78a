/*
 * Builds the white bottom strip of a reward ad as a RelativeLayout: an icon on the left, a title
 * and description beside it, an action button with a label, and a small logo in the bottom-right
 * corner. Each part is placed with RelativeLayout rules that point at the sibling ids
 * reward_bottom_icon, reward_bottom_title and reward_bottom_back, so a part only lines up with its
 * neighbours when the view with that id has been added. One of the attach methods then puts the
 * strip into the ad's parent layout, either as a fixed-size card or stretched across the bottom.
 */
package com.mob.adsdk.msad.reward;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mob.adsdk.R;
import com.mob.adsdk.utils.ViewUtils;
import com.mob.tools.utils.ResHelper;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class RewardBottomView extends RelativeLayout {

    private Context context;
    /**
     * Child views held after creation; each call to a create or set method builds a new view and
     * replaces the reference.
     */
    private EndCardData iconView;
    private TextView titleView;
    private TextView descView;
    private RewardBackButton backView;
    private TextView openText;

    public RewardBottomView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Loads the logo drawable into a 32x14 dp image pinned to this strip's bottom-right corner, 10
     * dp in from the right edge.
     */
    private void addLogo() {
        final ImageView logoView = new ImageView(context);
        logoView.setScaleType(ImageView.ScaleType.FIT_XY);
        logoView.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.madsdk_logo));
        LayoutParams laP = new LayoutParams(ResHelper.dipToPx(context, 32), ResHelper.dipToPx(context, 14));
        laP.addRule(ALIGN_PARENT_RIGHT, TRUE);
        laP.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        laP.rightMargin = ResHelper.dipToPx(context, 10);
        addView(logoView, laP);
    }

    /**
     * Adds a rounded background (15 dp radius) and the logo, then docks the strip at the bottom of
     * parentView as an 80 dp tall banner.
     */
    public final void attachBanner(RelativeLayout parentView, boolean attachFull) {
        setBackgroundDrawable(ViewUtils.createRoundRect(ResHelper.dipToPx(context, 15)));
        addLogo();
        // The guard skips adding the strip again once it has a parent; Android's addView throws if
        // the child is already attached elsewhere.
        if (getParent() == null) {
            LayoutParams lP;
            // With attachFull the strip is a 358 dp wide card in the bottom-right corner.
            // Otherwise it spans the parent width minus 16 dp (8 dp margin on each side).
            if (attachFull) {
                lP = new LayoutParams(ResHelper.dipToPx(context, 358), ResHelper.dipToPx(context, 80));
                lP.addRule(ALIGN_PARENT_RIGHT, TRUE);
                lP.addRule(ALIGN_PARENT_BOTTOM, TRUE);
                lP.bottomMargin = ResHelper.dipToPx(context, 8);
                lP.rightMargin = ResHelper.dipToPx(context, 8);
            } else {
                lP = new LayoutParams(LayoutParams.MATCH_PARENT, ResHelper.dipToPx(context, 80));
                lP.addRule(ALIGN_PARENT_BOTTOM, TRUE);
                lP.addRule(CENTER_HORIZONTAL, TRUE);
                lP.leftMargin = ResHelper.dipToPx(context, 8);
                lP.bottomMargin = ResHelper.dipToPx(context, 8);
                lP.rightMargin = ResHelper.dipToPx(context, 8);
            }
            parentView.addView(this, lP);
        }
    }

    /**
     * Same docking as attachBanner, but as a smaller bar: 180x48 dp with a rounded background when
     * attachFull, otherwise a 32 dp tall strip across the bottom with no background.
     */
    public final void attachBar(RelativeLayout parentView, boolean attachFull) {
        addLogo();
        if (getParent() == null) {
            LayoutParams lP;
            if (attachFull) {
                setBackgroundDrawable(ViewUtils.createRoundRect(ResHelper.dipToPx(context, 15)));
                lP = new LayoutParams(ResHelper.dipToPx(context, 180), ResHelper.dipToPx(context, 48));
                lP.addRule(ALIGN_PARENT_RIGHT, TRUE);
                lP.addRule(ALIGN_PARENT_BOTTOM, TRUE);
                lP.bottomMargin = ResHelper.dipToPx(context, 8);
                lP.rightMargin = ResHelper.dipToPx(context, 8);
            } else {
                setBackgroundDrawable(null);
                lP = new LayoutParams(LayoutParams.MATCH_PARENT, ResHelper.dipToPx(context, 32));
                lP.addRule(ALIGN_PARENT_BOTTOM, TRUE);
                lP.addRule(CENTER_HORIZONTAL, TRUE);
                lP.leftMargin = ResHelper.dipToPx(context, 8);
                lP.bottomMargin = ResHelper.dipToPx(context, 8);
                lP.rightMargin = ResHelper.dipToPx(context, 8);
            }
            parentView.addView(this, lP);
        }
    }

    /**
     * Returns the icon so the caller can fill it. Its id is what the title and description anchor
     * RIGHT_OF. In an 80 dp banner the 56 dp icon is vertically centred, leaving (80 − 56) / 2 =
     * 12 dp above and below.
     */
    public final EndCardData createIcon() {
        iconView = new EndCardData(context);
        iconView.setCornerRadius(ResHelper.dipToPx(context, 15));
        iconView.setId(R.id.reward_bottom_icon);
        LayoutParams lP = new LayoutParams(ResHelper.dipToPx(context, 56), ResHelper.dipToPx(context, 56));
        lP.addRule(CENTER_VERTICAL, TRUE);
        lP.addRule(ALIGN_PARENT_LEFT, TRUE);
        lP.leftMargin = ResHelper.dipToPx(context, 11);
        lP.rightMargin = ResHelper.dipToPx(context, 7);
        addView(iconView, lP);
        return iconView;
    }

    /**
     * Does nothing for a null or empty description. The text sits between the icon and the action
     * button.
     */
    public final void setDescription(String description, boolean singleLine) {
        if (!TextUtils.isEmpty(description)) {
            descView = new TextView(context);
            descView.setTextColor(Color.BLACK);
            descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            descView.setEllipsize(TextUtils.TruncateAt.END);
            LayoutParams lP = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lP.addRule(RIGHT_OF, R.id.reward_bottom_icon);
            lP.addRule(LEFT_OF, R.id.reward_bottom_back);
            // In single-line mode the text goes under the title. Otherwise it may wrap to two
            // lines and is centred vertically in the strip. It ignores the title in that case, so
            // it may overlap the title if both are set.
            if (singleLine) {
                descView.setSingleLine(true);
                lP.addRule(BELOW, R.id.reward_bottom_title);
            } else {
                descView.setMaxLines(2);
                lP.addRule(CENTER_VERTICAL, TRUE);
            }
            lP.topMargin = ResHelper.dipToPx(context, 5);
            addView(descView, lP);
            addLogo();
            descView.setText(description);
        }
    }

    /**
     * Does nothing for a null or empty title. The title is one line, ellipsized, and its top is 5
     * dp below the icon's top because of the top margin.
     */
    public final void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView = new TextView(context);
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setId(R.id.reward_bottom_title);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            LayoutParams lP = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lP.addRule(RIGHT_OF, R.id.reward_bottom_icon);
            lP.addRule(LEFT_OF, R.id.reward_bottom_back);
            lP.addRule(ALIGN_TOP, R.id.reward_bottom_icon);
            lP.topMargin = ResHelper.dipToPx(context, 5);
            addView(titleView, lP);
            titleView.setText(title);
        }
    }

    /**
     * Does nothing for a null or empty text. The rounded button is 82x32 dp. With attachFull it is
     * centred in the strip; otherwise it sits 10 dp from the right edge and is centred vertically.
     */
    public final void setActionButton(String actionToDo, boolean attachFull) {
        if (!TextUtils.isEmpty(actionToDo)) {
            backView = new RewardBackButton(context);
            backView.setId(R.id.reward_bottom_back);
            backView.setCornerRadius(ResHelper.dipToPx(context, 30));
            backView.initBackground();
            backView.initForeground();
            final LayoutParams lP = new LayoutParams(ResHelper.dipToPx(context, 82), ResHelper.dipToPx(context, 32));
            if (attachFull) {
                lP.addRule(CENTER_IN_PARENT, TRUE);
            } else {
                lP.addRule(ALIGN_PARENT_RIGHT, TRUE);
                lP.addRule(CENTER_VERTICAL, TRUE);
                lP.rightMargin = ResHelper.dipToPx(context, 10);
                lP.leftMargin = ResHelper.dipToPx(context, 7);
            }
            addView(backView, lP);
            // Label drawn on top of the button, using the same layout params
            openText = new TextView(context);
            openText.setBackgroundDrawable(null);
            openText.setGravity(Gravity.CENTER);
            openText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            openText.setTextColor(0xffffffff);
            openText.setText("打开");
            // The label reuses the button's LayoutParams, so it covers exactly the same 82x32 dp
            // box. RelativeLayout draws children in the order they are added, so the label is
            // drawn above the button. Its final text is actionToDo.
            addView(openText, lP);
            openText.setText(actionToDo);
        }
    }
}
