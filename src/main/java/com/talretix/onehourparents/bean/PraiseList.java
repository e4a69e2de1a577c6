package com.talretix.onehourparents.bean;

/** One entry of a like list (GetPariseResult); nothing reads its fields yet. */
public class PraiseList {
}
