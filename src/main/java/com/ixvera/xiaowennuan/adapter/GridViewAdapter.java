/*
 * Recycler adapter that shows a list of image URLs as thumbnails loaded with Glide. Each holder
 * gets its views from ButterKnife when it is created, and binding loads the URL at that position
 * and sets a click listener. A tap copies the adapter's current list and opens
 * EnlargePhotoActivity with that list and the tapped position, so the enlarged view starts at the
 * same picture.
 */
package com.ixvera.xiaowennuan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.activity.EnlargePhotoActivity;
import com.ixvera.xiaowennuan.config.Constants;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 选中缩放图片展示 适配器
 */
public class GridViewAdapter extends AFinalRecyclerViewAdapter<String> {
    public GridViewAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new SViewHolder(m_Inflater.inflate(R.layout.item_images, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        SViewHolder sViewHolder = (SViewHolder) holder;
        sViewHolder.setContent(getItem(position), position);
    }


    protected class SViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImgGrid;

        public SViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * 赋值
         *
         * @param url
         * @param position
         */
        private void setContent(final String url, final int position) {
            Glide.with(m_Activity).load(url).into(ivImgGrid);
            ivImgGrid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> list = getList();
                    // The copy is needed because putStringArrayListExtra only takes an ArrayList;
                    // the list is read when the tap happens, not when the holder was bound.
                    ArrayList<String> photoList = new ArrayList<>();
                    photoList.addAll(list);
                    Intent intent = new Intent(m_Activity, EnlargePhotoActivity.class);
                    // The position is the one captured at bind time, so tapping the third
                    // thumbnail sends index 2.
                    intent.putExtra(Constants.EXTRA_ENLARGE_INDEX, position);
                    intent.putStringArrayListExtra(Constants.EXTRA_ENLARGE_PHOTO, photoList);
                    m_Activity.startActivity(intent);
                }
            });


        }


    }
}
