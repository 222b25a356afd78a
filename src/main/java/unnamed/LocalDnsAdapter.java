/*
 * A list adapter that shows DNS redirect records from LocalDnsManager, with the newest first, one
 * row per record. Each row shows the source and target endpoints, a label for the record's
 * priority, its expiry state and time, and a remove button. The adapter keeps the list object
 * returned by getRecords at construction, so addRecord and removeRecord change that same object in
 * place and then ask the list view to redraw.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LocalDnsAdapter extends BaseAdapter {

    Activity activity;
    /**
     * Stored in append order but shown reversed, so getItem and removeRecord both map a displayed
     * position i to list index size - 1 - i.
     */
    List<DnsRecord> records;
    LocalDnsManager dnsManager;
    public LocalDnsAdapter(Activity activity, LocalDnsManager dnsManager) {
        this.activity = activity;
        this.dnsManager = dnsManager;
        records = dnsManager.getRecords();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    // Newest record is shown first
    @Override
    public Object getItem(int i) {
        // Example: with 3 records, display position 0 maps to list index 2, the record appended
        // last.
        return records.get(records.size() - 1 - i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the displayed position, so it is not stable: adding a record shifts every
        // existing row down by one.
        return i;
    }

    /**
     * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    static class ViewHolder {

        TextView fromIp;
        TextView fromPort;
        TextView fromProtocol;
        TextView fromExpired;
        TextView cmdPriority;
        TextView expiredInfo;

        TextView toIp;
        TextView toPort;
        TextView toProtocol;
        TextView toExpired;
        View clickRemove;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when the list view offers no recycled one; the holder is kept
        // in the tag for later reuse.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.local_dns_adapter_item, viewGroup, false);
            holder.fromIp = (TextView) view.findViewById(R.id.fromIP);
            holder.fromPort = (TextView) view.findViewById(R.id.fromPort);
            holder.fromProtocol = (TextView) view.findViewById(R.id.fromProtocol);
            holder.fromExpired = (TextView) view.findViewById(R.id.fromExpired);
            holder.cmdPriority = (TextView) view.findViewById(R.id.cmdPriority);
            holder.expiredInfo = (TextView) view.findViewById(R.id.expiredInfo);
            holder.toIp = (TextView) view.findViewById(R.id.toIP);
            holder.toPort = (TextView) view.findViewById(R.id.toPort);
            holder.toProtocol = (TextView) view.findViewById(R.id.toProtocol);
            holder.toExpired = (TextView) view.findViewById(R.id.toExpired);
            holder.clickRemove = view.findViewById(R.id.click_remove);
            view.setTag(holder);
        } else {
            holder = (LocalDnsAdapter.ViewHolder) view.getTag();
        }
        DnsRecord record = (DnsRecord) getItem(index);
        String cmd;
        // Only priorities 0, 3, 7 and 10 have labels; any other value is shown as "error".
        switch (record.priority) {
            case 0:
                cmd = "retry";
                break;
            case 10:
                cmd = "http_dns";
                break;
            case 7:
                cmd = "gslb";
                break;
            case 3:
                cmd = "hardcode";
                break;
            default:
                cmd = "error";
                break;
        }
        holder.cmdPriority.setText(cmd);
        String info = "未失效";
        // A record counts as expired only once the current time is past expireTime, unless
        // expireTime is a very small value, which means it never expires. The processing
        // note is added only to expired records.
        if (record.expireTime >= 100 && (System.currentTimeMillis() > record.expireTime)) {
            info = "失效";
            if (record.processing) {
                info += ", " + "正在处理中";
            }
        }
        holder.expiredInfo.setText(info);

        holder.fromIp.setText(record.from.ip);
        holder.fromPort.setText(String.valueOf(record.from.port));
        holder.fromProtocol.setText(record.from.protocol.toString());
        // This field shows whether the source came from HTTP DNS, not an expiry time.
        holder.fromExpired.setText(record.fromHttpDns ? "HTTP_DNS" : "GSLB");
        holder.toIp.setText(record.to.ip);
        holder.toPort.setText(String.valueOf(record.to.port));
        holder.toProtocol.setText(record.to.protocol.toString());

        long time = record.expireTime;
        // Very small values mean the record never expires
        if (time < 100) {
            holder.toExpired.setText("长期");
        } else {
            // Pattern gives month-day and hour:minute in the device's default time zone; a new
            // formatter is made on each bind.
            final SimpleDateFormat df = new SimpleDateFormat("MM-dd, HH:mm");
            Date date = new Date(time);
            holder.toExpired.setText(df.format(date));
        }

        holder.clickRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The index is the displayed position captured at bind time; the listener is
                // replaced on every bind, so a recycled row removes the record it now shows.
                removeRecord(index);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }

    public void addRecord(DnsRecord newRecord) {
        records.add(newRecord);
        // The new record is last in the list, so after the redraw it appears at the top.
        notifyDataSetChanged();
    }

    public void removeRecord(int index) {
        // Convert the displayed position back to the list position
        int position = records.size() - 1 - index;
        // Rejects negative positions and any index at or past the size. Example: size 2, index 2
        // gives position -1 and returns; index 0 gives position 1, the newest record.
        if (index < 0 || position < 0) {
            return;
        }
        records.remove(position);
        notifyDataSetChanged();
    }
}
