package com.calnovo.baseapplication.common.presentation.common.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters. Adapters that keep their own list override onCreateViewHolder,
 * onBindViewHolder and getItemCount. Adapters that hand their items to this class implement
 * onCreateDataViewHolder and onBindDataViewHolder instead; they get a progress row after the last
 * item while setLoading(true) is on (the next page is being fetched).
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private static final int VIEW_TYPE_LOADING = -1;

    private final Context context;
    private final List<T> dataSet = new ArrayList<>();
    private boolean loading;

    public BaseRecyclerAdapter() {
        this(null, null);
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        if (data != null) {
            dataSet.addAll(data);
        }
    }

    protected Context getContext() {
        return context;
    }

    public T getItem(int position) {
        return dataSet.get(position);
    }

    public List<T> getDataSet() {
        return dataSet;
    }

    /**
     * Replaces the items with the given list (null empties it) and redraws.
     */
    public void setDataSet(List<T> items) {
        dataSet.clear();
        if (items != null) {
            dataSet.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Shows or hides the progress row after the last item.
     */
    public void setLoading(boolean loading) {
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            notifyItemInserted(dataSet.size());
        } else {
            notifyItemRemoved(dataSet.size());
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public VH onCreateDataViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("onCreateDataViewHolder is not implemented");
    }

    public void onBindDataViewHolder(VH holder, int position) {
        throw new UnsupportedOperationException("onBindDataViewHolder is not implemented");
    }

    @Override
    public int getItemViewType(int position) {
        return loading && position == dataSet.size() ? VIEW_TYPE_LOADING : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ProgressBar progressBar = new ProgressBar(parent.getContext());
            row.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
            return (VH) new LoadingViewHolder(row);
        }
        return onCreateDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!(holder instanceof LoadingViewHolder)) {
            onBindDataViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size() + (loading ? 1 : 0);
    }

    static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        LoadingViewHolder(FrameLayout itemView) {
            super(itemView);
        }
    }
}
