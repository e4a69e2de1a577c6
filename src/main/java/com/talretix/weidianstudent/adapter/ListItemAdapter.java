/*
 * Abstract list adapter over a List that subclasses read directly as myList when building rows in
 * getView. Every mutator ends in notifyDataSetChanged, so the attached list view asks again for
 * getCount and getView. getCount reports 0 while no list is set.
 */
package com.talretix.weidianstudent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表项的适配器，依赖list数据源，如果是其他的数据源，需要重写所有方法
 */
public abstract class ListItemAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> myList;

    public ListItemAdapter(Context context) {
        this.context = context;
    }

    public List<T> getList() {
        return myList;
    }

    public void setList(List<T> list) {
        // Stores the caller's list itself, so later add, delete or clearAll calls change that same
        // list.
        this.myList = list;
        this.notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        if (myList == null) {
            myList = new ArrayList<>();
        }
        myList.addAll(list);
        this.notifyDataSetChanged();
    }

    public void addItem(T t) {
        if (myList == null) {
            myList = new ArrayList<>();
        }
        myList.add(t);
        this.notifyDataSetChanged();
    }

    /**
     * remove  instance
     */
    public void deleteItem(int i) {
        if (myList != null) {
            myList.remove(i);
            this.notifyDataSetChanged();
        }
    }

    public void clearAll() {
        // Empties the list in place rather than dropping it, so getList keeps returning the same,
        // now empty, list.
        if (myList != null) {
            myList.clear();
            this.notifyDataSetChanged();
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
        this.notifyDataSetChanged();
    }

    public Boolean isNull() {
        return myList == null || myList.size() == 0;
    }

    @Override
    public int getCount() {
        return myList == null ? 0 : myList.size();
    }

    @Override
    public Object getItem(int position) {
        // Requires a list to be set and 0 <= position < getCount(). It returns Object, so callers
        // must cast.
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View convertview, ViewGroup parent);

}
