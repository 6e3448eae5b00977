/*
 * Base RecyclerView adapter that owns the item list and the listener and leaves holder creation
 * and binding to subclasses. After each bind it attaches a long-press handler that reports the
 * item to OnItemClickListener.onItemLongClick. Nothing in this class calls onItemClick, so a
 * subclass that wants taps must call it itself. List changes go through appendToList and clear,
 * which each notify the whole data set.
 */
package com.ixvera.xiaowennuan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类: keeps the item list and the item listener. Subclasses create and bind
 * their view holders; a long press on an item reports onItemLongClick to the listener.
 */
public abstract class AFinalRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Activity m_Activity;
    protected Context m_Context;
    protected LayoutInflater m_Inflater;
    protected OnItemClickListener<T> mOnItemClickListener;

    private final List<T> m_List = new ArrayList<>();

    /**
     * The Activity serves both as the context and as the inflater's source for subclasses.
     */
    public AFinalRecyclerViewAdapter(Activity activity) {
        m_Activity = activity;
        m_Context = activity;
        m_Inflater = LayoutInflater.from(activity);
    }

    protected abstract BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position);

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateCustomerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseRecyclerViewHolder holder, int position) {
        onBindCustomerViewHolder(holder, position);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position is read when the press happens, not when the item was bound, so an
                // item that moved since binding reports its current index. With no listener or
                // NO_POSITION, it returns false and the press is not consumed.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener == null || position == RecyclerView.NO_POSITION) {
                    return false;
                }
                mOnItemClickListener.onItemLongClick(v, position, getItem(position));
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return m_List.size();
    }

    public T getItem(int position) {
        return m_List.get(position);
    }

    /**
     * The adapter's own list; changes to it show after notifyDataSetChanged().
     */
    public List<T> getList() {
        return m_List;
    }

    /**
     * Items are added after the existing ones; a null list adds nothing but still triggers
     * notifyDataSetChanged.
     */
    public void appendToList(ArrayList<T> list) {
        if (list != null) {
            m_List.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        m_List.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);

        void onItemLongClick(View view, int position, T data);
    }
}
