package com.talretix.onehourparents.live;

/**
 * Empty class with no fields or methods; it adds no behavior.
 */
public class MainActivity {
}
