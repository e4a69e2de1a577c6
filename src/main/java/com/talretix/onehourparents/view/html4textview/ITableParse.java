package com.talretix.onehourparents.view.html4textview;

import android.graphics.Canvas;

/**
 * @ClassName: ITableParse
 * @Description: 表格处理接口,若想加入解析Table标签的效果那么需要实现此接口
 */
public interface ITableParse {
	/**
	 * @Title: parseTabTag
	 * @Description: 解析Table标签
	 * @return void
	 */
	public void parseTabTag();

	/**
	 * @Title: createBitmap
	 * @Description: 为表格生成图片
	 * @param canvas 导入该Canvas中作为父容器的属性
	 * @return void
	 */
	public void createBitmap(Canvas canvas);
}
