/*
 * Gson target for flash-sale data: a list of entries, each holding merchant products that carry
 * only a picture URL. Every field is public and null when absent.
 */
package com.zenvidor.android.entity.network.activity;

import java.util.List;

/**
 * Flash-sale products.
 */
public class QiangGouEntity {
    public DataEntity data;

    public static class DataEntity {
        public List<ListObjEntity> listObj;

        public static class ListObjEntity {
            public List<MerchantProductsEntity> merchantProducts;

            public static class MerchantProductsEntity {
                public String picUrl;
            }
        }
    }
}
