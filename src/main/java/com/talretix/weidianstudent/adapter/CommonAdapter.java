/*
 * Base list adapter that keeps its rows in a List, refreshes the attached list view after each
 * change, and leaves only the binding to subclasses. getView gets a row holder from
 * CommonViewHolder for layoutId, then passes that holder and the item to convert. The mutators
 * replace, append to or edit myList, then call notifyDataSetChanged so the list view asks again
 * for the count and the rows.
 */
package com.talretix.weidianstudent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的adapter
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> myList;
    private int layoutId;
    /**
     * Position of the row most recently built by getView. The list view asks for rows in any
     * order, so this is the last rendered row, not a selection.
     */
    private int index;

    public CommonAdapter(Context context, int layoutId) {
        mContext = context;
        this.layoutId = layoutId;
    }

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        myList = datas;
        this.layoutId = layoutId;
    }

    public List<T> getList() {
        return myList;
    }

    public void setList(List<T> list) {
        // The given list is stored as is, so later addItem or deleteItem calls change the caller's
        // list too.
        this.myList = list;
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        if (myList == null) {
            myList = new ArrayList<>();
        }
        myList.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(T t) {
        if (myList == null) {
            myList = new ArrayList<>();
        }
        myList.add(t);
        notifyDataSetChanged();
    }

    /**
     * remove  instance
     */
    public void deleteItem(int i) {
        if (myList != null) {
            // Removes by index, so i must be below getCount(), or List.remove throws.
            myList.remove(i);
            notifyDataSetChanged();
        }
    }

    /**
     * change   instance
     */
    public void changeItem(T t, int i) {
        if (myList == null) {
            myList = new ArrayList<>();
        }
        myList.set(i, t);
        notifyDataSetChanged();
    }

    public Boolean isNull() {
        return myList == null || myList.size() == 0;
    }


    @Override
    public int getCount() {
        return myList == null ? 0 : myList.size();
    }

    @Override
    public T getItem(int position) {
        // Requires a list to be set and 0 <= position < getCount().
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when earlier items are removed or inserted.
        return position;
    }


    /**
     * 　若调用者定义了 ViewHolder，则需要在 convert 中自行转化
     */
    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.get(mContext, convertview, parent, layoutId, position);
        convert(viewHolder, getItem(position));
        index = position;
        return viewHolder.getConvertView();
    }


    public int getIndex() {
        return index;
    }


    /**
     * 回调方法,将值填充到item 中
     */
    public abstract void convert(CommonViewHolder helper, T item);

}
