package com.talretix.onehourparents.utils.treeadapter.bean;

/** Base of the data shown as nodes of a tree list. */
public class TreeNodeBase {
}
