package com.talretix.onehourparents.bean;

import android.widget.Button;
import android.widget.TextView;

/** Kept as the tag of a voucher's claim button: the voucher's place and the views to update. */
public class DaiJingQuanLingQuBean {
	public int itemPostion;
	public int quanPostion;
	public TextView item_jingxuan_quan_lingqu_add_one;
	public TextView item_jingxuan_quan_lingqu_number;
	public Button item_jingxuan_quan_btn;

	public DaiJingQuanLingQuBean(int itemPostion, int quanPostion, TextView item_jingxuan_quan_lingqu_add_one,
			TextView item_jingxuan_quan_lingqu_number, Button item_jingxuan_quan_btn) {
		this.itemPostion = itemPostion;
		this.quanPostion = quanPostion;
		this.item_jingxuan_quan_lingqu_add_one = item_jingxuan_quan_lingqu_add_one;
		this.item_jingxuan_quan_lingqu_number = item_jingxuan_quan_lingqu_number;
		this.item_jingxuan_quan_btn = item_jingxuan_quan_btn;
	}
}
