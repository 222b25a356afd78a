/*
 * Shows one card name with a move handle and an add-or-detach button. Tapping the button passes
 * the name to the hosting context when that context implements ManagementCardListener. bind
 * chooses the button's icon and decides whether it is clickable, based on ProfileLineManager's
 * removed state and the editable flag. onClick later uses the name and flag saved by the most
 * recent bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

@NBSInstrumented
public class ManagementCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final TextView nameView;
    private final ImageView moveIcon;
    private final ImageView actionIcon;
    private String name;
    private boolean editable;

    public ManagementCardViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.name);
        moveIcon = itemView.findViewById(R.id.move);
        actionIcon = itemView.findViewById(R.id.add_or_detach);
    }

    public void bind(String name, boolean editable) {
        this.name = name;
        this.editable = editable;
        nameView.setText(name);
        // Names that ProfileLineManager reports as removed get a fixed icon and no click listener,
        // so their add or detach action cannot be started from this row.
        if (ProfileLineManager.getInstance().isRemoved(name)) {
            actionIcon.setImageResource(R.drawable.icon_not_detach_profile_card);
            ClickThrottle.setOnClickListener(actionIcon, null);
        } else {
            // In editable mode the button adds the card and the drag handle is hidden. Otherwise
            // the button detaches the card and the handle is shown.
            actionIcon.setImageResource(editable ? R.drawable.icon_add_profile_card : R.drawable.icon_detach_profile_card);
            ClickThrottle.setOnClickListener(actionIcon, this);
        }

        moveIcon.setVisibility(editable ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit instrumentation calls wrap the whole handler, so the exit call must
        // stay reachable after every case.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.add_or_detach:
                // If the context does not implement ManagementCardListener, the tap does nothing.
                if (v.getContext() instanceof ManagementCardListener) {
                    ManagementCardListener context = (ManagementCardListener) actionIcon.getContext();
                    if (editable) {
                        context.onDataAdd(this.name);
                    } else {
                        context.onDataDetach(this.name);
                    }
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface ManagementCardListener {
        void onDataAdd(String name);

        void onDataDetach(String name);
    }


}
