/*
 * A RecyclerView-based list for the TV program page. Like the movie list, it configures its layout
 * manager and edge spacing itself when constructed, and it accepts only a MiguTVProgramAdapter.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.DensityUtil;
import unnamed.EmptyViewHelper;
import unnamed.ListEdgeSpacingDecoration;
import unnamed.MiguTVProgramAdapter;

public class MiguTVProgramRefreshListView extends RefreshRecyclerView implements EmptyViewHelper {

    public MiguTVProgramRefreshListView(Context context) {
        // Both shorter constructors chain into the three-argument one with null attributes and
        // style 0, so inflation from XML and creation in code get the same setup.
        this(context, null);
    }

    public MiguTVProgramRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiguTVProgramRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
        // Adds 15dp of edge spacing, converted to pixels by DensityUtil.
        addItemDecoration(new ListEdgeSpacingDecoration(DensityUtil.dp2px(15.0F)));
    }

    /**
     * Restricts the adapter to MiguTVProgramAdapter before handing it to setAdapter.
     */
    public void setRefreshAdapter(MiguTVProgramAdapter adapter) {
        setAdapter(adapter);
    }
}
