/*
 * A settings list that offers four image-loading modes and a cancel row, built from a fixed
 * five-row adapter. The row whose position equals VipIconHelper.imageMode gets the selected icon
 * and the other rows get a plain check. The divider colour is set for day or night mode when the
 * view is constructed.
 */
package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.VipIconHelper;
import unnamed.NightModeManager;

public class ImageLoadSelectListView extends ListView {

    ListAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // Four image-load modes sit at positions 0 to 3 and a cancel row sits at position 4.
            return 5;
        }

        @Override
        public Object getItem(int position) {
            // Rows are built from their position alone, so no item object is returned.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_check_item, parent, false);
            TextView text1 = (TextView) v.findViewById(R.id.text1);
            ImageView check = (ImageView) v.findViewById(R.id.check);
            switch (position) {
                case 0:
                    text1.setText(R.string.load_image_always);
                    break;

                case 1:
                    text1.setText(R.string.load_image_smart);
                    break;

                case 2:
                    text1.setText(R.string.load_no_image);
                    break;

                case 3:
                    text1.setText(R.string.load_image_wifi);
                    break;

                case 4:
                    // The cancel row carries no check mark, whatever mode is stored.
                    check.setVisibility(View.GONE);
                    text1.setText(R.string.cancel);
                    break;
            }

            // The row position is compared directly with VipIconHelper.imageMode, so the row
            // order 0–3 must match the stored mode values. The cancel row hides its check, so a
            // match there shows nothing.
            if (position == VipIconHelper.imageMode) {
                check.setImageDrawable(VipIconHelper.getCircularSelectedIcon());
            } else {
                check.setImageResource(R.drawable.check);
            }
            return v;
        }
    };

    public ImageLoadSelectListView(Context context) {
        super(context);
        // The divider colour is picked once, from the night mode at construction time; a later
        // mode switch does not recolour it.
        if (NightModeManager.getInstance().isNightMode()) {
            setDividerColor(getResources().getColor(R.color.divider_bg_nt));
        } else {
            setDividerColor(getResources().getColor(R.color.divider_bg));
        }
        setAdapter(adapter);
    }

    public void setDividerColor(int color) {
        setDivider(new ColorDrawable(color));
        // setDivider resets the divider height from the drawable, so the 1-pixel height has to be
        // set after it.
        setDividerHeight(1);
    }
}
