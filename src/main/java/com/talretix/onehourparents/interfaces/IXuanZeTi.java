package com.talretix.onehourparents.interfaces;

//定义用户的行为接口
public interface IXuanZeTi {
}
