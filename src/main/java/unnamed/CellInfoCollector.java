package unnamed;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * The serving cell of the phone, sent with the location binding: country and network code, and
 * the cell's area and id (GSM/UMTS/LTE) or its system and base station (CDMA).
 */
public final class CellInfoCollector {

    private CellInfoCollector() {
    }

    /**
     * Null when there is no telephony service or no cell location; needs the location
     * permission, else the platform throws.
     */
    @SuppressWarnings("deprecation")
    public static CellInfo collectCellInfo(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return null;
        }
        CellLocation location = manager.getCellLocation();
        if (location == null) {
            return null;
        }
        CellInfo info = new CellInfo();
        String operator = manager.getNetworkOperator();
        if (!TextUtils.isEmpty(operator) && operator.length() > 3) {
            info.mcc = parse(operator.substring(0, 3));
            info.mnc = parse(operator.substring(3));
        }
        if (location instanceof GsmCellLocation) {
            info.lac = ((GsmCellLocation) location).getLac();
            info.cid = ((GsmCellLocation) location).getCid();
        } else if (location instanceof CdmaCellLocation) {
            info.sid = ((CdmaCellLocation) location).getSystemId();
            info.lac = ((CdmaCellLocation) location).getNetworkId();
            info.cid = ((CdmaCellLocation) location).getBaseStationId();
        }
        return info;
    }

    private static int parse(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static class CellInfo {
        private int mcc = -1;
        private int mnc = -1;
        private int lac = -1;
        private int cid = -1;
        private int sid = -1;

        public int getMcc() {
            return mcc;
        }

        public int getMnc() {
            return mnc;
        }

        public int getLac() {
            return lac;
        }

        public int getCid() {
            return cid;
        }

        public int getSid() {
            return sid;
        }

        /** The platform no longer reports neighbouring cells, so this is empty. */
        public List<NeighboringCellInfo> getNeighbors() {
            return Collections.emptyList();
        }
    }
}
