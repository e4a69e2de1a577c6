/*
 * Empty class implementing the empty IXuanZeTi interface, with no behaviour of its own.
 */
package com.talretix.onehourparents.interfaceimpl;

import com.talretix.onehourparents.interfaces.IXuanZeTi;

public class XuanZeTiModel implements IXuanZeTi {

}
