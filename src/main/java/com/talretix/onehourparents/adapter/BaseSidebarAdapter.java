/*
 * Abstract base combining BaseAdapter row binding with SectionIndexer section lookup.
 */
package com.talretix.onehourparents.adapter;

import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

public abstract class BaseSidebarAdapter extends BaseAdapter implements SectionIndexer {
}
