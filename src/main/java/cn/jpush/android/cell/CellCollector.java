/*
 * Reads the device's current cell tower (GSM cell ID and area code, or CDMA base station, system
 * and network IDs), the operator codes, the network type, the IMEI and the operator name from
 * TelephonyManager, and turns them into JSON for the caller. The constructor registers a
 * CellStateListener for cell location and signal strength changes. Every later query assumes the
 * TelephonyManager it obtained. collectCells fills the shared fields and then calls
 * getNeighbourCids and buildCdmaRecord, which read those fields. Each CDMA read appends a
 * CellRecord to records, and nothing here ever removes one.
 */
package cn.jpush.android.cell;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.jpush.android.util.DeviceUtil;
import cn.jpush.android.util.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取当前蜂窝网络的信息，包括基站ID等信息。
 *
 */
public final class CellCollector {
    private PhoneStateListener listener;
    /**
     * Stands as the serving cell's signal value in the pairs built by getNeighbourCids, and is
     * zero until something assigns it.
     */
    int cellSignal = 0;
    private TelephonyManager telephonyManager;
    private int baseStationId;
    private int cid;
    private boolean cdmaFound;
    private boolean gsmFound;
    private int lac;
    private double latitude;
    private double longitude;
    private int mcc;
    private int mnc;
    private int networkId;
    private int systemId;
    private String networkType;
    private String imei;
    private String operatorName;
    /**
     * Receives one CellRecord for each successful CDMA read in buildCdmaRecord, getCdmaJson and
     * collectCells, so it grows with repeated calls.
     */
    private ArrayList<CellRecord> records;
    private Context context;
    /**
     * Holds the string form of the newest CDMA CellRecord, which buildCdmaRecord also returns.
     */
    private String lastRecord;

    /**
     * 初始化CellCollector实例。
     *
     * @param context
     */
    public CellCollector(Context context) {
        this.baseStationId = 0;
        this.cid = 0;
        this.cdmaFound = false;
        this.gsmFound = false;
        this.lac = 0;
        this.latitude = 0.0d;
        this.longitude = 0.0d;
        this.mcc = 0;
        this.mnc = 0;
        this.networkId = 0;
        this.systemId = 0;
        this.networkType = "";
        this.imei = "";
        this.operatorName = "";
        this.records = new ArrayList<>();
        this.context = context;
        // The listener and telephonyManager are set up only when DeviceUtil.hasPermission passes
        // for STRINGS[1]. If it fails, or the try block throws, telephonyManager stays null for
        // every later query.
        if (DeviceUtil.hasPermission(context, STRINGS[1])) {
            try {
                this.listener = new CellStateListener(this);
                this.telephonyManager = (TelephonyManager) context.getSystemService(STRINGS[2]);
                // Subscribes to both cell location and signal strength changes with one bitwise-OR
                // mask. The listener receives this instance.
                telephonyManager.listen(this.listener, PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_SIGNAL_STRENGTH);
            } catch (Exception e) {
                LogUtil.logCaught();
            }
        }

    }

    /**
     * 构建CDMA记录的字符串表示
     *
     * @return CDMA记录的字符串表示
     */
    private String buildCdmaRecord() {
        String s;
        if (this.context != null && !DeviceUtil.hasPermission(this.context, STRINGS[1])) {
            s = null;
        } else {
            try {
                CellLocation cellLocation = telephonyManager.getCellLocation();
                String operator = telephonyManager.getNetworkOperator();
                int len = operator.length();
                // Only a five-digit operator code is split, as three MCC digits plus two MNC
                // digits, so "46003" gives mcc 460 and mnc 3. Any other length keeps the previous
                // mcc and mnc.
                if (len == 5) {
                    mcc = Integer.parseInt(operator.substring(0, 3));
                    mnc = Integer.parseInt(operator.substring(3, len));
                }
                if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA && cellLocation instanceof CdmaCellLocation) {
                    CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                    // CDMA base station coordinates come in quarter arc-seconds, and 14400 (4 ×
                    // 3600) converts them to degrees. For example, 576000 / 14400 = 40.0.
                    latitude = cdmaCellLocation.getBaseStationLatitude() / 14400D;
                    longitude = cdmaCellLocation.getBaseStationLongitude() / 14400D;
                    systemId = cdmaCellLocation.getSystemId();
                    baseStationId = cdmaCellLocation.getBaseStationId();
                    networkId = cdmaCellLocation.getNetworkId();
                    LogUtil.info();
                    LogUtil.info();
                    LogUtil.info();
                    CellRecord celldata = new CellRecord();
                    celldata.setBaseStationId(baseStationId);
                    celldata.setNetworkId(networkId);
                    celldata.setSystemId(systemId);
                    // Parses the first three characters again rather than reusing mcc, so an
                    // operator string shorter than three characters throws here and the method
                    // returns null.
                    celldata.setMcc(Integer.parseInt(operator.substring(0, 3)));
                    celldata.setTag(STRINGS[0]);
                    records.add(celldata);
                    LogUtil.debug();
                    lastRecord = celldata.toString();
                    return lastRecord;
                }
            } catch (Exception exception) {
            }
            s = null;
        }
        return s;
    }

    /**
     * 获取基站ID
     *
     * @return 返回基站ID
     */
    public final int getBaseStationId() {
        return baseStationId;
    }

    /**
     * Does the same CDMA read as buildCdmaRecord but returns the record as a one-element
     * JSONArray. It returns null for a non-CDMA location, a failed permission check or any
     * exception. The test here (null context or permission granted) is the logical negation of
     * buildCdmaRecord's early exit.
     */
    public final JSONArray getCdmaJson() {
        JSONArray jsonarray;
        if (context == null || DeviceUtil.hasPermission(context, STRINGS[1])) {
            try {
                CellLocation cellLocation = telephonyManager.getCellLocation();
                String operator = telephonyManager.getNetworkOperator();
                int len = operator.length();
                if (len == 5) {
                    mcc = Integer.parseInt(operator.substring(0, 3));
                    mnc = Integer.parseInt(operator.substring(3, len));
                }
                if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA && cellLocation instanceof CdmaCellLocation) {
                    CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                    latitude = cdmaCellLocation.getBaseStationLatitude() / 14400D;
                    longitude = cdmaCellLocation.getBaseStationLongitude() / 14400D;
                    systemId = cdmaCellLocation.getSystemId();
                    baseStationId = cdmaCellLocation.getBaseStationId();
                    networkId = cdmaCellLocation.getNetworkId();
                    LogUtil.info();
                    LogUtil.info();
                    LogUtil.info();
                    CellRecord celldata = new CellRecord();
                    celldata.setBaseStationId(baseStationId);
                    celldata.setNetworkId(networkId);
                    celldata.setSystemId(systemId);
                    celldata.setMcc(Integer.parseInt(operator.substring(0, 3)));
                    celldata.setTag(STRINGS[0]);
                    records.add(celldata);
                    jsonarray = celldata.toJsonArray();
                    return jsonarray;
                } else {
                    jsonarray = null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                jsonarray = null;
            }
        } else {
            jsonarray = null;
        }
        return jsonarray;
    }

    /**
     * 收集周围的蜂窝基站信息，返回一个包含JSONObject的JSONArray。
     *
     * @return 返回包含基站信息的JSONArray，如果无法获取当前基站位置，则返回null。
     * 该数组最多包含3个JSONObject。
     *
     */
    public final JSONArray collectCells() {
        JSONArray cellsJson = null;
        CellLocation cellLocation = null;

        try {
            cellLocation = telephonyManager.getCellLocation();
        } catch (Exception e) {
            LogUtil.logIgnored();
        }
        if (cellLocation == null) {
            LogUtil.warnWithTag(STRINGS[8], STRINGS[22]);

        } else {
            // Resets only the GSM and descriptive fields. latitude, longitude, systemId,
            // baseStationId and networkId keep the values from any earlier CDMA read.
            this.gsmFound = false;
            this.cdmaFound = false;
            this.cid = 0;
            this.lac = 0;
            this.mcc = 0;
            this.mnc = 0;
            this.networkType = "";
            this.imei = "";
            this.operatorName = "";

            if (context == null || DeviceUtil.hasPermission(context, STRINGS[1])) {
                try {

                    cellLocation = telephonyManager.getCellLocation();
                } catch (Exception e) {
                    cellLocation = null;
                    LogUtil.logIgnored();
                }
                if (cellLocation == null) {

                    LogUtil.verbose();
                } else {
                    operatorName = telephonyManager.getNetworkOperatorName();
                    networkType = DeviceUtil.getNetworkTypeName(telephonyManager.getNetworkType());
                    imei = DeviceUtil.getImei(context);
                    LogUtil.verbose();
                    // phoneType stays 0 if getPhoneType throws, and then the CDMA branch below is
                    // skipped.
                    int phoneType = 0;
                    try {
                        phoneType = telephonyManager.getPhoneType();
                        if (cellLocation instanceof GsmCellLocation) {
                            this.gsmFound = true;
                            GsmCellLocation gsmLocation = (GsmCellLocation) cellLocation;
                            this.cid = gsmLocation.getCid();
                            this.lac = gsmLocation.getLac();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        String operator = telephonyManager.getNetworkOperator();
                        int len = operator.length();
                        // Accepts any operator code longer than three digits, so a six-digit
                        // "460001" gives mcc 460 and mnc 1. The other methods split only
                        // five-digit codes.
                        if (len > 3) {
                            mcc = Integer.parseInt(operator.substring(0, 3));
                            mnc = Integer.parseInt(operator.substring(3, len));
                        }
                        if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                            if (cellLocation instanceof CdmaCellLocation) {
                                CdmaCellLocation cdmaLocation = (CdmaCellLocation) cellLocation;
                                this.latitude = cdmaLocation.getBaseStationLatitude() / 14400D;
                                this.longitude = cdmaLocation.getBaseStationLongitude() / 14400D;
                                this.systemId = cdmaLocation.getSystemId();
                                this.baseStationId = cdmaLocation.getBaseStationId();
                                this.networkId = cdmaLocation.getNetworkId();
                                LogUtil.info();
                                CellRecord celldata = new CellRecord();
                                celldata.setBaseStationId(this.baseStationId);
                                celldata.setNetworkId(this.networkId);
                                celldata.setSystemId(this.systemId);

                                if (operator != null && operator.length() >= 3) {
                                    celldata.setMcc(Integer.parseInt(operator.substring(0, 3)));
                                }
                                celldata.setTag(STRINGS[0]);
                                records.add(celldata);
                                LogUtil.debug();
                                this.lastRecord = celldata.toString();
                                this.cdmaFound = true;
                            } else {
                                // CDMA phone whose cell location is not a CdmaCellLocation: read the values reflectively


                                Class<?> cellLocationClass = cellLocation.getClass();
                                // The reflective method names come from the STRINGS table. A
                                // missing method or a non-Integer result throws, which the outer
                                // catch swallows, leaving cdmaFound false.
                                Method getBaseStationId = cellLocationClass.getMethod(STRINGS[25]);
                                Method getSystemId = cellLocationClass.getMethod(STRINGS[11]);
                                Method getNetworkId = cellLocationClass.getMethod(STRINGS[18]);

                                this.baseStationId = (Integer) getBaseStationId.invoke(cellLocation);
                                this.systemId = (Integer) getSystemId.invoke(cellLocation);
                                this.networkId = (Integer) getNetworkId.invoke(cellLocation);

                                Method getLatitude = cellLocationClass.getMethod(STRINGS[3]);
                                Method getLongitude = cellLocationClass.getMethod(STRINGS[15]);

                                this.latitude = (Integer) getLatitude.invoke(cellLocation);
                                this.longitude = (Integer) getLongitude.invoke(cellLocation);

                                this.cdmaFound = true;
                            }
                        }
                    } catch (Exception e) {

                        LogUtil.logIgnored();
                    }
                }
            } else {
                LogUtil.warn();
            }
            // Builds one JSON object per (cell ID, signal) pair. Every object repeats the same
            // lac, mcc, mnc, network type, IMEI and operator name.
            cellsJson = new JSONArray();
            int[] cells = getNeighbourCids();
            // getNeighbourCids returns an empty array when cid is 0 and a single {cid} when there
            // are no neighbours. Both cases are replaced with {cid, -60}, so at least one object
            // is produced.
            if (cells.length < 2) {
                cells = new int[]{cid, -60};
            }
            // j takes only the values 0, 2 and 4, so at most three pairs (the serving cell plus
            // two neighbours) become objects.
            for (int j = 0; j < cells.length && j <= 4; j += 2) {
                int signalDbm = 0;
                int signalAsu = cells[j + 1];
                // Converts a GSM ASU reading of 0 to 31 into dBm as 2 × ASU − 113, so 15 gives
                // −83. Values outside that range, including the −60 fallback, are written as 0.
                if (signalAsu >= 0 && signalAsu <= 31) {
                    signalDbm = signalAsu * 2 - 113;
                }


                try {
                    JSONObject cellJson = new JSONObject();
                    cellJson.put(STRINGS[7], cells[j]);
                    cellJson.put(STRINGS[16], lac);
                    cellJson.put(STRINGS[24], mcc);
                    cellJson.put(STRINGS[4], mnc);
                    cellJson.put(STRINGS[6], signalDbm);
                    cellJson.put(STRINGS[20], 0);
                    cellJson.put(STRINGS[10], networkType);
                    cellJson.put(STRINGS[9], imei);
                    cellJson.put(STRINGS[19], operatorName);
                    cellsJson.put(cellJson);
                } catch (Exception e) {
                    LogUtil.error();
                }
            }
            // For a CDMA phone, the per-cell array is replaced by a single object parsed from a
            // fresh buildCdmaRecord call, which appends another record. If that call returns null
            // (as after the reflective branch, which has no CdmaCellLocation), the JSONObject
            // constructor throws, the exception is swallowed, and the per-cell array is returned.
            if (cdmaFound) {
                try {
                    JSONObject cdmaJson = new JSONObject(buildCdmaRecord());
                    cellsJson = new JSONArray().put(cdmaJson);
                } catch (JSONException jsonexception) {
                } catch (NullPointerException nullpointerexception) {
                }
            }
        }

        return cellsJson;
    }

    /**
     * 获取周围基站的ID和信号强度
     *
     * @return 周围基站ID和信号强度
     */
    public final int[] getNeighbourCids() {
        int[] cells;
        if (cid == 0) {
            cells = new int[0];
        } else {
            List<NeighboringCellInfo> list = telephonyManager.getNeighboringCellInfo();
            if (list == null || list.size() == 0) {
                cells = new int[]{cid};
            } else {
                int count = 0;
                // Sized for every neighbour plus the serving pair, then trimmed to count. For
                // example, two neighbours with one reporting 0xffff give a buffer of 6 and a
                // result of length 4.
                int[] buffer = new int[list.size() * 2 + 2];
                buffer[count++] = cid;
                buffer[count++] = cellSignal;
                for (NeighboringCellInfo neighboringCellInfo : list) {
                    int neighbourCid = neighboringCellInfo.getCid();
                    if (neighbourCid > 0 && neighbourCid != 0xffff) {
                        buffer[count++] = neighbourCid;
                        buffer[count++] = neighboringCellInfo.getRssi();
                    }
                }
                cells = new int[count];
                System.arraycopy(buffer, 0, cells, 0, count);
            }
        }
        return cells;
    }

    public final boolean isCdmaFound() {
        return cdmaFound;
    }

    public final boolean isGsmFound() {
        return gsmFound;
    }

    /**
     * When only a GSM cell was found, computes the neighbour list and discards it. Every path
     * returns the same constant.
     */
    public final float getWeight() {
        if (!this.cdmaFound && this.gsmFound) {
            this.getNeighbourCids();
        }
        return 1.0653532E09F;
    }

    /**
     * Lookup table of the keys, method names, tags and service names used throughout the class,
     * filled once by the static block below.
     */
    private static final String[] STRINGS;

    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", ""};
        String[] decoded = new String[encoded.length];
        // Each table entry is decoded independently and interned, so repeated uses share one
        // String instance.
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int length = chars.length;
            int i = 0;
            // each character is XORed with a repeating five-value key
            do {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 34;
                        break;
                    case 1:
                        key = 72;
                        break;
                    case 2:
                        key = 76;
                        break;
                    case 3:
                        key = 21;
                        break;
                    default:
                        key = 10;
                        break;
                }
                chars[i] = (char) (key ^ chars[i]);
                i++;
            } while (length > i);
            decoded[n] = new String(chars).intern();
        }
        STRINGS = decoded;
    }
}
