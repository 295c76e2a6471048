/*
 * Callback a pager uses to report a click on an item, passing the item and its position.
 */
package com.pritania;

public interface OnPagerChangeListener {
    void onClickPagerItem(int item, int position);
}
