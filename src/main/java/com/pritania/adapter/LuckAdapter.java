/*
 * List adapter for exchange records. Each row shows a row-specific user id and the prize number
 * from the list. The ids are generated once in the constructor, so a row keeps its id when it is
 * scrolled and recycled.
 */
package com.pritania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录列表：每行显示一个随机用户兑换了某号奖品
 */
public class LuckAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Its size must not change after construction, because uids has exactly one entry per starting
     * item.
     */
    private final List<String> list;
    // 每行一个固定的用户id，滚动时不变
    private final List<String> uids = new ArrayList<>();

    public LuckAdapter(Context context, List<String> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        // One generated id per entry; getView reads it by the same position.
        for (int i = 0; i < list.size(); i++) {
            uids.add(CommonUtil.genUid());
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row; a recycled row just gets new text.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_luck, parent, false);
        }
        TextView tvLuck = convertView.findViewById(R.id.tv_luck);
        tvLuck.setText(String.format("用户%s 兑换了第%s号奖品", uids.get(position), list.get(position)));
        return convertView;
    }
}
