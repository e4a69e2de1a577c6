/*
 * Adds callbacks for the detail fetch and for grading submission to the base view;
 * IShiJuanPresenterImpl calls them from its reply handlers.
 */
package com.talretix.onehourparents.interfaceimpl;

import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnResult;
import com.talretix.onehourparents.interfaces.IShijuanBaseView;

public interface IShiJuanView extends IShijuanBaseView {


	public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(ResourceDetailfoJiaoAnResult resourceDetailfoJiaoAnResult);

	public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(String postString);

	public void shiTiHuoShiJuanPiGaiResutl(String json);

	public void shiTiHuoShiJuanPiGaiError();
}
