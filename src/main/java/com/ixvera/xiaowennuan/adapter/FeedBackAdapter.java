/*
 * Shows feedback categories as a single-choice list inside a vlayout DelegateAdapter. setDatas
 * swaps in the list and singleChoose moves the highlighted position; both rebind every row. Each
 * bind marks the row matching lastClickPosition as selected and sends taps to the OnClick callback
 * with the position and the whole list. Tapping a row does not change the selection by itself; it
 * moves only when singleChoose is called.
 */
package com.ixvera.xiaowennuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.bean.FeedBackBean;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAdapter extends DelegateAdapter.Adapter<FeedBackAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private LayoutHelper mLayoutHelper;
    private List<FeedBackBean> mList = new ArrayList<>();
    /**
     * Defaults to 0, so the first row shows as selected until singleChoose is called.
     */
    private int lastClickPosition;

    public FeedBackAdapter(Context context, LayoutHelper layoutHelper) {
        mContext = context;
        if (mInflater == null) {
            mInflater = LayoutInflater.from(context);
        }

        mLayoutHelper = layoutHelper;
    }

    /**
     * Stores the given list reference itself; passing null makes getItemCount return 0.
     */
    public void setDatas(List<FeedBackBean> feedbackItem) {
        mList = feedbackItem;
        notifyDataSetChanged();
    }

    public void singleChoose(int position) {
        lastClickPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = mInflater.inflate(R.layout.layout_feedback_list_item, parent, false);
        return new MyViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // With a null or empty list there is nothing to show, so the holder is left untouched.
        if (mList == null || mList.isEmpty()) {
            return;
        }
        holder.tv_feedback.setText(mList.get(position).getTitle());
        //判断当前的position是否与刚刚点击的position一样
        if (position == lastClickPosition) {
            holder.tv_feedback.setSelected(true);

        } else {
            holder.tv_feedback.setSelected(false);
        }

        holder.tv_feedback.setText(mList.get(position).getTitle());

        // onClick is called without a null check, so setOnClick must be called before any row can
        // be tapped.
        holder.tv_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 //回调处理结果
                onClick.onItemClick(position, mList);
            }
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which matches the guard in onBindViewHolder.
        return mList != null ? mList.size() : 0;
    }

    public static class MyViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_feedback)
        TextView tv_feedback;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stays null until setOnClick is called.
     */
    OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void onItemClick(int position, List<FeedBackBean> list);
    }
}
