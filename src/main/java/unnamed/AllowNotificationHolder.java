/*
 * Row holder for the prompt that asks the user to turn notifications on: the constructor inflates
 * the row layout and wires its close and open-settings buttons to the listener, which also hears
 * once that the row has been bound.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

public class AllowNotificationHolder extends BaseViewHolder3<AllowNotificationHolder.AllowNotificationListener, Void> {
    private boolean initialized;

    public AllowNotificationHolder(AllowNotificationListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_allow_notification_item, parent);

        bindViews();
    }

    private void bindViews() {
        // The flag makes the wiring run only once per holder, so repeated calls neither stack
        // click listeners nor report binding again.
        if (!initialized) {
            initialized = true;
            findView(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (host != null) {
                        host.onCloseClick();
                    }
                }
            });
            findView(R.id.open_settings_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (host != null) {
                        host.onOpenSettingsClick();
                    }
                }
            });
            // Fires only during that first setup, so a holder reports its row at most once; with
            // no host nothing is reported.
            if (host != null) {
                host.onViewBound();
            }
        }
    }

    public interface AllowNotificationListener {
        void onCloseClick();
        void onOpenSettingsClick();
        void onViewBound();
    }
}
