/*
 * Holds a result with code, message and question data, and fills itself from an org.json
 * JSONObject through parseObject, which overwrites this instance's fields and returns it for
 * chaining. Flat strings are read with optString, so a missing key yields an empty string. list
 * and shiTiList go through fastjson's JSON.parseArray, while shiJuanList is walked by hand into a
 * ShiJuanTiMuList of ShiJuanTiMuListDetail blocks, each holding ShiJuanTiMuInfo questions. A
 * JSONException inside that walk is caught and printed, so shiJuanList then keeps whatever value
 * it had before the call.
 */
package com.talretix.onehourparents.bean;

import com.alibaba.fastjson.JSON;
import com.talretix.onehourparents.xutls.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取教案详情
 */
public class ResourceDetailfoJiaoAnResult implements Serializable {
	private String code;
	private String message;
	private List<ResourceDetailfoJiaoAnInfo> list;
	/**
	 * parseObject never fills this list; it changes only through its setter.
	 */
	private List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList;
	private String shiChangZiYuanId;//使用测试卷用到的
	private List<ShiJuanTiMuInfo> shiTiList;
	private String shiFouXuYaoGengXin;		//是否需要更新shiTiList
	private ShiJuanTiMuList shiJuanList;	//试卷
	public String getCode() {
		return code;
	}

	public void setCode(String mCode) {
		this.code = mCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String mMessage) {
		this.message = mMessage;
	}
	
	public List<ResourceDetailfoJiaoAnInfo> getList() {
		return list;
	}

	public void setList(List<ResourceDetailfoJiaoAnInfo> list) {
		this.list = list;
	}

	public List<HaoYouYiDuJiLuList> getHaoYouYiDuJiLuList() {
		return haoYouYiDuJiLuList;
	}

	public void setHaoYouYiDuJiLuList(List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList) {
		this.haoYouYiDuJiLuList = haoYouYiDuJiLuList;
	}

	public String getShiChangZiYuanId() {
		return shiChangZiYuanId;
	}

	public void setShiChangZiYuanId(String shiChangZiYuanId) {
		this.shiChangZiYuanId = shiChangZiYuanId;
	}

	public List<ShiJuanTiMuInfo> getShiTiList() {
		return shiTiList;
	}

	public void setShiTiList(List<ShiJuanTiMuInfo> shiTiList) {
		this.shiTiList = shiTiList;
	}

	public String getShiFouXuYaoGengXin() {
		return shiFouXuYaoGengXin;
	}

	public void setShiFouXuYaoGengXin(String shiFouXuYaoGengXin) {
		this.shiFouXuYaoGengXin = shiFouXuYaoGengXin;
	}

	public ShiJuanTiMuList getShiJuanList() {
		return shiJuanList;
	}

	public void setShiJuanList(ShiJuanTiMuList shiJuanList) {
		this.shiJuanList = shiJuanList;
	}
	/**
	 * Reads rawData in a fixed order: code, message, shiFouXuYaoGengXin, shiChangZiYuanId and
	 * list, then the optional shiTiList and shiJuanList. The two optional parts are touched only
	 * when their keys exist, so calling this again on an object without them keeps the earlier
	 * values, while list is always overwritten.
	 */
	public ResourceDetailfoJiaoAnResult parseObject(JSONObject rawData) throws JSONException {
		this.setCode(rawData.optString("code"));
		this.setMessage(rawData.optString("message"));

		this.setShiFouXuYaoGengXin(rawData.optString("shiFouXuYaoGengXin"));
		this.setShiChangZiYuanId(rawData.optString("shiChangZiYuanId"));
		this.setList(JSON.parseArray(rawData.optString("list"),ResourceDetailfoJiaoAnInfo.class));
		if (rawData.has("shiTiList")) {
			this.setShiTiList(JSON.parseArray(rawData.optString("shiTiList"), ShiJuanTiMuInfo.class));
		}
		
		try {
			if (rawData.has("shiJuanList")) {
				// The value is read back as a string and parsed again, so this works whether
				// shiJuanList arrives as a nested object or as a JSON string.
				JSONObject shijuanlist = new JSONObject(rawData.optString("shiJuanList"));
				ShiJuanTiMuList shiJuanList = new ShiJuanTiMuList();
				shiJuanList.setResult(shijuanlist.optString("result"));
				shiJuanList.setMessage(shijuanlist.optString("message"));
				shiJuanList.setName(shijuanlist.optString("name"));
				// When a key is missing, optDouble gives NaN and optInt gives 0, and those values
				// are stored as they are.
				shiJuanList.setTotalScore(shijuanlist.optDouble("totalScore"));
				shiJuanList.setTotalTime(shijuanlist.optInt("totalTime"));
				shiJuanList.setAudioPath(shijuanlist.optString("audioPath"));
				// If the list key is missing, optString returns an empty string, new JSONArray on
				// it throws a JSONException, and the outer catch prints it with shiJuanList left
				// unset.
				JSONArray array =  new JSONArray(shijuanlist.optString("list"));
				List<ShiJuanTiMuListDetail> list = null;
				// An empty array leaves list null, so the paper's list is set to null rather than
				// to an empty list.
				if(array != null && array.length() != 0) {
					list = new ArrayList<ShiJuanTiMuListDetail>();
				}
				for (int i = 0, j = array.length(); i < j; i++) {
					JSONObject item = (JSONObject)array.get(i);
					// Each block keeps its questions under a key equal to its 1-based position:
					// the block at index 0 is read from key "1", and the block at index 1 from key
					// "2".
					JSONArray xuanxiangarrays = new JSONArray(item.optString((i + 1) + ""));
					List<ShiJuanTiMuInfo> xuanxiangs = new ArrayList<ShiJuanTiMuInfo>();
					ShiJuanTiMuListDetail detail = new ShiJuanTiMuListDetail();
					for (int i1 = 0, j1 = xuanxiangarrays.length(); i1 < j1; i1++) {
							JSONObject xuanxiangobj = (JSONObject)xuanxiangarrays.get(i1);
							ShiJuanTiMuInfo xuanxiang = new ShiJuanTiMuInfo();
							xuanxiang.setExplain(xuanxiangobj.optString("explain"));
							xuanxiang.setExerciseId(xuanxiangobj.optString("exerciseId"));
							xuanxiang.setShiFouYouZiTi(xuanxiangobj.optString("shiFouYouZiTi"));
							xuanxiang.setKeywords(xuanxiangobj.optString("keywords"));
							xuanxiang.setAnswers(xuanxiangobj.optString("answers"));
							xuanxiang.setKnowseriesnames(xuanxiangobj.optString("knowseriesnames"));
							xuanxiang.setContent(xuanxiangobj.optString("content"));
							xuanxiang.setTypeName(xuanxiangobj.optString("typeName"));
							xuanxiang.setShiTiZuoDaNeiRong(xuanxiangobj.optString("shiTiZuoDaNeiRong"));
							xuanxiang.setType(xuanxiangobj.optInt("type"));
							xuanxiang.setScore(xuanxiangobj.optDouble("score"));
							// If compoundProblemAnswerVoList is missing, optJSONArray returns null
							// and the resulting exception is caught here. That question then keeps
							// no sub-question list, while its remaining fields are still filled
							// in.
							try {
								JSONArray mJSONArray = xuanxiangobj.optJSONArray("compoundProblemAnswerVoList");
								List<SubTopicListEntity> compoundProblemAnswerVoList = new ArrayList<>();
								for (int j2 = 0; j2 < mJSONArray.length(); j2++) {
									SubTopicListEntity mSubTopicListEntity = GsonUtils.json2Bean(mJSONArray.get(j2).toString(), SubTopicListEntity.class);
									compoundProblemAnswerVoList.add(mSubTopicListEntity);
								}
								xuanxiang.setCompoundProblemAnswerVoList(compoundProblemAnswerVoList);
							}catch (Exception e){
								e.printStackTrace();
							}
							xuanxiang.setShiTiZuoDaTuPian(xuanxiangobj.optString("shiTiZuoDaTuPian"));
							xuanxiang.setShiTiZuoDaYuYin(xuanxiangobj.optString("shiTiZuoDaYuYin"));
							xuanxiang.setShiTiPiYueNeiRong(xuanxiangobj.optString("shiTiPiYueNeiRong"));
							xuanxiang.setShiTiPiYueTuPian(xuanxiangobj.optString("shiTiPiYueTuPian"));
							xuanxiang.setShiTiPiYueYuYin(xuanxiangobj.optString("shiTiPiYueYuYin"));
							xuanxiang.setShiTiDeFen(xuanxiangobj.optDouble("shiTiDeFen"));
							xuanxiang.setShiTiZuoDaYuYinShiJian(xuanxiangobj.optLong("shiTiZuoDaYuYinShiJian"));
							xuanxiang.setShiTiPiYueYuYinShiJian(xuanxiangobj.optLong("shiTiPiYueYuYinShiJian"));
							xuanxiang.setKeGuanTiDuiCuo(xuanxiangobj.optInt("keGuanTiDuiCuo"));
							xuanxiang.setShiFouZuoDa(xuanxiangobj.optInt("shiFouZuoDa"));
							xuanxiangs.add(xuanxiang);
					}
					detail.setXuanXiang(xuanxiangs);
					// index is 0-based, one less than the key its questions were read from: the
					// first block gets index "0" but reads key "1".
					detail.setIndex(i + "");
					detail.setPaperBlocksName(item.optString("paperBlocksName"));
					detail.setMoKuaiDeFen(item.optDouble("moKuaiDeFen"));
					detail.setTotalScore(item.optDouble("totalScore"));
					list.add(detail);
				}
				// The paper is attached only after every block has parsed, so a failure midway
				// never leaves a half-built shiJuanList on this object.
				shiJuanList.setList(list);
				this.setShiJuanList(shiJuanList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return this;
	}
}
