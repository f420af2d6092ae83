/*
 * Callback interface the picker calls with the chosen item's index.
 */
package com.brirador.mypicker;

/**
 * 选择后返回位置
 */
public interface LoopListener {
    void onItemSelect(int index);
}
