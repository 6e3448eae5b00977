/*
 * Grid of extend-menu items, each with its own click listener. registerMenuItem appends an item
 * and refreshes the grid, and the adapter builds each cell from the items list. On an item click,
 * the grid looks the item up by position and calls its listener with the item id. Items are never
 * removed.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入栏的扩展菜单("+" 打开): 每项一个图标和名称, 点击回调注册时给的监听。
 */
public class EaseChatExtendMenu extends GridView {

    /** 扩展菜单项的点击监听 */
    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    /**
     * One registered entry: label, drawable resource, the caller's id and its listener.
     */
    private static class Item {
        String name;
        int image;
        int id;
        EaseChatExtendMenuItemClickListener listener;
    }

    /**
     * Registration order is grid order, so a grid position indexes this list directly.
     */
    private final List<Item> items = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The grid reports the caller's item id rather than the position.
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused; every call builds a new cell.
            Context context = parent.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            // dp values become pixels by multiplying by density: at density 2.0 the 8 dp padding
            // is 16 px and the 48 dp icon is 96 px.
            int padding = (int) (8 * density);
            cell.setPadding(0, padding, 0, padding);
            ImageView image = new ImageView(context);
            image.setImageResource(items.get(position).image);
            int size = (int) (48 * density);
            cell.addView(image, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setText(items.get(position).name);
            // TextView.setTextSize with one argument uses sp.
            name.setTextSize(12);
            name.setGravity(Gravity.CENTER);
            cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return cell;
        }
    };

    public EaseChatExtendMenu(Context context) {
        super(context);
        init();
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the adapter and click handling exist however the view is
     * created.
     */
    private void init() {
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Item item = items.get(position);
                if (item.listener != null) {
                    // A null listener makes the click do nothing. The id passed is the one given
                    // at registration, and two items may share an id.
                    item.listener.onClick(item.id, view);
                }
            }
        });
    }

    public void registerMenuItem(String name, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        Item item = new Item();
        item.name = name;
        item.image = drawableRes;
        item.id = itemId;
        item.listener = listener;
        items.add(item);
        adapter.notifyDataSetChanged();
    }
}
