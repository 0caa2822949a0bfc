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
import java.util.Iterator;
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
    private ArrayList<CellRecord> records;
    private Context context;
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
        this.records = new ArrayList();
        this.context = null;
        this.context = context;
        if (DeviceUtil.hasPermission(context, STRINGS[1])) {
            try {
                this.listener = new CellStateListener(this);
                this.telephonyManager = (TelephonyManager) context.getSystemService(STRINGS[2]);
                telephonyManager.listen(this.listener, 18);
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
                CellLocation nCellLocation = telephonyManager.getCellLocation();
                String s1 = telephonyManager.getNetworkOperator();
                int len = s1.length();
                if (len == 5) {
                    mcc = Integer.parseInt(s1.substring(0, 3));
                    mnc = Integer.parseInt(s1.substring(3, len));
                }
                if (telephonyManager.getPhoneType() == 2 && (nCellLocation instanceof CdmaCellLocation) && nCellLocation != null) {
                    CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) nCellLocation;
                    latitude = (double) cdmaCellLocation.getBaseStationLatitude() / 14400D;
                    longitude = (double) cdmaCellLocation.getBaseStationLongitude() / 14400D;
                    systemId = cdmaCellLocation.getSystemId();
                    baseStationId = cdmaCellLocation.getBaseStationId();
                    networkId = cdmaCellLocation.getNetworkId();
                    StringBuilder stringbuilder = new StringBuilder();
                    stringbuilder.append(systemId);
                    LogUtil.info();
                    stringbuilder = new StringBuilder();
                    stringbuilder.append(baseStationId);
                    LogUtil.info();
                    stringbuilder = new StringBuilder();
                    stringbuilder.append(networkId);
                    LogUtil.info();
                    CellRecord celldata = new CellRecord();
                    celldata.setBaseStationId(baseStationId);
                    celldata.setNetworkId(networkId);
                    celldata.setSystemId(systemId);
                    celldata.setMcc(Integer.parseInt(s1.substring(0, 3)));
                    celldata.setTag(STRINGS[0]);
                    records.add(celldata);
                    stringbuilder = new StringBuilder();
                    stringbuilder.append(celldata.getBaseStationId());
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

    public final JSONArray getCdmaJson() {
        JSONArray jsonarray;
        if (context == null || DeviceUtil.hasPermission(context, STRINGS[1])) {
            try {
                CellLocation nCellLocation = telephonyManager.getCellLocation();
                String s = telephonyManager.getNetworkOperator();
                int len = s.length();
                if (len == 5) {
                    mcc = Integer.parseInt(s.substring(0, 3));
                    mnc = Integer.parseInt(s.substring(3, len));
                }
                if (telephonyManager.getPhoneType() == 2 && (nCellLocation instanceof CdmaCellLocation) && nCellLocation != null) {
                    CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) nCellLocation;
                    latitude = (double) cdmaCellLocation.getBaseStationLatitude() / 14400D;
                    longitude = (double) cdmaCellLocation.getBaseStationLongitude() / 14400D;
                    systemId = cdmaCellLocation.getSystemId();
                    baseStationId = cdmaCellLocation.getBaseStationId();
                    networkId = cdmaCellLocation.getNetworkId();
                    StringBuilder stringbuilder = new StringBuilder();
                    stringbuilder.append(systemId);
                    LogUtil.info();
                    stringbuilder = new StringBuilder();
                    stringbuilder.append(baseStationId);
                    LogUtil.info();
                    stringbuilder = new StringBuilder();
                    stringbuilder.append(networkId);
                    LogUtil.info();
                    CellRecord celldata = new CellRecord();
                    celldata.setBaseStationId(baseStationId);
                    celldata.setNetworkId(networkId);
                    celldata.setSystemId(systemId);
                    celldata.setMcc(Integer.parseInt(s.substring(0, 3)));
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
        JSONArray jsonobject = null;
        CellLocation nCellLocation = null;

        try {
            nCellLocation = telephonyManager.getCellLocation();
        } catch (Exception e) {
            LogUtil.logIgnored();
        }
        if (nCellLocation == null) {
            LogUtil.warnWithTag(STRINGS[8], STRINGS[22]);

        } else {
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

                    nCellLocation = telephonyManager.getCellLocation();
                } catch (Exception e) {
                    nCellLocation = null;
                    LogUtil.logIgnored();
                }
                if (nCellLocation == null) {

                    LogUtil.verbose();
                } else {
                    operatorName = telephonyManager.getNetworkOperatorName();
                    networkType = DeviceUtil.getNetworkTypeName(telephonyManager.getNetworkType());
                    imei = DeviceUtil.getImei(context);
                    StringBuilder stringbuilder = new StringBuilder(STRINGS[13]);
                    stringbuilder.append(networkType);
                    stringbuilder.append(STRINGS[17]);
                    stringbuilder.append(operatorName);
                    stringbuilder.append(STRINGS[12]);
                    stringbuilder.append(imei);
                    LogUtil.verbose();
                    int phonetype = 0;
                    try {
                        phonetype = telephonyManager.getPhoneType();
                        if (nCellLocation instanceof GsmCellLocation) {
                            this.gsmFound = true;
                            GsmCellLocation gsmobj = (GsmCellLocation) nCellLocation;
                            this.cid = gsmobj.getCid();
                            this.lac = gsmobj.getLac();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        String s = telephonyManager.getNetworkOperator();
                        int len = s.length();
                        if (len > 3) {
                            mcc = Integer.parseInt(s.substring(0, 3));
                            mnc = Integer.parseInt(s.substring(3, len));
                        }
                        if (phonetype == 2) {
                            if (nCellLocation instanceof CdmaCellLocation) {
                                CdmaCellLocation obj = (CdmaCellLocation) nCellLocation;
                                this.latitude = (double) obj.getBaseStationLatitude() / 14400D;
                                this.longitude = (double) obj.getBaseStationLongitude() / 14400D;
                                this.systemId = obj.getSystemId();
                                this.baseStationId = obj.getBaseStationId();
                                this.networkId = obj.getNetworkId();
                                stringbuilder = new StringBuilder(STRINGS[14]);
                                stringbuilder.append(this.systemId);
                                stringbuilder.append(STRINGS[5]);
                                stringbuilder.append(this.baseStationId);
                                stringbuilder.append(STRINGS[23]);
                                stringbuilder.append(this.networkId);
                                LogUtil.info();
                                CellRecord celldata = new CellRecord();
                                celldata.setBaseStationId(this.baseStationId);
                                celldata.setNetworkId(this.networkId);
                                celldata.setSystemId(this.systemId);

                                if (s != null && s.length() >= 3) {
                                    celldata.setMcc(Integer.parseInt(s.substring(0, 3)));
                                }
                                celldata.setTag(STRINGS[0]);
                                records.add(celldata);
                                stringbuilder = new StringBuilder(STRINGS[21]);
                                stringbuilder.append(celldata.getBaseStationId());
                                LogUtil.debug();
                                this.lastRecord = celldata.toString();
                                this.cdmaFound = true;
                            } else {
                                // CDMA phone whose cell location is not a CdmaCellLocation: read the values reflectively


                                Class cellLocClz = nCellLocation.getClass();
                                Class[] aclass = new Class[0];
                                Method basestationId = cellLocClz.getMethod(STRINGS[25], aclass);
                                Method btsid = cellLocClz.getMethod(STRINGS[11], aclass);
                                Method networkid = cellLocClz.getMethod(STRINGS[18], aclass);

                                Object[] aobj = new Object[0];
                                this.baseStationId = (Integer) basestationId.invoke(nCellLocation, aobj);
                                this.systemId = (Integer) btsid.invoke(nCellLocation, aobj);
                                this.networkId = (Integer) networkid.invoke(nCellLocation, aobj);

                                Method btslat = cellLocClz.getMethod(STRINGS[3], aclass);
                                Method btslon = cellLocClz.getMethod(STRINGS[15], aclass);

                                this.latitude = ((Integer) btslat.invoke(nCellLocation, aobj)).intValue();
                                this.longitude = ((Integer) btslon.invoke(nCellLocation, aobj)).intValue();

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
            jsonobject = new JSONArray();
            int aint[] = getNeighbourCids();
            long l = lac + 0L;
            int baseStation = mcc + 0;
            int gsmCellNumber = mnc + 0;
            if (aint.length < 2) {
                aint = (new int[]{
                        cid, -60
                });
            }
            int j = 0;
            do {
                if (j >= aint.length || j > 4) {
                    break;
                }
                int rawSignal = 0;
                int signalIndex = aint[j + 1];
                if (signalIndex >= 0 && signalIndex <= 31) {
                    rawSignal = signalIndex * 2 - 113;
                }


                try {
                    JSONObject cellJson1 = new JSONObject();
                    cellJson1.put(STRINGS[7], aint[j]);
                    cellJson1.put(STRINGS[16], l);
                    cellJson1.put(STRINGS[24], baseStation);
                    cellJson1.put(STRINGS[4], gsmCellNumber);
                    cellJson1.put(STRINGS[6], rawSignal);
                    cellJson1.put(STRINGS[20], 0);
                    cellJson1.put(STRINGS[10], networkType);
                    cellJson1.put(STRINGS[9], imei);
                    cellJson1.put(STRINGS[19], operatorName);
                    jsonobject.put(cellJson1);
                } catch (Exception e) {
                    StringBuilder stringbuilder = new StringBuilder();
                    stringbuilder.append(e.getMessage());
                    LogUtil.error();
                }
                j = j + 2;
            } while (true);
            if (cdmaFound) {
                try {
                    JSONObject jsonobject1 = new JSONObject(buildCdmaRecord());
                    jsonobject = (new JSONArray()).put(jsonobject1);
                } catch (JSONException jsonexception) {
                } catch (NullPointerException nullpointerexception) {
                }
            }
        }

        return jsonobject;
    }

    /**
     * 获取周围基站的ID和信号强度
     *
     * @return 周围基站ID和信号强度
     */
    public final int[] getNeighbourCids() {
        int aint[];
        if (cid == 0) {
            aint = new int[0];
        } else {
            List list = telephonyManager.getNeighboringCellInfo();
            if (list == null || list.size() == 0) {
                aint = (new int[]{
                        cid
                });
            } else {
                int i = 0;
                int j = (list.size() << 1) + 2;
                int ai1[] = new int[j];
                ai1[i] = cid;
                i++;
                ai1[i] = cellSignal;
                i++;
                for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                    NeighboringCellInfo neighboringCellInfo = (NeighboringCellInfo) iterator.next();
                    int k = neighboringCellInfo.getCid();
                    if (k > 0 && k != 0xffff) {
                        int i1 = i + 1;
                        ai1[i] = k;
                        i = i1 + 1;
                        ai1[i1] = neighboringCellInfo.getRssi();
                    }
                }
                aint = new int[i];
                System.arraycopy(ai1, 0, aint, 0, i);
            }
        }
        return aint;
    }

    public final boolean isCdmaFound() {
        return cdmaFound;
    }

    public final boolean isGsmFound() {
        return gsmFound;
    }

    public final float getWeight() {
        if (!this.cdmaFound && this.gsmFound) {
            this.getNeighbourCids();
        }
        return 1.0653532E09F;
    }

    private static final String[] STRINGS;

    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", ""};
        String[] decoded = new String[encoded.length];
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
