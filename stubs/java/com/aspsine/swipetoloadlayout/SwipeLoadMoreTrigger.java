/* Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry serves: implemented by the footer view; told when loading more starts. */
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
