/*
 * Recycler adapter for the chosen issue pictures, where the final position is shown as an add
 * button instead of a photo. The other positions load the photo file from its path and show a
 * delete icon. The last position hides that icon, shows the add_picture image, and makes the
 * picture clickable. Both clicks pass the position and Photo to the shared item click listener.
 */
package com.ixvera.xiaowennuan.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.xiaowennuan.R;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

public class IssueInfoPictureAdapter extends AFinalRecyclerViewAdapter<Photo> {

    public IssueInfoPictureAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {

        return new SViewHolder(m_Inflater.inflate(R.layout.item_issue_picture, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        SViewHolder sViewHolder = (SViewHolder) holder;
        sViewHolder.setContent(getItem(position), position);
    }

    protected class SViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.riv_picture)
        RoundedImageView rivPicture;
        @BindView(R.id.iv_delete_location)
        ImageView ivDel;

        public SViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void setContent(final Photo photo, final int position) {

            // the last item is the "add picture" button
            if (position == getItemCount() - 1) {
                // getItemCount() - 1 is the final position, so with 4 items, position 3 gets the
                // add image and a hidden delete icon, whatever that entry holds.
                ivDel.setVisibility(View.GONE);
                Glide.with(m_Activity).load(R.mipmap.add_picture).into(rivPicture);
                rivPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(v, position, photo);
                        }
                    }
                });
            } else {
                ivDel.setVisibility(View.VISIBLE);
                Glide.with(m_Activity).load(new File(photo.path)).into(rivPicture);
                // This is cleared because holders are recycled, and a holder that earlier showed
                // the add slot would otherwise keep its listener.
                rivPicture.setOnClickListener(null);
            }

            // The delete listener is set on every bind, including the add slot where the icon is
            // hidden.
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, photo);
                    }
                }
            });
        }

    }
}
