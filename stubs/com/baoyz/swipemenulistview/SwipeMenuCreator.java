// Stand-in for baoyz swipemenulistview SwipeMenuCreator: fills the menu each row of a SwipeMenuListView reveals.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
