/*
 * Shows merchant products in a RecyclerView, one image per row. setData stores the list, each
 * holder binds its img field through ButterKnife, and onBindViewHolder displays the product's
 * picUrl in that image.
 */
package com.zenvidor.android.ui.adapter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laiyifen.lyfframework.utils.FrescoUtils;
import com.zenvidor.android.entity.network.activity.QiangGouEntity;
import com.garlavio.p2p.main.R;

import java.util.List;

public class QiangGouAdapter extends RecyclerView.Adapter<QiangGouAdapter.LvListHolder> {
    /**
     * This class is inner, not static, so each holder keeps a reference to its adapter.
     */
    public class LvListHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        SimpleDraweeView img;
        public LvListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void setData(QiangGouEntity.DataEntity.ListObjEntity.MerchantProductsEntity listObjEntity){
            FrescoUtils.displayUrl(img,listObjEntity.picUrl);
        }
    }

    /**
     * Null until setData is called; getItemCount and onBindViewHolder dereference it, so setData
     * must run before the adapter is asked for its count.
     */
    List<QiangGouEntity.DataEntity.ListObjEntity.MerchantProductsEntity> listObj;
    @Override
    public LvListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.item_qianggou, null);
        LvListHolder lvListHolder = new LvListHolder(inflate);

        return lvListHolder;
    }

    @Override
    public void onBindViewHolder(LvListHolder holder, int position) {
        holder.setData(listObj.get(position));
    }

    @Override
    public int getItemCount() {
        return listObj.size();
    }

    public void setData(List<QiangGouEntity.DataEntity.ListObjEntity.MerchantProductsEntity> listObj) {
        // Stores the reference only and sends no change notification, so rows update when the
        // caller notifies the adapter.
        this.listObj=listObj;
    }
}
