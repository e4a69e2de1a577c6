/*
 * Draws a horizontal bar split into equal level segments, filled up to a fraction, with a scaled
 * badge image above the reached boundary and white dividers between segments. Each of the three
 * constructors runs init, which sizes the bar margins and vertical position from the first badge
 * drawable's width; onMeasure then fixes the height from those values. setLevel turns a list of
 * thresholds and an amount into a level and a fraction, resets the animated value and invalidates.
 * onDraw then raises the animated value in 0.05 steps, posting delayed redraws until it reaches
 * the fraction. Level and fraction are kept across state save and restore.
 */
package com.talretix.onehourparents.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.talretix.onehourparents.R;

import java.util.List;

public class VipLevelView extends View {

	private float mViewHeight;				// 画布高度

	private float mViewWidth;						// 画布宽度
	private Paint mPaint;									// 画笔
	private float mPbViewWidth;					// 进度条宽度
	private float mPbViewHeight = 25;			// 进度条高度
	/** 
	 * 左右两端预留的像素大小
	 */
	private float mMarginrWidth;
	private int pbColor = 0xffffbf00;			// 进度条颜色
	private int pbBgColor = 0xffdddddd;		// 进度条背景色
	private float pbStartHeight;							// 进度条起始Y位置
	private float mTagWidth;								// 标识图的宽度
	private int mBorderWidth = 1;							// 边框的宽度
	private int totalLevel=6;                       //总共多少级
	private int level=1;										//当前等级
	
	/**
	 * 当前进度的百分比
	 */
	private double currentJd = 0f;// 初始的时候百分比为0
	/**
	 * True while the fill is animating; setLevel sets it and onDraw clears it once currentJd
	 * reaches baifenbi.
	 */
	private boolean isRreshen = false;// 是否更新UI
	
	private Matrix matrix;
	//添加图片
	int[] mImg= {R.drawable.member_union1,R.drawable.member_union2,R.drawable.member_union3,R.drawable.member_union4,R.drawable.member_union5,R.drawable.member_union6,R.drawable.member_union7,R.drawable.member_union8};
	/**
	 * Target fill as a fraction of mPbViewWidth, set by setLevel; it is 1 when the amount reaches
	 * the last threshold.
	 */
	double baifenbi=0;
	Context context;

	public VipLevelView(Context context) {
		super(context);
		this.context=context;
		init();
	}

	public VipLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}

	public VipLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context=context;
		init();
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mViewHeight = this.getMeasuredHeight();
		mViewWidth = this.getMeasuredWidth();
		// 初始化资源后，才来按需修饰不同大小的进度条宽度和高度
		mPbViewWidth = mViewWidth - 2*mMarginrWidth-mBorderWidth*2;// 填充屏幕宽度
		// The measured height is replaced by two margins plus the bar height plus 20 px; for
		// example, a 120 px badge gives margin 30 and height 60+25+20=105.
		mViewHeight=2*mMarginrWidth+mPbViewHeight+20;
		setMeasuredDimension((int) mViewWidth, (int) mViewHeight);
	}
	//保存数据
		@Override
		protected Parcelable onSaveInstanceState() {
			Bundle bundle = new Bundle();   
	        Parcelable superData = super.onSaveInstanceState();    
	        bundle.putParcelable("super_data", superData);
	        bundle.putInt("level", level);
	        bundle.putDouble("baifenbi", baifenbi);
	        return bundle;
			
		}
		//恢复保存的数据
		@Override
		protected void onRestoreInstanceState(Parcelable state) {
			// The cast assumes the state came from onSaveInstanceState above; isRreshen is not
			// restored, so the bar is drawn straight at the saved fraction without animating.
			Bundle bundle = (Bundle)state;  
	        Parcelable superData = bundle.getParcelable("super_data");  
	        level = bundle.getInt("level");  
	        baifenbi = bundle.getDouble("baifenbi");
	        super.onRestoreInstanceState(superData);
		}
	/**
	 * 进程初始化
	 */
	void init() {
		// Only the first badge's width is used here, to size the margin and the bar position.
		Bitmap mBitmap = BitmapFactory.decodeResource(getResources(),mImg[0]);
		mTagWidth=mBitmap.getWidth();
		//缩放图片
		matrix = new Matrix();
		matrix.postScale(0.5f, 0.5f);
		// The margin is half the scaled badge width, since badges are drawn at half size; width
		// 120 gives 30, and pbStartHeight becomes 60+7=67, leaving room above the bar for the
		// badge.
		mMarginrWidth=(float) (mTagWidth*0.5*0.5);
		pbStartHeight = (int) (mTagWidth * 0.5)+7;
		mPaint = new Paint();
		mPaint.setColor(Color.RED);
	}

	/**
	 * 进程绘制
	 */
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// 1.绘制进度条
		// 绘制进度条的矩形边
		mPaint.setColor(Color.WHITE);// 白色画笔
		RectF mRectF = new RectF(mMarginrWidth, pbStartHeight - mBorderWidth,
				mViewWidth - mMarginrWidth, pbStartHeight + mPbViewHeight + mBorderWidth);
		canvas.drawRoundRect(mRectF, 5, 5, mPaint);
		// 为进度条填充背景色
		mPaint.setColor(pbBgColor);// 灰色画笔
		// 绘制进度背景的矩形
		RectF mRectF2 = new RectF(mMarginrWidth+mBorderWidth, pbStartHeight,
				mViewWidth-mMarginrWidth-mBorderWidth, pbStartHeight + mPbViewHeight);
		canvas.drawRoundRect(mRectF2, 5, 5, mPaint);
		// 根据进度的百分比填充进度色
		float gWidth=mPbViewWidth/totalLevel;
		// Level 0 means the amount is below the first threshold; this branch never draws a badge.
		if(level==0){
			if (isRreshen) {
				currentJd += 0.05;// 每次自增0.05,一直自增到baifenbi的值的时候停止。
				if (currentJd >= baifenbi) {
					currentJd = baifenbi;// 当达到目标的百分比时，停止更新UI
					isRreshen = false;
				} else {
					// A redraw is posted only while the value is below the target, so the frame
					// that reaches it is the last one.
					postInvalidateDelayed(10);// 延迟10毫秒
				}
				mPaint.setColor(pbColor);
				RectF mRectF3 = new RectF(mMarginrWidth+mBorderWidth, pbStartHeight, (int) (mPbViewWidth
						* currentJd + mBorderWidth+mMarginrWidth), pbStartHeight + mPbViewHeight);
				canvas.drawRoundRect(mRectF3, 5, 5, mPaint);
			}else{
				mPaint.setColor(pbColor);
				RectF mRectF3 = new RectF(mMarginrWidth+mBorderWidth, pbStartHeight, (int) (mPbViewWidth
						* baifenbi + mBorderWidth+mMarginrWidth), pbStartHeight + mPbViewHeight);
				canvas.drawRoundRect(mRectF3, 5, 5, mPaint);
			}
		}else{
			if (isRreshen) {
				currentJd += 0.05;// 每次自增0.05,一直自增到baifenbi的值的时候停止。
				// Posting before the target check makes one more frame run after the animation
				// ends; that frame takes the non-animating path below, the only path that draws
				// the badge.
				postInvalidateDelayed(30);// 延迟30毫秒
				if (currentJd >= baifenbi) {
					currentJd = baifenbi;// 当达到目标的百分比时，停止更新UI
					isRreshen = false;
				}
				mPaint.setColor(pbColor);
				RectF mRectF3 = new RectF(mMarginrWidth+mBorderWidth, pbStartHeight, (int) (mPbViewWidth
						* currentJd + mBorderWidth+mMarginrWidth), pbStartHeight + mPbViewHeight);
				canvas.drawRoundRect(mRectF3, 5, 5, mPaint);
			}else{
				if (baifenbi!=0) {
					mPaint.setColor(pbColor);
					RectF mRectF3 = new RectF(mMarginrWidth+mBorderWidth, pbStartHeight, (int) (mPbViewWidth
							* baifenbi + mBorderWidth+mMarginrWidth), pbStartHeight + mPbViewHeight);
					canvas.drawRoundRect(mRectF3, 5, 5, mPaint);
					// Levels below the last use badge level-1 from mImg; the last level uses the
					// platinum image instead.
					if (level<=totalLevel-1&&level<mImg.length) {
						Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), mImg[level-1]);
						//创建新的图片
						Bitmap dstbmp = Bitmap.createBitmap(mBitmap, 0, 0,mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
						// The badge's left edge lands at border + level*gWidth, because the margin
						// terms cancel; its bottom sits 5 px above the bar top.
						canvas.drawBitmap(dstbmp, mMarginrWidth+mBorderWidth+(level*gWidth)-mMarginrWidth, pbStartHeight-5-dstbmp.getHeight(), null);
					}else if(level==totalLevel){
						Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.member_union_platinum);
						//创建新的图片
						Bitmap dstbmp = Bitmap.createBitmap(mBitmap, 0, 0,mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
						canvas.drawBitmap(dstbmp, mMarginrWidth+mBorderWidth+(level*gWidth)-mMarginrWidth, pbStartHeight-5-dstbmp.getHeight(), null);
					}
				}
			}
		}
		mPaint.setColor(Color.WHITE);
		// totalLevel-1 white strips, each two border widths wide, mark the inner segment
		// boundaries; with 6 levels that gives 5 dividers.
		for (int i = 0; i < totalLevel-1; i++) {
			Rect mRect = new Rect((int)(mMarginrWidth+mBorderWidth+((i+1)*gWidth)), (int)pbStartHeight, (int)(mMarginrWidth+mBorderWidth+((i+1)*gWidth)+mBorderWidth*2), (int)(pbStartHeight+mPbViewHeight));
			canvas.drawRect(mRect, mPaint);
		}
	}

	public void setLevel(List<Integer> mList,double money) {
		// The list size becomes the segment count; an empty list throws at the mList.get call on
		// the next line.
		totalLevel=mList.size();
		// Reaching the last threshold fills the whole bar at the top level.
		if (mList.get(mList.size()-1)<=money) {
			level=mList.size();
			baifenbi=1;
		}else{
			for (int mI = 0; mI < mList.size(); mI++) {
				if (mList.get(mI)>money) {
					level=mI;
					if (mI==0) {
						// Below the first threshold, the share of that threshold is spread over
						// one segment: thresholds [100,200,300] with money 50 give (50/3)/100 ≈
						// 0.167.
						baifenbi=(money/totalLevel)/((double)mList.get(mI));
						break;
					}else{
						// Otherwise, level segments are full and the current one is filled in
						// proportion: [100,200,300] with money 150 give level 1 and 0.5/3 + 1/3 =
						// 0.5.
						baifenbi = ((money -  mList.get(mI - 1))/
								(mList.get(mI) - mList.get(mI - 1)))/totalLevel+ ((double) level)/totalLevel;
						break;
					}
				}
			}
		}
		// Restarting from 0 makes every call replay the fill animation from empty.
		currentJd=0;
		isRreshen = true;
		invalidate();
	}

}
