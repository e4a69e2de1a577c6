package com.talretix.onehourparents.view;

import android.content.Context;
import android.util.AttributeSet;

import com.talretix.onehourparents.bean.XueDuanNianJiXueKeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * PickerView for the 学段 / 年级 / 学科 filters: it is filled straight from the entity lists and
 * shows their names.
 */
public class SubjectPickerView extends PickerView {

	public interface onSelectListener {
		void onSelect(String text);
	}

	public SubjectPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSelectListener(final onSelectListener listener) {
		setOnSelectListener(listener == null ? null : new PickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				listener.onSelect(text);
			}
		});
	}

	public void setXueDuanData(List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity> list) {
		List<String> names = new ArrayList<String>();
		for (XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity entity : list) {
			names.add(entity.getName());
		}
		setData(names);
	}

	public void setNianJiData(List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity> list) {
		List<String> names = new ArrayList<String>();
		for (XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.NianJiListEntity entity : list) {
			names.add(entity.getName());
		}
		setData(names);
	}

	public void setXueKeData(List<XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.XueKeListEntity> list) {
		List<String> names = new ArrayList<String>();
		for (XueDuanNianJiXueKeListBean.XueDuanNianJiListEntity.XueKeListEntity entity : list) {
			names.add(entity.getName());
		}
		setData(names);
	}
}
