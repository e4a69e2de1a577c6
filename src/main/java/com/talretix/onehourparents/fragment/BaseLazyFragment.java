package com.talretix.onehourparents.fragment;

/**
 * A pager page that loads its data only once it is shown: subclasses set isPrepared when their
 * views exist and call loadData(); loadData also runs each time the page becomes visible, and does
 * its work once (isPrepared && isVisible && !isFirstData, then isFirstData = true).
 */
public abstract class BaseLazyFragment extends BaseFragment {
	/** The page is the one the user sees. */
	protected boolean isVisible;
	/** The views exist (set by the subclass in onCreateView). */
	protected boolean isPrepared;
	/** The first load has run. */
	protected boolean isFirstData;

	public abstract void loadData();

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		if (isVisibleToUser) {
			loadData();
		}
	}

	/**
	 * Makes the page load its data again the next time it is shown (a fresh page for a rebuilt
	 * pager).
	 */
	public BaseLazyFragment reset() {
		isFirstData = false;
		isPrepared = false;
		isVisible = false;
		return this;
	}

	/** A page whose views are gone loads again into its new views. */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		isPrepared = false;
		isFirstData = false;
	}
}
