/*
 * Draws a 120-degree open arc and spins it endlessly as a loading indicator.
 */
package com.talretix.onehourparents.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class SemiCircleSpinIndicator extends BaseIndicatorController {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF arcRectF = new RectF(0, 0, getWidth(), getHeight());
        // Angles run clockwise from 3 o'clock, so the arc spans -60 to +60 degrees on the right
        // side; false leaves out the wedge to the centre.
        canvas.drawArc(arcRectF, -60, 120, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators=new ArrayList<>();
        // The animation makes one full turn from 0 to 360 every 600 ms and repeats forever; it is
        // started here before it is returned.
        ObjectAnimator rotateAnim=ObjectAnimator.ofFloat(getTarget(),"rotation",0f,180f,360f);
        rotateAnim.setDuration(600);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.start();
        animators.add(rotateAnim);
        return animators;
    }
}
