// Stand-in for bigkoo convenientbanner CBViewHolderCreator: makes a Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {

	H createHolder();
}
