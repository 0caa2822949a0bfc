package com.garlavio.cmshome.homebean;

/**
 * Tells video players whether the home page is shown (1001) or hidden (1000).
 */
public class VideoEventMessage {
    /**
     * 1001 shown, 1000 hidden; an unset flag is 0, neither.
     */
    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
