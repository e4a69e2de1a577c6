/*
 * Builds a filter panel that slides in from the right, where the user picks one value each for
 * source, subject, grade and school stage from four grids and gets the picks back through a result
 * object. The caller fills Builder's option lists, registers listeners, then calls create(), which
 * inflates the layout, sizes the window, wires one adapter per grid and seeds the result from each
 * list's first item. Each grid's selection callback writes into the result, and picking a stage
 * also swaps the grade and subject lists on show. Confirm hands the result to the positive
 * listener, clear restores defaults, and back only closes the dialog.
 */
package com.talretix.onehourparents.popup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.adapter.MyGridShaiXuanAdapterThree;
import com.talretix.onehourparents.utils.Dictionary;
import com.talretix.onehourparents.view.ScrollViewWithGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResourceMarketShaiXuanDialog extends Dialog {

	public ResourceMarketShaiXuanDialog(Context context) {
		super(context);
	}

	public ResourceMarketShaiXuanDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Holds the current filter picks; the fields are static, so every instance, including the one
	 * handed to OnPositiveClickListener, reads and writes the same values, and they outlive the
	 * dialog.
	 */
	public static final class ShaiXuanResult {
		public static String xueke;// 选中的学科
		public static String jiage;// 选中的价格
		public static String leixing;// 选中的类型
		public static String xueduan;// 选中的学段
		public static String ziyuanlaiyuan;// 选中的来源
		public static String nianji;// 选中的年级
	}

	public static interface OnPositiveClickListener {
		void onPositiveClick(View v, ShaiXuanResult result);
	}

	public static interface OnBackClickListener {
		void onBackClick(View v);
	}

	public static class Builder {
		private Context mContext;
		private ResourceMarketShaiXuanDialog mDialog;
		private List<String> mXueKeDatas;
		private List<String> mJiaGeDatas;
		private List<String> mLaiYuan;
		private List<String> mXueDuanDatas;
		private List<String> mNianJigDatas;
		private OnBackClickListener mOnBackListener;
		/**
		 * Created in create(); the grid callbacks and the confirm and clear buttons all read or
		 * write it.
		 */
		private ShaiXuanResult mResult;

		private OnPositiveClickListener mOnPositiveClickListener;

		public Builder setOnPositiveClickListener(OnPositiveClickListener l) {
			mOnPositiveClickListener = l;
			return this;
		}

		public Builder setOnBackClickListener(OnBackClickListener l) {
			mOnBackListener = l;
			return this;
		}

		public Builder(Context context) {
			mContext = context;
			mXueKeDatas = new ArrayList<String>();
			mJiaGeDatas = new ArrayList<String>();
			mLaiYuan = new ArrayList<String>();
			mXueDuanDatas = new ArrayList<String>();
			mNianJigDatas = new ArrayList<String>();
		}

		/**
		 * 设置对话框的学科数据 （显示在窗口上的数据 ）
		 */
		public Builder setXueKeData(List<String> data) {
			// Appends rather than replaces, so calling it twice accumulates items; the first item
			// becomes the initial subject pick in create(), and the clear button reloads this list
			// into the subject grid.
			mXueKeDatas.addAll(data);
			return this;
		}

		/**
		 * 设置对话框的来源（显示在窗口上的数据 ）
		 */
		public Builder setLaiYuan(List<String> data) {
			// Appends; the first item becomes the initial source pick in create().
			mLaiYuan.addAll(data);
			return this;
		}

		/**
		 * 设置对话框的学段（显示在窗口上的数据 ）
		 */
		public Builder setXueDuanData(List<String> data) {
			// Appends; the first item becomes the initial stage pick in create().
			mXueDuanDatas.addAll(data);
			return this;
		}

		/**
		 * 设置对话框的年级（显示在窗口上的数据 ）
		 */
		public Builder setNianJiData(List<String> data) {
			// Appends; the first item becomes the initial grade pick, and the clear button reloads
			// this list into the grade grid.
			mNianJigDatas.addAll(data);
			return this;
		}

		public List<String> getData() {
			// Returns the live subject list itself, so changes made through it affect later
			// create() and clear calls.
			return mXueKeDatas;
		}

		public ResourceMarketShaiXuanDialog getDialog() {
			// Null until create() finishes, then the dialog built by the latest create() call.
			return mDialog;
		}

		@SuppressLint("InflateParams")
		public ResourceMarketShaiXuanDialog create() {
			mResult = new ShaiXuanResult();
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final ResourceMarketShaiXuanDialog dialog = new ResourceMarketShaiXuanDialog(
					mContext, R.style.Dialog);
			View layout = inflater.inflate(
					R.layout.dialog_myresource_shaixuan, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));

			Window window = dialog.getWindow();
			window.setWindowAnimations(R.style.Anim_Dialog_Slide_Right);

			WindowManager windowManager = window.getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			// The panel takes 80% of the screen width and the full height, pinned to the right
			// edge; a 1080-pixel-wide display gives 864 pixels.
			lp.width = (int) (display.getWidth() * 0.8); // 设置宽度
			lp.height = display.getHeight();
			lp.gravity = Gravity.RIGHT;
			dialog.getWindow().setAttributes(lp);

			/**
			 * 获取对话框中的控件 来源
			 */
			ScrollViewWithGridView gridview_laiyuan = (ScrollViewWithGridView) layout
					.findViewById(R.id.gridview_laiyuan);
			final MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_laiyuan = new MyGridShaiXuanAdapterThree(
					mContext);
			// The source grid starts highlighted on this option, the same default that the clear
			// button restores.
			myGridShaiXuanAdapter_laiyuan.clickPosition = "我获取的";
			myGridShaiXuanAdapter_laiyuan
					.setSelectTextListener(new MyGridShaiXuanAdapterThree.SelectTextListener() {

						@Override
						public void selectText(String text) {
							mResult.ziyuanlaiyuan = text;
						}
					});
			myGridShaiXuanAdapter_laiyuan.setRefresh(mLaiYuan);
			gridview_laiyuan.setAdapter(myGridShaiXuanAdapter_laiyuan);

			/**
			 * 获取对话框中的控件
			 */
			ScrollViewWithGridView gridview_xueke = (ScrollViewWithGridView) layout
					.findViewById(R.id.gridview_xueke);
			final MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_xueke = new MyGridShaiXuanAdapterThree(
					mContext);
			myGridShaiXuanAdapter_xueke
					.setSelectTextListener(new MyGridShaiXuanAdapterThree.SelectTextListener() {

						@Override
						public void selectText(String text) {
							mResult.xueke = text;
						}
					});
			myGridShaiXuanAdapter_xueke.setRefresh(mXueKeDatas);
			gridview_xueke.setAdapter(myGridShaiXuanAdapter_xueke);

			/**
			 * 获取对话框中的控件
			 */
			ScrollViewWithGridView gridview_nianji = (ScrollViewWithGridView) layout
					.findViewById(R.id.gridview_nianji);
			final MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_nianji = new MyGridShaiXuanAdapterThree(
					mContext);
			myGridShaiXuanAdapter_nianji
					.setSelectTextListener(new MyGridShaiXuanAdapterThree.SelectTextListener() {

						@Override
						public void selectText(String text) {
							mResult.nianji = text;
						}
					});
			myGridShaiXuanAdapter_nianji.setRefresh(mNianJigDatas);
			gridview_nianji.setAdapter(myGridShaiXuanAdapter_nianji);

			// 学段上次点击的状态
			final int[] lastClick = new int[1];
			final int[] currentClick = new int[1];
			lastClick[0] = -1;
			currentClick[0] = -2;

			/**
			 * 获取对话框中的控件
			 */
			ScrollViewWithGridView gridview_xueduan = (ScrollViewWithGridView) layout
					.findViewById(R.id.gridview_xueduan);
			myGridShaiXuanAdapter_xueduan = new MyGridShaiXuanAdapterThree(
					mContext);
			myGridShaiXuanAdapter_xueduan
					.setSelectTextListener(new MyGridShaiXuanAdapterThree.SelectTextListener() {

						@Override
						public void selectText(String text) {

							// Primary stage resets both grade and subject to 全部 when the stage
							// changed, because it is the only stage that loads its own subject
							// list, XUE_KE_XIAO_XUE.
							if (text.equals("小学")) {
								currentClick[0] = 0;

								if (currentClick[0] != lastClick[0]) {
									//如果学段变了（小学、初中、高中、全部）   年级清空   学科清空
									myGridShaiXuanAdapter_nianji.clickPosition = "全部";
									mResult.nianji = "全部";

									myGridShaiXuanAdapter_xueke.clickPosition = "全部";
									mResult.xueke = "全部";
								}

								// 年级
								myGridShaiXuanAdapter_nianji
										.setRefresh(Arrays
												.asList(Dictionary.NIAN_JI_XIAOXUE));
								
								// 学科
								myGridShaiXuanAdapter_xueke
										.setRefresh(Arrays
												.asList(Dictionary.XUE_KE_XIAO_XUE));
								
								lastClick[0] = 0;

							} else if (text.equals("初中")) {
								currentClick[0] = 1;
								
								// Only the grade resets here; subject keeps its pick because the
								// shared XUE_KE list is loaded. Example: 小学 then 初中 gives
								// currentClick 1 against lastClick 0, so grade becomes 全部; picking
								// 初中 again compares 1 with 1 and leaves it.
								if (currentClick[0] != lastClick[0]) {
									//如果学段变了   年级清空
									myGridShaiXuanAdapter_nianji.clickPosition = "全部";
									mResult.nianji = "全部";
									
								}
								// 年级
								myGridShaiXuanAdapter_nianji
										.setRefresh(Arrays
												.asList(Dictionary.NIAN_JI_CHUZHONG));
								
								// 学科
								myGridShaiXuanAdapter_xueke
										.setRefresh(Arrays
												.asList(Dictionary.XUE_KE));
								
								lastClick[0] = 1;
							} else if (text.equals("高中")) {
								currentClick[0] = 2;
								
								if (currentClick[0] != lastClick[0]) {
									//如果学段变了   年级清空
									myGridShaiXuanAdapter_nianji.clickPosition = "全部";
									mResult.nianji = "全部";
								}
								
								// 年级
								myGridShaiXuanAdapter_nianji
										.setRefresh(Arrays
												.asList(Dictionary.NIAN_JI_GAOZHONG));
								
								// 学科
								myGridShaiXuanAdapter_xueke
										.setRefresh(Arrays
												.asList(Dictionary.XUE_KE));
								lastClick[0] = 2;
							} else
								
								{
								// 年级
								myGridShaiXuanAdapter_nianji
										.setRefresh(Arrays
												.asList(Dictionary.NIAN_JI));
								

								// 学科
								myGridShaiXuanAdapter_xueke
										.setRefresh(Arrays
												.asList(Dictionary.XUE_KE));
								
								// Any other text, such as 全部, loads the full grade and subject
								// lists without resetting picks or touching currentClick;
								// lastClick 3 makes the next primary, junior or senior pick count
								// as a change.
								lastClick[0] = 3;

							}

							// Set after the branch, so the stage is recorded whichever lists were
							// loaded.
							mResult.xueduan = text;
						}
					});
			myGridShaiXuanAdapter_xueduan.setRefresh(mXueDuanDatas);
			gridview_xueduan.setAdapter(myGridShaiXuanAdapter_xueduan);

			/**
			 * 获取控件的确定按钮 并添加监听事件 确定
			 */
			Button ok = (Button) layout.findViewById(R.id.ok);
			// Passes the result unchanged: whatever the grids last wrote, or the first-item
			// defaults from the end of create() if nothing was picked.
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
					if (mOnPositiveClickListener != null) {
						mOnPositiveClickListener.onPositiveClick(v, mResult);
						mDialog.dismiss();
					}
				}
			});

			/**
			 * 获取控件的清空按钮 并添加监听事件 清空按钮的监听器
			 */
			TextView clear = (TextView) layout.findViewById(R.id.tv_clear);
			// Resets every grid's highlight and the result to defaults, then reloads the builder's
			// own subject and grade lists, undoing any stage-specific lists the stage grid loaded.
			clear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					myGridShaiXuanAdapter_laiyuan.clickPosition = "我获取的";
					myGridShaiXuanAdapter_xueke.clickPosition = "全部";
					myGridShaiXuanAdapter_nianji.clickPosition = "全部";
					myGridShaiXuanAdapter_xueduan.clickPosition = "全部";

					myGridShaiXuanAdapter_laiyuan.notifyDataSetChanged();
					myGridShaiXuanAdapter_xueke.notifyDataSetChanged();
					myGridShaiXuanAdapter_nianji.notifyDataSetChanged();
					myGridShaiXuanAdapter_xueduan.notifyDataSetChanged();

					mResult.xueke = "全部";
					mResult.xueduan = "全部";
					mResult.nianji = "全部";
					mResult.ziyuanlaiyuan = "我获取的";
					
					myGridShaiXuanAdapter_xueke.setRefresh(mXueKeDatas);
					
					myGridShaiXuanAdapter_nianji.setRefresh(mNianJigDatas);

				}
			});
			/**
			 * 获取控件的返回按钮 并添加监听事件 返回按钮的监听器
			 */
			TextView back = (TextView) layout.findViewById(R.id.tv_back);
			// Back closes without reporting the picks, which stay in the shared result fields.
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
					if (mOnBackListener != null) {
						mOnBackListener.onBackClick(v);
					}
				}
			});

			// Seeds the result from the first item of each list, so all four lists must be
			// non-empty before create(); otherwise get(0) throws IndexOutOfBoundsException.
			mResult.xueke = mXueKeDatas.get(0);
			mResult.ziyuanlaiyuan = mLaiYuan.get(0);
			mResult.xueduan = mXueDuanDatas.get(0);
			mResult.nianji = mNianJigDatas.get(0);

			// Assigned last; the button listeners read mDialog only when clicked, by which time it
			// is set.
			mDialog = dialog;
			return dialog;

		}
		/**
		 * Stage-grid adapter, kept on the Builder, read by the clear listener and replaced by each
		 * create() call.
		 */
		MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_xueduan;
	}
}
