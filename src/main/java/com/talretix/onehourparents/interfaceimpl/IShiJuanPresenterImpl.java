/*
 * Fetches the detail for a woDeZiYuanId, saves answers with their image and voice files, and
 * submits grading scores with the grader's files. Each request is built as loopj RequestParams and
 * posted through NetUtils.doPost, and three inner HttpCallBack classes forward the replies to the
 * views. Both submit paths first clear the shared files list and then walk the DatiXiangqingInfo
 * list. For each item they handle, they add one UploadFileInfo per image path and per voice path.
 * Whether any file was added then picks the upload endpoint. whichWaysCommit picks which view gets
 * the save result.
 */
package com.talretix.onehourparents.interfaceimpl;

import android.text.TextUtils;

import cn.aigestudio.datepicker.utils.LogUtil;

import com.alibaba.fastjson.JSON;
import com.easemob.chatuidemo.DemoApplication;
import com.talretix.onehourparents.bean.DaTiInfo;
import com.talretix.onehourparents.bean.DaiPiGaiEntity;
import com.talretix.onehourparents.bean.DatiXiangqingInfo;
import com.talretix.onehourparents.bean.RemMultTopicEntity;
import com.talretix.onehourparents.bean.ResourceDetailfoJiaoAnResult;
import com.talretix.onehourparents.bean.SubListEntity;
import com.talretix.onehourparents.bean.UploadFileInfo;
import com.talretix.onehourparents.bean.XuanXiangInfo;
import com.talretix.onehourparents.interfaces.IShiJuanPresenter;
import com.talretix.onehourparents.interfaces.IShijuanBaseView;
import com.talretix.onehourparents.utils.CommLinUtils;
import com.talretix.onehourparents.utils.HttpCallBack;
import com.talretix.onehourparents.utils.ListUtils;
import com.talretix.onehourparents.utils.NetUtils;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IShiJuanPresenterImpl implements IShiJuanPresenter {
	
	private static final String TAG = "IShiJuanPresenterImpl";
	/**
	 * The view given to this instance's IShiJuanView constructor; it stays null for the base-view
	 * constructor.
	 */
	IShiJuanView iShiJuanViewView;
	/**
	 * Only DATIYEMAINBAOCUNDAAN (1) sends save results to iShiJuanViewView; any other value,
	 * including this default 0, sends them to iShijuanBaseView.
	 */
	public int whichWaysCommit = 0;//1 当前页面提交
	
	 /**
	  * Holds the UploadFileInfo being built; it is reassigned for each image or voice entry just
	  * before that entry is added to files.
	  */
	 UploadFileInfo file;
	 /**
	  * Holds the entry last built for a checked answer in baoCunShiJuanZuoDa; every such entry is
	  * also kept in that call's shiTiListTwo.
	  */
	 private XuanXiangInfo infoTwo;
	 UploadFileJsonHttpResponseHandler uploadFileJsonHttpResponseHandler;
	 ShiJuanMCacheRequest shiJuanMCacheRequest;
	
	/**
	 * These are the two origin codes for whichWaysCommit; UploadFileJsonHttpResponseHandler
	 * compares only against the first.
	 */
	public static final int DATIYEMAINBAOCUNDAAN = 1;
	public static final int SHITIYEMIANBAOCUNDAAN = 2;
	
	
	 /**
	  * Set only by the base-view constructor.
	  */
	 public  IShijuanBaseView iShijuanBaseView;
	

	public IShiJuanPresenterImpl(IShiJuanView iShiJuanViewView) {
		this.iShiJuanViewView = iShiJuanViewView;
		shiJuanMCacheRequest = new ShiJuanMCacheRequest();
		files = new ArrayList<UploadFileInfo>();
	}
	
	/**
	 * Passing DATIYEMAINBAOCUNDAAN here makes save replies reach iShiJuanViewView.
	 */
	public IShiJuanPresenterImpl(IShiJuanView iShiJuanViewView,int whichWaysCommit) {
		this.iShiJuanViewView = iShiJuanViewView;
		shiJuanMCacheRequest = new ShiJuanMCacheRequest();
		files = new ArrayList<UploadFileInfo>();
		this.whichWaysCommit = whichWaysCommit;
	}

	/**
	 * Sets only iShijuanBaseView; detail and grading callbacks still go to iShiJuanViewView,
	 * which is null here.
	 */
	public IShiJuanPresenterImpl(IShijuanBaseView iShijuanBaseView, int whichWaysCommit) {
		this.iShijuanBaseView = iShijuanBaseView;
		shiJuanMCacheRequest = new ShiJuanMCacheRequest();
		files = new ArrayList<UploadFileInfo>();
		this.whichWaysCommit = whichWaysCommit;
	}

	/**
	 * xuanShangId is added only when non-null, so one endpoint serves requests with and without
	 * it.
	 */
	@Override
	public void huoQuShiTiHuoShiJuanQuZuoDa(String woDeZiYuanId,
			String yongHuId, int ziYuanLeiXing, int shiTiShiJuanZhuangTai,
			String xuanShangId) {
		RequestParams params = new RequestParams();
		params.put("woDeZiYuanId", woDeZiYuanId);
		if(xuanShangId!=null){
			params.put("xuanShangId", xuanShangId);
		}

		LogUtil.d(CommLinUtils.huoQuShiJuanQuZuoDaNew+"?"+params);
		
		// The reply is parsed by ShiJuanMCacheRequest and reported to iShiJuanViewView.
		NetUtils.doPost(CommLinUtils.huoQuShiJuanQuZuoDaNew, params,shiJuanMCacheRequest);
	}
	

	/**
	 * Same request as the overload above, but without xuanShangId.
	 */
	@Override
	public void huoQuShiTiHuoShiJuanQuZuoDa(String woDeZiYuanId) {
		RequestParams params = new RequestParams();
		params.put("woDeZiYuanId", woDeZiYuanId);

		LogUtil.d(CommLinUtils.huoQuShiJuanQuZuoDaNew+"?"+params);
		
		NetUtils.doPost(CommLinUtils.huoQuShiJuanQuZuoDaNew, params,shiJuanMCacheRequest);
	}

	/**
	 * Every checked answer becomes an XuanXiangInfo in the DaTiInfo payload, which is sent with a
	 * fixed total score of 100. The image and voice paths of checked answers become upload files.
	 */
	@Override
	public void baoCunShiJuanZuoDa(String woDeZiYuanId,
			ArrayList<DatiXiangqingInfo> mDaans,
			String kaiShiZuoDaShiJian) {
		DaTiInfo dati = new DaTiInfo();
		dati.setWoDeZiYuanId(woDeZiYuanId);
		dati.setTotalScore(100);
		files.clear();
		List<XuanXiangInfo> shiTiListTwo = new ArrayList<XuanXiangInfo>();
		// The first type-3 item in the whole list clears this, whether or not it is checked.
		// shiFouKeGuanTiAll is then sent as 0; otherwise it is sent as 1.
		boolean isAllKeGuanTi = true;
		for (DatiXiangqingInfo datiXiangqingInfo : mDaans) {
			if(datiXiangqingInfo.getType() == 3){
				if(isAllKeGuanTi){
					isAllKeGuanTi = false;
				}
			}
			// An unchecked item adds neither a payload entry nor files.
			if (datiXiangqingInfo.isChecked()) {
				infoTwo = new XuanXiangInfo();
				infoTwo.setScore(datiXiangqingInfo.getScore());
				infoTwo.setSub(datiXiangqingInfo.getMultList());
				infoTwo.setExerciseId(datiXiangqingInfo.getExerciseId());
				infoTwo.setType(datiXiangqingInfo.getType());
				infoTwo.setShiFouYouZiTi(datiXiangqingInfo.getShiFouYouZiTi());
				shiTiListTwo.add(infoTwo);
				if (!ListUtils.isEmpty(datiXiangqingInfo.getMultList())) {
					for (RemMultTopicEntity remMultTopicEntity : datiXiangqingInfo.getMultList()) {
						// The image index restarts at 1 for each sub-entry, so two sub-entries
						// with two images each give z = 1, 2, 1, 2.
						int z = 1;
						for (String imgsPath : remMultTopicEntity.getmImgs()) {
							file = new UploadFileInfo();
							File imgFile = new File(imgsPath);
							shiTiId = datiXiangqingInfo.getExerciseId();
							file.setId(shiTiId);
							file.setFile(imgFile);
							// "0" selects the generator without a sub-position; any other value
							// passes getSubPosition() as well.
							if(datiXiangqingInfo.getShiFouYouZiTi().equals("0")){//非子题
								file.setFileName(file.generateImageFileName(shiTiId, z));
							}else{
								file.setFileName(file.generateImageFileNameTwo(shiTiId, remMultTopicEntity.getSubPosition(), z));
							}
							// Appends to the list field created in the constructor, which is
							// emptied at the start of each call on this presenter.
							files.add(file);
							z++;
						}

						// A sub-entry adds at most one voice file, and it is always numbered 1.
						if (!TextUtils.isEmpty(remMultTopicEntity.getVoicePath())) {
							file = new UploadFileInfo();
							shiTiId = datiXiangqingInfo.getExerciseId();
							file.setId(shiTiId);
							String path = remMultTopicEntity.getVoicePath();
							file.setFile(new File(path));
							if(datiXiangqingInfo.getShiFouYouZiTi().equals("0")){//非子题
								file.setFileName(file.generateVoiceFileName(shiTiId, 1));
							}else{
								file.setFileName(file.generateVoiceFileNameTwo(shiTiId, remMultTopicEntity.getSubPosition(), 1));
							}
							files.add(file);
						}

					}
				}

			}

		}
		dati.setShiFouKeGuanTiAll(isAllKeGuanTi ? 1 :0);
		dati.setShiTiListTwo(shiTiListTwo);
		String dataStrd = dati.toStringTwo();
		// A failure here, such as a missing file, is printed and passed to the handler's error
		// callback.
		UploadFileJsonHttpResponseHandler uploadHandler = new UploadFileJsonHttpResponseHandler(BAO_CUN_SHI_JUAN_ZUO_DA, IShiJuanPresenterImpl.this);
		try {
			baoCunShiJuanZuoDa(dataStrd, files,
					uploadHandler,kaiShiZuoDaShiJian );
		} catch (Exception e) {
			e.printStackTrace();
			uploadHandler.onFail(e.getMessage(), e);
		}
	}
	
	@Override
	public void baoCunShiTiZuoDa(String shiTiZuoDaJsonStr,
			List<UploadFileInfo> files) {
		
		try {
			// Exceptions here are only printed; the handler's onFail is not called.
			baoCunShiTiZuoDa(shiTiZuoDaJsonStr, files, new UploadFileJsonHttpResponseHandler(0, IShiJuanPresenterImpl.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The start time is sent as shiJuanZuoDaKaiShiShiJian only when it is non-empty. Each file
	 * becomes a part keyed by its generated name. RequestParams.put(String, File) throws
	 * FileNotFoundException for a missing file, and that exception propagates to the caller before
	 * any post.
	 */
	public void baoCunShiJuanZuoDa(String shiJuanZuoDaJsonStr, List<UploadFileInfo> files, HttpCallBack handler, String kaiShiZuoDaShiJian) throws FileNotFoundException {
		RequestParams params = new RequestParams();
		params.put("shiJuanZuoDaJsonStr", shiJuanZuoDaJsonStr);
		if(!TextUtils.isEmpty(kaiShiZuoDaShiJian)){
			params.put("shiJuanZuoDaKaiShiShiJian", kaiShiZuoDaShiJian);
		}
		if (files != null)
			for (UploadFileInfo file : files)
				params.put(file.getFileName(), file.getFile());

		// A null or empty list uses the no-file endpoint. For example, answers with no images or
		// voice go to baoCunShiJuanZuoDaMeiWenJianNew.
		String url;
		if(files != null && files.size() > 0 ){
			url = CommLinUtils.baoCunShiJuanZuoDaYouWenJianNew;
		}else{
			url = CommLinUtils.baoCunShiJuanZuoDaMeiWenJianNew;
		}

		LogUtil.d(url + "?" + params);

		NetUtils.doPost(url, params, handler);
	}

	/**
	 * Builds the same parameters and endpoint choice as baoCunShiJuanZuoDa, but without a start
	 * time.
	 */
	public void baoCunShiTiZuoDa(String shiJuanZuoDaJsonStr, List<UploadFileInfo> files, HttpCallBack handler) throws FileNotFoundException {
		RequestParams params = new RequestParams();
		
		params.put("shiJuanZuoDaJsonStr", shiJuanZuoDaJsonStr);
		if (files != null)
			for (UploadFileInfo file : files)
				params.put(file.getFileName(), file.getFile());
		
		String url;
		if(files != null && files.size() > 0 ){
			url = CommLinUtils.baoCunShiTiZuoDaYouWenJian;
		}else{
			url = CommLinUtils.baoCunShiTiZuoDaMeiWenJian;
		}
		
		LogUtil.d("没用：  "+url+"?"+params);
	}

	@Override
	public void huoQuWoDeShiTiZiYuanWeiZuoDaXiangQing(String woDeZiYuanId) {
	}

	@Override
	public void huoQuWoDeShiTiZiYuanDaiPiYueXiangQing(String woDeZiYuanId) {
	}

	@Override
	public String huoQuWoDeShiTiZiYuanYiPiYueXiangQing(String woDeZiYuanId) {
		return null;
	}
	
	/**
	 * The reply goes through the shared ShiJuanMCacheRequest, so it reaches the same result and
	 * error callbacks as the detail fetch. The return value is always null.
	 */
	@Override
	public String huoQuWoDeShiJuanZiYuanDaiPiYueXiangQing(String woDeZiYuanId) {
		RequestParams params = new RequestParams();
		params.put("woDeZiYuanId", woDeZiYuanId);
		
		LogUtil.d("资源详情   "+CommLinUtils.huoQuWoDeShiJuanZiYuanDaiPiYueXiangQing+"?"+params.toString());
		
		NetUtils.doPost(CommLinUtils.huoQuWoDeShiJuanZiYuanDaiPiYueXiangQing, params,shiJuanMCacheRequest);
		return null;
	}

	@Override
	public String huoQuWoDeShiJuanZiYuanYiPiYueXiangQing(String woDeZiYuanId) {
		return null;
	}

	@Override
	public String faBuYueJuanXuanShang(String yongHuId, String woDeZiYuanId,
			String biaoTi, String miaoShu, Double jiaGe, int yueJuanTianShu) {

		return null;
	}

	@Override
	public String huoQuXuanShangLeiXingLieBiao() {
		return null;
		
	}
	
	/**
	 * Holds the exercise id of the file last built; it is reassigned before each UploadFileInfo.
	 */
	private String shiTiId;
	List<UploadFileInfo> files;

	/**
	 * Builds a DaiPiGaiEntity with one entry per checked type-3 item and one SubListEntity per
	 * sub-entry. It serialises the entity to JSON with fastjson and posts it together with the
	 * grader's image and voice files.
	 */
	@Override
	public void shiTiHuoShiJuanPiGaiWanCheng(String woDeZiYuanId,String shiJuanId, ArrayList<DatiXiangqingInfo> mDaans, int zhiYuanLeiXing) {
		DaiPiGaiEntity daiPiGaiEntity = new DaiPiGaiEntity();
		daiPiGaiEntity.setShiJuanId(shiJuanId);
		files.clear();
		ArrayList<DaiPiGaiEntity.ShiTiListEntity> shiTiListEntities = new ArrayList<DaiPiGaiEntity.ShiTiListEntity>();
		for (DatiXiangqingInfo datiXiangqingInfo : mDaans) {
			// An entity is created for every item but is added to the list only inside the branch
			// below.
			DaiPiGaiEntity.ShiTiListEntity shiTiListEntity = new DaiPiGaiEntity.ShiTiListEntity();
			// 只有已选中的类型 3 的题目提交批阅内容
			if(datiXiangqingInfo.getType() == 3 && datiXiangqingInfo.isChecked()){
				shiTiListEntity.setShiTiId(datiXiangqingInfo.getExerciseId());
                shiTiListEntity.setShiFouYouZiTi(datiXiangqingInfo.getShiFouYouZiTi());
				List<SubListEntity> sub = new ArrayList<SubListEntity>();
				for (RemMultTopicEntity remMultTopicEntity : datiXiangqingInfo.getMultList()) {
					SubListEntity subEntity = new SubListEntity();
					
					subEntity.setXiaoTiBianHao(remMultTopicEntity.getSubPosition());
					// A null sub-score is sent as 0.
					if(remMultTopicEntity.getZiTiDeFen()!=null){
						subEntity.setZiTiDeFen(remMultTopicEntity.getZiTiDeFen());
					}else{
						subEntity.setZiTiDeFen((float) 0);
					}
						
					// The duration is sent as text only when it is positive. For example, 12
					// becomes "12", while 0 leaves the field unset.
					if(remMultTopicEntity.getRecord_sedond_waite_correct()>0){
						subEntity.setZiTiPiYueYuYinShiJian(remMultTopicEntity.getRecord_sedond_waite_correct()+"");
					}
					
					subEntity.setZiTiPiYueNeiRong(remMultTopicEntity.getZiTiPiYueNeiRong());
					sub.add(subEntity);
				}
				shiTiListEntity.setSub(sub);
				shiTiListEntities.add(shiTiListEntity);
			}
			
			// Files come from every item that has sub-entries, not only checked type-3 ones, and
			// they use the _waite_correct image and voice paths.
			if (!ListUtils.isEmpty(datiXiangqingInfo.getMultList())) {
				for (RemMultTopicEntity remMultTopicEntity : datiXiangqingInfo.getMultList()) {
					int z = 1;
					for (String imgsPath : remMultTopicEntity.getmImgs_waite_correct()) {
						file = new UploadFileInfo();
						File imgFile = new File(imgsPath);
						shiTiId = datiXiangqingInfo.getExerciseId();
						file.setId(shiTiId);
						file.setFile(imgFile);
						if(datiXiangqingInfo.getShiFouYouZiTi().equals("0")){//非子题
							file.setFileName(file.generateImageFileName(shiTiId, z));
						}else{
							file.setFileName(file.generateImageFileNameTwo(shiTiId, remMultTopicEntity.getSubPosition(), z));
						}
						files.add(file);
						z++;
					}

					if (!TextUtils.isEmpty(remMultTopicEntity.getVoicePath_waite_correct())) {
						file = new UploadFileInfo();
						shiTiId = datiXiangqingInfo.getExerciseId();
						file.setId(shiTiId);
						String path = remMultTopicEntity.getVoicePath_waite_correct();
						file.setFile(new File(path));
						if(datiXiangqingInfo.getShiFouYouZiTi().equals("0")){//非子题
							file.setFileName(file.generateVoiceFileName(shiTiId, 1));
						}else{
							file.setFileName(file.generateVoiceFileNameTwo(shiTiId, remMultTopicEntity.getSubPosition(), 1));
						}
						files.add(file);
					}

				}
			}
			
		}
		daiPiGaiEntity.setShiTiList(shiTiListEntities);
		String piYueJson = JSON.toJSONString(daiPiGaiEntity);
		try {
			// A FileNotFoundException is already passed to the handler inside
			// shiTiHuoShiJuanPiGaiWanChengb; any other exception is only printed here.
			shiTiHuoShiJuanPiGaiWanChengb(woDeZiYuanId, piYueJson,files, new ShiTiHuoShiJuanPiGaiJsonHttpResponseHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Passes the grading result or failure to iShiJuanViewView.
	 */
	private class ShiTiHuoShiJuanPiGaiJsonHttpResponseHandler implements HttpCallBack{

		@Override
		public void onOk(String json) {
			iShiJuanViewView.shiTiHuoShiJuanPiGaiResutl(json);
		}

		@Override
		public void onFail(String json, Throwable error) {
			iShiJuanViewView.shiTiHuoShiJuanPiGaiError();
		}

		@Override
		public void onProgress(int bytesWritten, int totalSize) {
		}
	} 
	
	
	
	/**
	 * Sends the current user's id as piYueRenId, attaches the files, and picks the file or no-file
	 * endpoint in the same way as the save path. A missing file skips the post and goes to
	 * handler.onFail.
	 */
	public void shiTiHuoShiJuanPiGaiWanChengb(String woDeZiYuanId,String piYueJson, List<UploadFileInfo> files, HttpCallBack handler) {

		
		try {
			RequestParams params = new RequestParams();
			params.put("woDeZiYuanId", woDeZiYuanId);
			params.put("piYueJson", piYueJson);
			params.put("piYueRenId", DemoApplication.getInstance().getUser_2().getYongHuId());
			if (files != null)
				for (UploadFileInfo file : files)
					params.put(file.getFileName(), file.getFile());
			
			String url ;
			if(files != null && files.size()>0){
			url =	CommLinUtils.shiJuanPiGaiWanChengFileNew;
			}else{
			url	= CommLinUtils.shiJuanPiGaiWanChengNew;
			}
			LogUtil.d("批改完成：  "+url+"?"+params);
			
			NetUtils.doPost(url, params, handler);
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			handler.onFail(e.getMessage(), e);
		}
	}

	@Override
	public String qingKongZuoDaYuPiGai(String woDeZiYuanId,
			Integer qingKongBiaoZhi) {
		return null;
	}
	

	/**
	 * Shared handler for paper-detail fetches; the parsed result goes to iShiJuanViewView.
	 */
	private class ShiJuanMCacheRequest implements HttpCallBack {

		@Override
		public void onOk(String postString) {
			LogUtil.d("什么鬼1：   "+postString);
			// A reply containing this text is passed to the error callback.
			if(postString.contains("获取失败")){
				iShiJuanViewView.huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(postString);
				return;
			}

			ResourceDetailfoJiaoAnResult resourceDetailfoJiaoAnResult = new ResourceDetailfoJiaoAnResult();
			try {
				// On a JSONException the error is printed and passed to the view's error callback.
				resourceDetailfoJiaoAnResult.parseObject(new JSONObject(postString));
				iShiJuanViewView.huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(resourceDetailfoJiaoAnResult);
			} catch (JSONException e) {
				e.printStackTrace();
				iShiJuanViewView.huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(postString);
			}
		}

		@Override
		public void onFail(String postString, Throwable error) {
			iShiJuanViewView.huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(postString);
		}

		@Override
		public void onProgress(int bytesWritten, int totalSize) {

		}
	}

	/**
	 * Passes a save reply to one of the two views, chosen by the whichWaysCommit of the presenter
	 * given to the constructor.
	 */
	private final class UploadFileJsonHttpResponseHandler implements HttpCallBack {
		private int request;
		private IShiJuanPresenterImpl iShiJuanPresenter;

		UploadFileJsonHttpResponseHandler(int request, IShiJuanPresenterImpl iShiJuanPresenterImpl) {
			this.request = request;
			this.iShiJuanPresenter = iShiJuanPresenterImpl;
		}

		@Override
		public void onOk(String response) {
			if(iShiJuanPresenter.whichWaysCommit == DATIYEMAINBAOCUNDAAN){

				iShiJuanViewView.baoCunShiJuanZuoDaResult(response);
			}else{
				iShijuanBaseView.baoCunShiJuanZuoDaResult(response);
			}
		}

		@Override
		public void onFail(String response, Throwable throwable) {
			if(iShiJuanPresenter.whichWaysCommit == DATIYEMAINBAOCUNDAAN){
				// The IShiJuanView error callback takes no message, while the base-view callback
				// gets the reply text.
				iShiJuanViewView.baoCunShiJuanTiZuoDaError();
			}else{
				iShijuanBaseView.baoCunShiJuanTiZuoDaError(response);
			}
		}

		@Override
		public void onProgress(int bytesWritten, int totalSize) {
		}
	}

	/**
	 * Request code passed to the save handler by baoCunShiJuanZuoDa.
	 */
	private static final int BAO_CUN_SHI_JUAN_ZUO_DA = 0;

}
