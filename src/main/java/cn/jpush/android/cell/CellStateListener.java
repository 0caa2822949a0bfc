package cn.jpush.android.cell;

import android.telephony.PhoneStateListener;

/**
 * Keeps the collector's signal strength current, in asu as the neighbours' rssi, which
 * collectCells turns into dBm.
 */
class CellStateListener extends PhoneStateListener {
    private final CellCollector collector;

    CellStateListener(CellCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onSignalStrengthChanged(int asu) {
        // Only the latest reading is kept.
        collector.cellSignal = asu;
    }
}
