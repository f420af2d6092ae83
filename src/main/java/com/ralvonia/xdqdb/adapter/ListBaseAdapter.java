package com.ralvonia.xdqdb.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Common base of the list adapters whose rows use different view holders; subclasses create and
 * bind the holders by view type.
 */
public abstract class ListBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
