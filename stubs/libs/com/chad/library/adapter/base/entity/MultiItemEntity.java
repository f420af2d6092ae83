// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base.entity.MultiItemEntity):
// an item with a row type.
package com.chad.library.adapter.base.entity;

/**
 * An item that tells a BaseMultiItemQuickAdapter which row layout it uses.
 */
public interface MultiItemEntity {
    int getItemType();
}
