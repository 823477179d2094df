/*
 * Custom view that draws a bar chart over 11 horizontal grid lines labelled from 100° at the top
 * to 0° at the bottom. onSizeChanged sizes the plot to 90% of the view, less one font height, and
 * splits the remainder into margins. onDraw draws the grid and labels, then one green rounded bar
 * per value scaled so that 100 reaches the top line, with its name and value as text.
 * setPColumnData supplies the data and requests a redraw.
 */
package com.tortezo.qykf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.tortezo.qykf.util.LogUtil;

import java.util.List;

public class PColumn extends View{

    private AttributeSet attributeSet = null;  //属性集合
    private float paddingLeft;
    /**
     * Replaced by half the vertical margin in onSizeChanged.
     */
    private float paddingTop = SizeUtils.dp2px(10);
    private float paddingRight;
    private float mScale; //像素密度
    private float height;//y轴高度
    private float weight;//x轴宽度
    private float heightPoor;
    private float weightPoor;
    private float fontSize;
    private Context mContext;
    private Paint mLinePaint;
    private Paint mGreenPaint;
    private Paint mTopTextPaint;
    private Paint mBottomTextPaint;
    private String[] y_title = {"100°","90°","80°","70°","60°","50°","40°","30°","20°","10°","0°"};

    //表格赋值
    private List<Long> mData;
    private List<String> mNames;

    /**
     * 构造函数一个参数
     *
     * @param context
     */
    public PColumn(Context context) {
        this(context, null);
    }

    /**
     * 构造函数两个参数
     *
     * @param context
     * @param attrs
     */
    public PColumn(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attributeSet = attrs;
        this.mContext = context;


        mLinePaint = new Paint();
        mGreenPaint = new Paint();
        mTopTextPaint = new Paint();
        mBottomTextPaint = new Paint();
        mLinePaint.setARGB(255,223,233,231);
        mGreenPaint.setARGB(255,0,200,149);
        mTopTextPaint.setARGB(255,153,153,153);
        mBottomTextPaint.setColor(Color.RED);
        mGreenPaint.setStyle(Paint.Style.FILL);
        mTopTextPaint.setAntiAlias(true);
        mBottomTextPaint.setAntiAlias(true);
        mGreenPaint.setAntiAlias(true);
        mLinePaint.setAntiAlias(true);
        mScale = context.getResources().getDisplayMetrics().density;

        LogUtil.e("PColumn, mScale->"+mScale);

        fontSize = SizeUtils.dp2px(14);
        mBottomTextPaint.setTextSize(fontSize);
        mBottomTextPaint.setTextAlign(Paint.Align.CENTER);
        mTopTextPaint.setTextSize(fontSize);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        weight = w * 0.9f;
        height = h * 0.9f - fontSize;

        weightPoor = w*0.1f;
        heightPoor = h*0.1f - fontSize;
        paddingTop = heightPoor / 2;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int norVal = y_title.length-1;
        // Ten segments: a plot height of 500 px gives 50 px per gap.
        float h = height / norVal; //每区段距离

        // Row i sits i segments below the top, so y_title[0], "100°", labels the top line, and row
        // norVal is the darker baseline.
        for (int i=norVal;i>=0;i--){
            if (i==norVal){
                mLinePaint.setARGB(255,131,148,144);
            }else{
                mLinePaint.setARGB(255,223,233,231);
            }
            //绘制横线
            canvas.drawLine(paddingLeft * mScale + weightPoor/2, paddingTop + h * i + fontSize, paddingLeft * mScale + weight + weightPoor/2, paddingTop + h * i + fontSize, mLinePaint);

            //绘制刻度文字
            mTopTextPaint.setTextAlign(Paint.Align.RIGHT);
            // Each label is right-aligned to the line's right end and raised 5 dp above it.
            canvas.drawText(y_title[i], paddingLeft * mScale + weight + weightPoor/2, paddingTop + h * i + fontSize - SizeUtils.dp2px(5), mTopTextPaint);

        }

        //绘制柱状图
        mTopTextPaint.setTextAlign(Paint.Align.CENTER);
        // Equals the baseline row's y (paddingTop + h * norVal + fontSize), so the bars stand on
        // that line.
        float y = paddingTop + fontSize + height; //柱状图底边
        //柱子个数
        int numbers = mData.size();
        // mData must be set through setPColumnData before the first draw, and mNames needs at
        // least as many entries. Slot width example, with paddingLeft at 0: weight 900, weightPoor
        // 100 and 10 dp = 30 px give (900 - 30 - 50) / 4 = 205 px for four bars, and each bar
        // takes 70% of its slot.
        float pwidth = ((weight- paddingLeft *mScale - SizeUtils.dp2px(10) -weightPoor/2)/numbers);
        for (int j=0;j<numbers;j++){
            int leftX = (int) (paddingLeft*mScale + weightPoor/2 + pwidth * j); //柱形左上点标
            // Values are read as percentages of the height: 50 on a 500 px plot gives a 250 px
            // bar, and values above 100 rise past the top line.
            int topY = (int) (y-height/100*mData.get(j));
            canvas.drawRoundRect(new RectF(leftX,topY,leftX + (int)(pwidth*0.7),(int)y),SizeUtils.dp2px(21),SizeUtils.dp2px(21),mGreenPaint); //柱形

            // Horizontal centre of the bar, where the centred texts are anchored.
            float cirX = leftX + 0.7f * pwidth / 2; //中位点标
            canvas.drawText(mNames.get(j),cirX-SizeUtils.dp2px(1),fontSize  + (int)y + SizeUtils.dp2px(5),mTopTextPaint); //底部名称
            canvas.drawText(""+String.valueOf(mData.get(j)),cirX-SizeUtils.dp2px(1),topY - SizeUtils.dp2px(5),mBottomTextPaint); //顶点数值
            // Draws the same value again just below the baseline, 5 dp above the name.
            canvas.drawText(""+String.valueOf(mData.get(j)),cirX-SizeUtils.dp2px(1),(fontSize ) + (int)y,mBottomTextPaint); //槽身数值

        }

    }

    //数据赋值
    public void setPColumnData(List<Long> values, List<String> names){
        // The lists are kept by reference, so later changes to them appear on the next redraw.
        this.mData = values ;
        this.mNames = names;
        invalidate();
    }
}
