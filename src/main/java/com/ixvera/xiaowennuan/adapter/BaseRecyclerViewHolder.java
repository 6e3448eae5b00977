/*
 * Plain view holder that only wraps an item view for RecyclerView adapters.
 */
package com.ixvera.xiaowennuan.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

}
