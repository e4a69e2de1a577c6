/*
 * Lists the entries of a resource folder, where flag 0 marks a subfolder, shown with its child
 * counts, and any other flag marks a resource. Three pieces of state decide what each row shows.
 * openPosition is the one row with its operation bar open, and reNamePosition is the one row
 * showing the rename editor. isMoving hides both, plus the more button, on every row. Taps change
 * this state and call notifyDataSetChanged. Delete, rename and move are passed to
 * Del_ReName_MoveListener with the row position, and nothing happens when no listener is set.
 */
package com.talretix.onehourparents.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.KnowResourceVo;
import com.talretix.onehourparents.utils.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资源文件夹列表：文件夹（flag 0）和资源（flag 1）。每行的"更多"展开删除、重命名、移动，操作交给 Del_ReName_MoveListener；
 * 移动中（isMoving）不能再操作。
 */
public class MyFloderAdapter extends BaseAdapter {

	/**
	 * The adapter changes no data itself; it only reports the chosen action, with the row
	 * position, to this listener.
	 */
	public interface Del_ReName_MoveListener {
		void delDirec_RES(int postion, int filetype);

		void delFile(int postion, int filetype);

		void reNameDirec_RES(int postion, String reName, String nativeName);

		void reNameFile(int postion, String reName, String nativeName);

		void moveDirec_RES(int postion, String res_DirId, boolean isMoving, int direcSize, int filesize);

		void moveFile(int postion, String res_DirId, boolean isMoving, int direcSize);
	}

	private Context context;
	private List<KnowResourceVo> list = new ArrayList<KnowResourceVo>();
	private Del_ReName_MoveListener listener;
	/**
	 * 正在移动资源或文件夹
	 */
	public boolean isMoving = false;
	/**
	 * 展开了操作栏的行，-1 表示没有
	 */
	private int openPosition = -1;
	/**
	 * 正在重命名的行，-1 表示没有
	 */
	private int reNamePosition = -1;

	public MyFloderAdapter(Context context) {
		this.context = context;
	}

	public void setInterFace(Del_ReName_MoveListener listener) {
		this.listener = listener;
	}

	/**
	 * openPosition and reNamePosition are kept, so after a new list they point at whatever rows
	 * now sit at those positions.
	 */
	public void setData(List<KnowResourceVo> list) {
		this.list = list == null ? new ArrayList<KnowResourceVo>() : list;
		notifyDataSetChanged();
	}

	/**
	 * 收起操作栏并结束重命名
	 */
	public void reSetPositonAndCloseState() {
		// Does not redraw; the rows change only on the next notifyDataSetChanged.
		openPosition = -1;
		reNamePosition = -1;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public KnowResourceVo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Folders are named by getName and resources by getResourceName; null gives an empty string.
	 */
	private String showName(KnowResourceVo item) {
		String name = item.getFlag() == 0 ? item.getName() : item.getResourceName();
		return name == null ? "" : name;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_floder, parent, false);
			holder = new ViewHolder();
			holder.tv_floder_name = (TextView) convertView.findViewById(R.id.tv_floder_name);
			holder.tv_floder_count = (TextView) convertView.findViewById(R.id.tv_floder_count);
			holder.iv_floder_more = (ImageView) convertView.findViewById(R.id.iv_floder_more);
			holder.ll_floder_operate = (LinearLayout) convertView.findViewById(R.id.ll_floder_operate);
			holder.tv_floder_del = (TextView) convertView.findViewById(R.id.tv_floder_del);
			holder.tv_floder_rename = (TextView) convertView.findViewById(R.id.tv_floder_rename);
			holder.tv_floder_move = (TextView) convertView.findViewById(R.id.tv_floder_move);
			holder.ll_floder_rename = (LinearLayout) convertView.findViewById(R.id.ll_floder_rename);
			holder.et_floder_rename = (EditText) convertView.findViewById(R.id.et_floder_rename);
			holder.tv_floder_rename_sure = (TextView) convertView.findViewById(R.id.tv_floder_rename_sure);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final KnowResourceVo item = list.get(position);
		holder.tv_floder_name.setText(showName(item));
		if (item.getFlag() == 0) {
			// A null resource count reads as 0, giving for example 子目录2个,资源0个.
			int resCount = item.getResourceChildSize() == null ? 0 : item.getResourceChildSize();
			holder.tv_floder_count.setText("子目录" + item.getDirectoryChildSize() + "个,资源" + resCount + "个");
			holder.tv_floder_count.setVisibility(View.VISIBLE);
		} else {
			holder.tv_floder_count.setVisibility(View.GONE);
		}

		// While moving, no row shows the more button or the operation bar, and no row is in rename
		// mode.
		holder.iv_floder_more.setVisibility(isMoving ? View.GONE : View.VISIBLE);
		holder.ll_floder_operate.setVisibility(!isMoving && openPosition == position ? View.VISIBLE : View.GONE);
		if (!isMoving && reNamePosition == position) {
			holder.ll_floder_rename.setVisibility(View.VISIBLE);
			holder.tv_floder_name.setVisibility(View.GONE);
			holder.et_floder_rename.setText(showName(item));
			// Puts the cursor after the last character, so typing appends.
			holder.et_floder_rename.setSelection(holder.et_floder_rename.getText().length());
		} else {
			holder.ll_floder_rename.setVisibility(View.GONE);
			holder.tv_floder_name.setVisibility(View.VISIBLE);
		}

		// The listeners are set again on every bind, so the captured position and item always
		// belong to the row's current item.
		holder.iv_floder_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the open row's more button closes its bar; tapping another row's moves
				// the bar there. Either way rename mode ends.
				openPosition = openPosition == position ? -1 : position;
				reNamePosition = -1;
				notifyDataSetChanged();
			}
		});
		holder.tv_floder_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks first. The listener is called only when the dialog reports a click on
				// btn_2, with file type 0 for folders and 1 for resources.
				DialogHelper.showComfirm(context, "", "确定删除" + showName(item) + "?", "取消", "确认",
						new DialogHelper.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (view.getId() == R.id.btn_2 && listener != null) {
									if (item.getFlag() == 0) {
										listener.delDirec_RES(position, 0);
									} else {
										listener.delFile(position, 1);
									}
								}
							}
						});
			}
		});
		holder.tv_floder_rename.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only one row can be renamed at a time, and its operation bar closes.
				reNamePosition = position;
				openPosition = -1;
				notifyDataSetChanged();
			}
		});
		holder.tv_floder_rename_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The trimmed text must not be empty; otherwise a toast is shown and nothing is
				// reported. Rename mode stays on after reporting, and only
				// reSetPositonAndCloseState plus a redraw ends it.
				String reName = holder.et_floder_rename.getText().toString().trim();
				if (TextUtils.isEmpty(reName)) {
					Toast.makeText(context, context.getResources().getString(R.string.pleaceinputfilename), Toast.LENGTH_SHORT).show();
					return;
				}
				if (listener != null) {
					if (item.getFlag() == 0) {
						listener.reNameDirec_RES(position, reName, showName(item));
					} else {
						listener.reNameFile(position, reName, showName(item));
					}
				}
			}
		});
		holder.tv_floder_move.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isMoving is set before reporting, and this adapter never clears it. The redraw
				// hides the controls on every row.
				isMoving = true;
				reSetPositonAndCloseState();
				notifyDataSetChanged();
				if (listener != null) {
					// A folder reports both its subfolder and resource counts; a resource reports
					// only getDirectoryChildSize.
					int resCount = item.getResourceChildSize() == null ? 0 : item.getResourceChildSize();
					if (item.getFlag() == 0) {
						listener.moveDirec_RES(position, item.getId(), true, item.getDirectoryChildSize(), resCount);
					} else {
						listener.moveFile(position, item.getId(), true, item.getDirectoryChildSize());
					}
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tv_floder_name;
		TextView tv_floder_count;
		ImageView iv_floder_more;
		LinearLayout ll_floder_operate;
		TextView tv_floder_del;
		TextView tv_floder_rename;
		TextView tv_floder_move;
		LinearLayout ll_floder_rename;
		EditText et_floder_rename;
		TextView tv_floder_rename_sure;
	}
}
