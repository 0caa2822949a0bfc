package com.garlavio.p2p.retrofit.city;

/**
 * Mutable holder for an address, with province, city and region each kept as a code, an id and a
 * name, plus detail address, mobile and user name.
 */
public class Address {
    public   String id;
    public   String  provinceCode;
    public   String   cityCode;
    public   String   regionCode;
    public   String  provinceName;
    public   String  cityName;
    public   String regionName;
    public   String   detailAddress;
    public   String  mobile ;
    public   String  userName;
    public String cityId;
    public String provinceId;
    public String regionId;
}
