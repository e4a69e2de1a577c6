/*
 * Draws a month calendar as a seven-column grid under a weekday header. Each cell is styled by
 * whether it is today, inside the shown month, or before or after today, and per-day lesson counts
 * are drawn on top. setCalendar must run first: it fixes the grid's first date, the row count that
 * onMeasure turns into the view height, and the today fields that onDraw compares against. A
 * highlight comes either from setselectedDay, whose day number is turned into a cell on the next
 * draw, or from a tap. onTouchEvent maps the tap to a cell, reports it as year-month-day text and
 * remembers it in lastM and lastN.
 */
package com.talretix.onehourparents.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talretix.onehourparents.R;
import com.talretix.onehourparents.bean.MontDate;
import com.talretix.onehourparents.utils.StringLinUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthRiLiView extends View {
	private String TAG = MonthRiLiView.class.getSimpleName();
	Paint mPaint;
	float geziWidth;// 宽高
	float geziHeight; // 宽高
	float topHeight;// 头部的高
	private float mTextSize = 40.0f;// 文字大小
	private float mTextKcSize = 40.0f;// 文字大小

	String[] weekNames = new String[] { "一", "二", "三", "四", "五", "六", "日" };

	private float mViewHeight;
	private float mViewWidth; // 视图宽度
	private int colorMain = 0xFFffffff;// 主色调
	private int color_stroke = 0xffff0000;// 红色
	private int color_gone_date = 0xffcccccc;// 灰色日期
	private int color_date = 0xff666666;// 日期
	private int color_date_green = 0xff13c56d;// 日期，绿色
	private int color_date_bg = 0xfff5f5f5;// 灰色背景 = 0xf5f5f5

	private int color_selected = 0xffebf3ef;// 选中背景色
	private int borderSize = 20;// 外边缘
	private int paddingSize = 2;// 内边距

	/**
	 * Row count set by setCalendar from StringLinUtils.hangNum; onMeasure sizes the view from it
	 * and onDraw paints hangNum * 7 cells.
	 */
	private int hangNum;// 总行数

	private int upDate;
	private int totalDate;// 这个月的总天数
	/**
	 * Number of cells before day 1 in the first row; setCalendar moves calendar back this many
	 * days, so day d sits in cell lastMonthDay + d - 1.
	 */
	private int lastMonthDay;// 上个月的座位位置
	private int today;// 今天
	private int todayMonth;// 本月
	private int todayYear;// 本年
	/**
	 * The view's own list; setList replaces its contents, never the reference, so it is never
	 * null.
	 */
	private List<MontDate.ListEntity> mList = new ArrayList<MontDate.ListEntity>();
	/**
	 * After setCalendar this holds the date of the top-left cell. onDraw copies it into
	 * calendarCopy and steps one day per cell, and a tap copies it into calendarCopy2 and adds row
	 * * 7 + column days.
	 */
	private Calendar calendar;
	private Calendar calendarCopy;
	/**
	 * Last day of the shown month; onDraw greys cells after it and uses its month to tell
	 * shown-month cells from padding.
	 */
	private Calendar calendarCopyTotal;
	private Calendar calendarCopy2;
	private Calendar toDayCalendar;
	private int monthMonth;// 显示的月
	private int monthYear;// 显示的年
	private int monthday;// 显示的日
	/**
	 * True when the Calendar passed to setCalendar is after the moment of that call; it picks the
	 * lesson-count colour for months other than the current one.
	 */
	boolean isNext; // 是今天之后
	boolean isLast; // 不在今天之后
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Course labels switch the paint to mTextKcSize further down, so the date size is restored
		// at the start of every draw.
		mPaint.setTextSize(mTextSize);
		mPaint.setColor(colorMain);
		canvas.drawRect(0, 0, mViewWidth, mViewHeight, mPaint);

		mPaint.setColor(color_stroke);

		mPaint.setColor(color_date);

		// The paint is centre-aligned, so each weekday name is centred on its column and placed
		// halfway down topHeight.
		for (int i = 0; i < 7; i++) {
			float x = borderSize + geziWidth * i + geziWidth / 2;
			float y = (topHeight + mTextSize) / 2;
			canvas.drawText(weekNames[i], x, y, mPaint);
		}
		mPaint.setColor(color_selected);
		// 选中的日期
		if (selectedDay != -1) {
			// A day from setselectedDay becomes a cell only once: day 10 with lastMonthDay 3 gives
			// cellIndex 13, index 12, row 1, column 5. selectedDay then returns to -1, while
			// selectedX and selectedY keep the highlight.
			int cellIndex = lastMonthDay + selectedDay;

			selectedY = (cellIndex - 1) / 7;
			selectedX = (cellIndex - 1) % 7;

			selectedDay = -1;
		}
		Paint.FontMetricsInt fmi_text = mPaint.getFontMetricsInt();
		// ascent is negative and usually larger than descent, so this is usually negative;
		// subtracting it from y moves the baseline down to roughly centre the text vertically.
		int fontHeight = (fmi_text.ascent + fmi_text.descent) / 2;

		if (calendar != null && calendarCopy != null) {

			// Restart from the top-left date on every draw, because the loop advances calendarCopy
			// by one day per cell.
			calendarCopy.setTime(calendar.getTime());

			for (int i = 0; i < hangNum * 7; i++) {

				float x = borderSize + geziWidth * (i % 7) + geziWidth / 2;
				float y = topHeight + geziHeight / 2 - fontHeight + geziHeight * (i / 7) - mTextSize / 2;

				float bgX = i % 7;
				float bgY = i / 7;
				// Today's cell is framed if selected. Otherwise it gets a grey background and the
				// green word for today when the shown month holds today, or a plain grey number
				// when it is padding from a neighbouring month.
				if (calendarCopy.get(Calendar.YEAR) == todayYear && calendarCopy.get(Calendar.MONTH) == todayMonth && calendarCopy.get(Calendar.DAY_OF_MONTH) == today) {
					// 今天
					if ((bgX == selectedX && bgY == selectedY) || (lastM == bgX && lastN == bgY && isLastClick)) {
						painSelete(canvas, bgX, bgY);
						mPaint.setColor(color_date_green);
						canvas.drawText("今天", x, y, mPaint);
					} else {
						if (calendarCopy.get(Calendar.YEAR) == monthYear && calendarCopy.get(Calendar.MONTH) == monthMonth) {
							painGrayBg(canvas, bgX, bgY);
							mPaint.setColor(color_date_green);
							canvas.drawText("今天", x, y, mPaint);
						} else {
							mPaint.setColor(color_gone_date);
							canvas.drawText(calendarCopy.get(Calendar.DAY_OF_MONTH) + "", x, y, mPaint);
						}
					}
				} else {
					// 不是今天
					// 今天之后
					if (calendarCopy.after(toDayCalendar)) {
						// After today: dates past the shown month's last day and padding from the
						// month before are grey text only; shown-month dates get the grey
						// background or the selected frame with dark or green numbers.
						if (calendarCopy.after(calendarCopyTotal)) {
							// 本月最后一天之后
							mPaint.setColor(color_gone_date);
							canvas.drawText(calendarCopy.get(Calendar.DAY_OF_MONTH) + "", x, y, mPaint);
						} else {
							if (calendarCopyTotal.get(Calendar.MONTH) == calendarCopy.get(Calendar.MONTH)) {
								// 显示的月内
								if ((bgX == selectedX && bgY == selectedY) || (lastM == bgX && lastN == bgY && isLastClick)) {
									painSelete(canvas, bgX, bgY);
									mPaint.setColor(color_date_green);
								} else {
									painGrayBg(canvas, bgX, bgY);
									mPaint.setColor(color_date);
								}

							} else {
								// 不是同一月
								mPaint.setColor(color_gone_date);
							}
							canvas.drawText(calendarCopy.get(Calendar.DAY_OF_MONTH) + "", x, y, mPaint);

						}

					} else {
						// 今天之前
						if (calendarCopyTotal.get(Calendar.MONTH) == calendarCopy.get(Calendar.MONTH)) {
							// 显示的月内
							if ((bgX == selectedX && bgY == selectedY) || (lastM == bgX && lastN == bgY && isLastClick)) {
								painSelete(canvas, bgX, bgY);
								mPaint.setColor(color_date_green);
							} else {
								painGrayBg(canvas, bgX, bgY);
								// Shown-month dates up to today keep the grey background and can
								// still be selected, but their number is grey.
								mPaint.setColor(color_gone_date);
							}

						} else {
							// 不是同一月
							mPaint.setColor(color_gone_date);
						}
						canvas.drawText(calendarCopy.get(Calendar.DAY_OF_MONTH) + "", x, y, mPaint);
					}
				}

				calendarCopy.add(Calendar.DAY_OF_MONTH, 1);
			}

		}

		// 画课程
		mPaint.setTextSize(mTextKcSize);
		Paint.FontMetricsInt fmi_text_kc = mPaint.getFontMetricsInt();
		int fontHeight_kc = (fmi_text_kc.ascent + fmi_text_kc.descent) / 2;
		// Each entry is placed with getDayOfWeek as a 0-based column and getWeekOfMonth as a
		// 1-based row, slightly below the date text of that cell.
		if (mList != null && mList.size() != 0) {
			for (int i = 0; i < mList.size(); i++) {
				if (monthYear == todayYear && monthMonth == todayMonth) {
					// Turns the entry's cell back into a day of the month: dayOfWeek 2, week 2 and
					// lastMonthDay 3 give 2 + 1 + 7 - 3 = 7. In the current month, today and later
					// days are dark and earlier days grey.
					if ((mList.get(i).getDayOfWeek() + 1 + (mList.get(i).getWeekOfMonth() - 1) * 7 - lastMonthDay) == today) {
						mPaint.setColor(color_date);
					} else {
						if ((mList.get(i).getDayOfWeek() + 1 + (mList.get(i).getWeekOfMonth() - 1) * 7 - lastMonthDay) > today) {
							mPaint.setColor(color_date);
						} else {
							mPaint.setColor(color_gone_date);
						}
					}

				} else {
					// In any other month, every count is dark if the shown month lies after now,
					// else every count is grey.
					if (isNext) {
						mPaint.setColor(color_date);
					} else {
						mPaint.setColor(color_gone_date);
					}
				}
				float geziWidth2 = geziWidth;
				float x = borderSize + geziWidth2 * mList.get(i).getDayOfWeek() + geziWidth2 / 2;
				float y = (topHeight + geziHeight / 2 - fontHeight + geziHeight * (mList.get(i).getWeekOfMonth() - 1) + mTextSize / 3);

				canvas.drawText(mList.get(i).getKeCiZongShu() + "节课", x, y - fontHeight_kc, mPaint);
			}
		}

	}

	/**
	 * Fills the cell inset by paddingSize in green, then fills it with the selected colour inset
	 * by twice that, which leaves a green frame paddingSize wide.
	 */
	private void painSelete(Canvas canvas, float bgX, float bgY) {
		mPaint.setColor(color_date_green);
	
		canvas.drawRect(borderSize + geziWidth * bgX + paddingSize, topHeight + geziHeight * bgY + paddingSize, borderSize + geziWidth * bgX + geziWidth + 1 - paddingSize, topHeight + geziHeight * bgY + geziHeight - paddingSize, mPaint);

		mPaint.setColor(color_selected);
		canvas.drawRect(borderSize + geziWidth * bgX + paddingSize * 2, topHeight + geziHeight * bgY + paddingSize * 2, borderSize + geziWidth * bgX + geziWidth + 1 - paddingSize * 2, topHeight + geziHeight * bgY + geziHeight - paddingSize * 2, mPaint);
	}

	/**
	 * Same outer rectangle as painSelete's green fill, filled with the light grey background
	 * instead.
	 */
	private void painGrayBg(Canvas canvas, float bgX, float bgY) {
		mPaint.setColor(color_date_bg);
		canvas.drawRect(borderSize + geziWidth * bgX + paddingSize, topHeight + geziHeight * bgY + paddingSize, borderSize + geziWidth * bgX + geziWidth + 1 - paddingSize, topHeight + geziHeight * bgY + geziHeight - paddingSize, mPaint);
	}

	public MonthRiLiView(Context context) {
		super(context);
		init();
	}

	public MonthRiLiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private float mLastX;
	private float mLastY;
	private boolean isClick = false;
	private int column = -1;
	private int row = -1;
	private int lastN = -2;
	private int lastM = -2;
	private boolean isLastClick = false;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		float mX = event.getX();
		float mY = event.getY();

		boolean result = true;
		// A tap is a DOWN and an UP with the finger within 20 pixels of the DOWN point at the last
		// MOVE. The cell is taken at DOWN, not at UP.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = mX;
			mLastY = mY;
			isClick = true;
			getSelectedDateByCoor(mLastX, mLastY);
			break;

		case MotionEvent.ACTION_UP:

			if (isClick) {
				if (onItemClickListener != null) {
					// Tapping the cell already chosen, or outside the cells (-1), does nothing.
					// lastM/lastN start at -2, so the first tap on a cell always counts.
					if (row != -1 && (column != lastM || row != lastN)) {
						if (calendar != null && calendarCopy2 != null) {
							isLastClick = true;
							selectedDay = -1;
							calendarCopy2.setTime(calendar.getTime());

							// The top-left date plus row * 7 + column days is the tapped date; row
							// 1, column 5 adds 12 days.
							calendarCopy2.add(Calendar.DAY_OF_MONTH, row * 7 + column);

							// Padding dates from neighbouring months are still reported and
							// remembered, but only shown-month dates request a redraw here.
							if (calendarCopy2.get(Calendar.YEAR) == monthYear && calendarCopy2.get(Calendar.MONTH) == monthMonth) {
								lastM = column;
								lastN = row;
								selectedX = -1;
								selectedY = -1;
								onItemClickListener.OnItemClick(calendarCopy2.get(Calendar.YEAR) + "-" + (calendarCopy2.get(Calendar.MONTH) + 1) + "-" + calendarCopy2.get(Calendar.DAY_OF_MONTH));
								invalidate();
							} else {
								lastM = column;
								lastN = row;
								selectedX = -1;
								selectedY = -1;
								onItemClickListener.OnItemClick(calendarCopy2.get(Calendar.YEAR) + "-" + (calendarCopy2.get(Calendar.MONTH) + 1) + "-" + calendarCopy2.get(Calendar.DAY_OF_MONTH));
							}
						}
					}
				}

			} else {
				result = false;
			}

			isClick = false;
			break;

		case MotionEvent.ACTION_MOVE:

			// Straight-line distance from the DOWN point. A MOVE beyond 20 pixels cancels the tap,
			// and a later MOVE back within 20 pixels restores it.
			double distance = Math.sqrt((mLastX - mX) * (mLastX - mX) + (mLastY - mY) * (mLastY - mY));
			if (distance > 20.0f) {
				isClick = false;
				result = false;
			} else {
				isClick = true;
			}

			break;

		default:
			result = super.onTouchEvent(event);
			break;
		}
		return result;
	}

	private void getSelectedDateByCoor(float x, float y) {
		// Touches in the header, below the last row or in the right border set column and row to -1.
		if (y > topHeight && y < (topHeight + hangNum * geziHeight) && x < (borderSize + 7 * geziWidth)) {
			column = (int) ((x - borderSize) / geziWidth);
			row = (int) ((y - topHeight) / geziHeight);
		} else {
			column = -1;
			row = -1;
		}
	}

	int selectedDay = -1;
	int selectedX = -1;
	int selectedY = -1;

	/**
	 * Only calendarCopy2 is created here; the other calendars come from setCalendar, and onDraw
	 * skips the cells while calendar is null.
	 */
	private void init() {
		calendarCopy2 = Calendar.getInstance();
		colorMain = getResources().getColor(R.color.wirte);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		mPaint.setStyle(Paint.Style.FILL);
		// Every x given to drawText is a column or cell centre, which relies on this alignment.
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(Color.RED);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mViewWidth = getMeasuredWidth();

		// For a 750-pixel width, geziWidth is (750 - 40) / 7 ≈ 101.4, topHeight is 92 / 750 * 750
		// * 0.9 = 82.8 and geziHeight ≈ 91.3. Five rows then give a height of about 540.2.
		geziWidth = (mViewWidth - borderSize * 2) / 7; // 网格的宽度

		topHeight = 92.0f / 750.0f * mViewWidth * 9 / 10;
		geziHeight = geziWidth * 9 / 10;
		// Reads hangNum, so the height matches the row count set by the last setCalendar, which
		// requests this measure.
		mViewHeight = topHeight + hangNum * geziHeight + 1;

		// Text sizes follow the cell size, about 30.4 and 18.3 pixels in the 750-pixel example.
		mTextSize = geziWidth * 3 / 10;
		mTextKcSize = geziHeight / 5;

		setMeasuredDimension((int) mViewWidth, (int) mViewHeight);
	}

	/**
	 * 设置要显示的月份
	 */
	public void setCalendar(Calendar monthToShow) {
		// New calendars on each call, so toDayCalendar is the moment of this call and every
		// derived field is rebuilt.
		this.calendar = Calendar.getInstance();
		this.calendarCopy = Calendar.getInstance();
		this.calendarCopyTotal = Calendar.getInstance();
		this.toDayCalendar = Calendar.getInstance();

		calendar.setTime(monthToShow.getTime());
		// Compares full timestamps, so a time later in the current month also sets isNext.
		if (calendar.after(toDayCalendar)) {
			isNext = true;
			isLast = false;
		}else{
			isNext = false;
			isLast = true;
		}
		
		monthYear = calendar.get(Calendar.YEAR);
		monthMonth = calendar.get(Calendar.MONTH);
		monthday = calendar.get(Calendar.DAY_OF_MONTH);
		todayYear = toDayCalendar.get(Calendar.YEAR);
		todayMonth = toDayCalendar.get(Calendar.MONTH);
		today = toDayCalendar.get(Calendar.DAY_OF_MONTH);

		totalDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		calendarCopyTotal.setTime(calendar.getTime());
		calendarCopyTotal.set(Calendar.DAY_OF_MONTH, totalDate);
		hangNum = StringLinUtils.hangNum(calendarCopyTotal);
		// From here calendar is the first of the month, which is what StringLinUtils.up_date
		// receives to count the leading cells.
		calendar.set(Calendar.DAY_OF_MONTH, 1);

		lastMonthDay = StringLinUtils.up_date(calendar);

		// 从第一行第一格对应的日期开始
		calendar.add(Calendar.DAY_OF_MONTH, -lastMonthDay);
		requestLayout();
		invalidate();

	}

	public void setList(List<MontDate.ListEntity> keBiaoBeanList) {

		// Copies the entries, so later changes to the caller's list reach the view only through
		// another setList.
		this.mList.clear();
		this.mList.addAll(keBiaoBeanList);
		invalidate();
	}

	/**
	 * Takes year-month-day text and uses only the day part. Both highlights are cleared first,
	 * even when the text has no three parts, but in that case no redraw is requested.
	 */
	public void setselectedDay(String day) {

		String[] strDate = day.split("-");
		isLastClick = false;
		

		selectedX = -1;
		selectedY = -1;
		lastN = -2;
		lastM = -2;

		if (strDate.length == 3) {
			this.selectedDay = Integer.parseInt(strDate[2]);
			invalidate();
		}

	}

	/**
	 * Clears the tap and setselectedDay highlights and redraws with no cell framed.
	 */
	public void setInvalidate() {
		isLastClick = false;
		

		selectedX = -1;
		selectedY = -1;
		lastN = -2;
		lastM = -2;

		invalidate();

	}

	/**
	 * Receives the tapped date as year-month-day text with a 1-based month and no zero padding;
	 * month index 2 and day 7 end in -3-7.
	 */
	public interface OnItemClickListener {
		void OnItemClick(String date);
	}

	OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
