/*
 * Serializable response wrapper that carries error, code and message strings around a nested
 * PersonalData. PersonalData is also Serializable, so the whole object graph can be serialized.
 */
package com.garlavio.p2p.retrofit.home;

import java.io.Serializable;

public class PersonalBean implements Serializable {
    public String errMsg;
    public String code;
    public String message;
    public PersonalData data;

    public static class PersonalData implements Serializable {
        public String headPicUrl;
        public String id;
        public String mobile;
        public String nickname;
        public String sex;
    }
}
