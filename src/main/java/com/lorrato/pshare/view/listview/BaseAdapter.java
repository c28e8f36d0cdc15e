/*
 * Holds the items in mList. getCount, getItem, get and size read it; addAll, remove and clear
 * change it and then notify observers so attached lists redraw. mSelect is only read here, by
 * getItemSelected, and is filled by subclasses.
 */
package com.lorrato.pshare.view.listview;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of T. Subclasses write getView and read rows with get(position);
 * mSelect holds the selected items of a selectable list.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    public Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList;
    protected List<T> mSelect = new ArrayList<T>();
    protected boolean mSelectedMode;

    public BaseAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseAdapter(Context context, List<T> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // A null list is replaced by an empty one so that getCount never meets null. A non-null
        // list is kept as passed, so the adapter and the caller share one list.
        mList = list != null ? list : new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when rows before it are removed.
        return position;
    }

    public T get(int position) {
        return mList.get(position);
    }

    public int size() {
        return mList.size();
    }

    public boolean getItemSelected(int position) {
        // contains compares with equals, so every row whose item equals a selected item reports as
        // selected.
        return mSelect.contains(getItem(position));
    }

    public void addAll(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        mList.remove(item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }

    public void setSelectedMode(boolean selectedMode) {
        mSelectedMode = selectedMode;
    }

    public Resources getResources() {
        return mContext.getResources();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }
}
