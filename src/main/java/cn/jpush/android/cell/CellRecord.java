/*
 * Holds one CDMA cell reading (base station, system and network IDs, MCC, a tag and coordinates)
 * and renders it through a single format string, FORMAT. FORMAT is built once in the static block
 * by XOR-ing each character with a key chosen by its index modulo 5. toString fills FORMAT with
 * the fields, and toJsonArray parses that text as a JSON object and wraps it in a one-element
 * array.
 */
package cn.jpush.android.cell;

import cn.jpush.android.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CellRecord {
    private static final String FORMAT;
    private int baseStationId;
    private int mcc;
    private int systemId;
    private int networkId;
    private String tag;
    /**
     * latitude and longitude have no setter in this class, so they stay 0.0 in the formatted
     * output.
     */
    private double latitude;
    private double longitude;



    static {
        char temp[] = "".toCharArray();
        int i = 0;
        int length = temp.length;
        if((length <= 1) || (length > i)) {
            do {
                int j = i;
                char ac1[] = temp;
                do {
                    char c = temp[j];
                    // Positions with index modulo 5 equal to 4 keep the default key 122. The other
                    // four positions get their own key from the switch.
                    int k = i % 5;
                    byte byte1 = 122;
                    switch(k) {
                        default:
                            break;
                        case 0:
                            byte1 = 53;
                            break;
                        case 1:
                            byte1 = 8;
                            break;
                        case 2:
                            byte1 = 84;
                            break;
                        case 3:
                            byte1 = 50;
                            break;
                    }
                    ac1[j] = (char)(byte1 ^ c);
                    i++;
                    if(length != 0) {
                        break;
                    }
                    j = length;
                    ac1 = temp;
                } while(true);
                temp = ac1;
            } while(length > i);
        }
        FORMAT = (new String(temp)).intern();
    }

    /**
     * 获取CellRecord类中的baseStationId字段的值。 该字段代表基站ID。
     *
     * @return 该CellRecord实例的baseStationId字段值。
     */
    public final int getBaseStationId() {
        return this.baseStationId;
    }

    /**
     * 设置CellRecord对象的基站ID。
     *
     * @param baseStationId - 需要设置的基站ID。
     */
    public final void setBaseStationId(int baseStationId) {
        this.baseStationId = baseStationId;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final JSONArray toJsonArray() {
        JSONArray jsonarray;
        try {
            jsonarray = new JSONArray();
            JSONObject jsonobject = new JSONObject(toString());
            jsonarray.put(jsonobject);
        } catch(JSONException e) {
            LogUtil.error();
            jsonarray = null;
        }
        return jsonarray;
    }

    public final void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public final void setSystemId(int systemId) {
        this.systemId = systemId;
    }

    public final void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    /**
     * Formats the fields in this order: baseStationId, mcc, networkId, systemId, tag, latitude,
     * longitude. Any formatting exception yields an empty string, which toJsonArray then fails to
     * parse, so it returns null.
     */
    public String toString() {
        String s;
        try {
            s = String.format(FORMAT, baseStationId, mcc, networkId, systemId, tag, latitude, longitude);
        } catch(Exception e) {
            s = "";
        }
        return s;
    }
}
