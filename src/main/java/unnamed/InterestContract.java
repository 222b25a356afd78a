/*
 * Pairs a view callback that receives interest lists and selection changes with a presenter that
 * exposes interests by position and sets their selection.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.data.InterestBean;

import java.util.List;

public interface InterestContract {

    public interface ViewCallback {

        void setData(List<InterestBean> data);

        void onSelectChanged(View v, boolean isSelected);
    }

    public interface Presenter {

        InterestBean getInterest(int position);

        int getCount();

        void setInterest(int position, boolean isSelected);

        boolean hasMore();
    }
}
