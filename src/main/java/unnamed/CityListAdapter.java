/*
 * Shows city rows from a CityDatabase cursor in a list with two kinds of row: tag rows become a
 * small header built in code, and other rows inflate city_list_item. newView, getItemViewType and
 * bindView each decode the current row with CityDatabase.toCity, and filtering reruns
 * CityDatabase.queryCities with the typed text to get a new cursor.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FilterQueryProvider;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.data.City;
import com.wellatro.nightmode.widget.YdTextView;

public class CityListAdapter extends CursorAdapter {

    /**
     * Header padding is read once from resources, so every header row uses the same inset.
     */
    private final int paddingLeft;

    private final int paddingRight;

    public CityListAdapter(Context context, Cursor c){
        super(context, c,false);
        setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                // The constraint is turned into a string directly, so filtering expects a non-null
                // constraint.
                return CityDatabase.queryCities(constraint.toString());
            }
        });
        paddingLeft = context.getResources().getDimensionPixelSize(R.dimen.news_list_padding_left_ns);
        paddingRight = context.getResources().getDimensionPixelSize(R.dimen.news_list_padding_right_ns);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view;
        boolean isTypeCity = !CityDatabase.toCity(cursor).isTag();
        // Header styling, including the night-mode colors, is applied only when the view is
        // created; bindView sets just the text, so a recycled header keeps the colors of the mode
        // it was built in.
        if (!isTypeCity) {
            YdTextView textView = new YdTextView(context);
            ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(25.0f));
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(NightModeManager.getInstance().isNightMode()? ContextCompat.getColor(context, R.color.black_888888):ContextCompat.getColor(context, R.color.black_919191));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            textView.setPadding(paddingLeft, 0, paddingRight, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setBackgroundColor(NightModeManager.getInstance().isNightMode()?ContextCompat.getColor(context, R.color.black_222222):ContextCompat.getColor(context, R.color.white_f7f7f7));

            view = textView;
        } else {
            view = LayoutInflater.from(context).inflate(com.wellatro.news.R.layout.city_list_item, parent, false);
        }

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        Cursor cursor = (Cursor) getItem(position);
        boolean isTypeCity = !CityDatabase.toCity(cursor).isTag();
        // Headers are type 0 and city rows type 1, the two types getViewTypeCount reports, so a
        // recycled view matches the kind newView built for it.
        return isTypeCity ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        City city = CityDatabase.toCity(cursor);
        if (city != null) {
            if (city.isTag()) {
                TextView textView = (TextView) view;
                textView.setText(city.cityName);
            } else {
                View divider = view.findViewById(com.wellatro.news.R.id.divider_bottom);
                TextView textView = (TextView) view.findViewById(com.wellatro.news.R.id.txv_city_name);
                textView.setText(city.cityName);
                // Looks at the next row to hide the divider when a header follows or the row is
                // the last one, e.g. the last city before header B gets no divider. The cursor is
                // left one row ahead afterwards.
                if (cursor.moveToNext()) {
                    if (CityDatabase.toCity(cursor).isTag()) {
                        divider.setVisibility(View.GONE);
                    } else {
                        divider.setVisibility(View.VISIBLE);
                    }
                } else {
                    divider.setVisibility(View.GONE);
                }
            }
        }

    }

}
