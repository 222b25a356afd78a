/*
 * Shows MatchLiveData matches in a RecyclerView, each cell a centered TextView built in code with
 * no layout file. setData copies the given list into the adapter's own list and redraws every
 * cell.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The matches of a live-match card, one cell per match: the teams with the score (or "VS"
 * before kick-off) over the match's state.
 */
public class MatchLiveAdapter extends RecyclerView.Adapter<MatchLiveAdapter.MatchHolder> {

    private final Context context;
    private final List<MatchLiveData.Match> matches = new ArrayList<>();

    public MatchLiveAdapter(Context context) {
        this.context = context;
    }

    /**
     * Because the entries are copied, later changes to the caller's list do not show until setData
     * runs again; a null list clears the strip.
     */
    public void setData(List<MatchLiveData.Match> data) {
        matches.clear();
        if (data != null) {
            matches.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public MatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // Width wraps the text while height matches the parent, so every cell takes the full
        // height of the list.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new MatchHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchHolder holder, int position) {
        MatchLiveData.Match match = matches.get(position);
        // Example: home team A, away team B and score "2:1" give "A 2:1 B"; a null or empty score
        // gives "A VS B". A null status leaves the second line empty.
        String score = TextUtils.isEmpty(match.score) ? "VS" : match.score;
        String status = match.status == null ? "" : match.status;
        ((TextView) holder.itemView).setText(match.homeTeam + " " + score + " " + match.awayTeam + "\n" + status);
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    static class MatchHolder extends RecyclerView.ViewHolder {
        MatchHolder(TextView itemView) {
            super(itemView);
        }
    }
}
