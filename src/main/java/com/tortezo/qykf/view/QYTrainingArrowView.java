/*
 * Draws a circular angle gauge centered at (originX, originY) with radius originRadius. It draws a
 * background arc out to the larger of the current and maximum angles, a range arc between the
 * minimum and maximum angles, an arc up to the current angle, and an arrow bitmap at the far end,
 * rotated along the tangent. Orientation fixes the canvas start angle, and clockwise sets the sign
 * of every sweep. Values come from styled attributes in init, from an ActionTemplateConfig, or
 * from setters that invalidate. The current-arc color follows a flag that only setCurrentAngle and
 * setMaxAngle update, while the arrow icon compares currentAngle with the limits directly.
 */
package com.tortezo.qykf.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.tortezo.qykf.R;
import com.tortezo.qykf.pose.model.ActionTemplateConfig;
import com.tortezo.aitrain.ai.pose.YYPoint;
import com.tortezo.aitrain.utils.AngleUtil;
import com.tortezo.qykf.util.Utils;

public class QYTrainingArrowView extends View {

    /**
     * Start side of the gauge; each constant carries the integer id used by the orientation
     * attribute.
     */
    public enum Orientation {
        LEFT(0),
        RIGHT(1),
        UP(2),
        DOWN(3);

        /**
         * Searches the ids linearly; an unknown id returns null, which init replaces with RIGHT.
         */
        public static Orientation parse(int id) {
            for (Orientation orientation : Orientation.values()) {
                if (orientation.orientation == id) {
                    return orientation;
                }
            }
            return null;
        }

        /**
         * This id is what parse compares against and what init passes as the attribute default.
         */
        private final int orientation;

        private Orientation(int orientation) {
            this.orientation = orientation;
        }
    }

    private Paint arrowBgPaint;         // 背景圆
    private Paint arrowRangePaint;       // 范围圆
    private Paint arrowCurrentAnglePaint; // 当前动作完成角度

    /**
     * arrowRangeColor has no attribute and no setter, so it always keeps the value parsed here.
     */
    private int arrowBgColor = Color.parseColor("#FFFFFF");             // 背景圆颜色
    private int arrowRangeColor = Color.parseColor("#EEEEEE");          // 范围圆颜色
    private int arrowNormalColor = Color.parseColor("#8AA0E6");         // 当前动作完成的弧度颜色,包含当前位置标识颜色
    private int arrowBeyondColor = Color.parseColor("#E4361D");    // 当前动作完成的弧度颜色，超过完成弧度后的颜色
    /**
     * Held in dp: init divides the attribute's pixel size by density, and each paint receives the
     * value through Utils.dpToPx.
     */
    private int lineWidth = 10;                                         // 线的宽度
    private Orientation arrowOrientation = Orientation.RIGHT;            // 起始位置
    private int originX = 0;                                              // 中心点X
    private int originY = 0;                                              // 中心点Y
    private int originRadius = 0;                                       // 中心点半径
    /**
     * Angles are in degrees, measured from the orientation's start side in the direction chosen by
     * clockwise.
     */
    private int currentAngle = 0;                                       // 当前角度
    private int minAngle = 15;                                          // 最小完成角度
    private int maxAngle = 45;                                          // 最大完成角度
    /**
     * Set by setCurrentAngle and setMaxAngle when the current angle is nonzero and above the
     * maximum; it switches the current-arc paint to arrowBeyondColor.
     */
    private boolean largeMaxTargetAngleFlag = false; // 完成角度大于上限角度
    /**
     * When true, every sweep in onDraw becomes negative (start minus angle), and the other
     * quadrant formula is used.
     */
    private boolean clockwise = false;  // 判断是否顺时针

    public QYTrainingArrowView(Context context) {
        this(context, null);
    }

    public QYTrainingArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QYTrainingArrowView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Attributes are read by index within this styleable, each defaulting to the field's
        // initial value. These assignments bypass the setters, so no 90-degree bump and no beyond
        // flag are applied here.
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.QYTrainingArrowView);

        // A null TypedArray leaves every field at its initializer, but the paints are still built
        // below.
        if (a != null) {
            arrowBgColor = a.getColor(
                    1,
                    arrowBgColor);
            arrowNormalColor = a
                    .getColor(2,
                            arrowNormalColor);
            arrowBeyondColor = a
                    .getColor(0,
                            arrowBeyondColor);

            minAngle = a.getInt(
                    8, minAngle);
            maxAngle = a.getInt(
                    7, maxAngle);
            // Converts the value to dp: a 30px attribute at density 3 gives 10, and the default of
            // 10 * density divided back also gives 10.
            lineWidth = Math.round(a.getDimension(
                    6,
                    lineWidth * getResources().getDisplayMetrics().density)
                    / getResources().getDisplayMetrics().density);

            clockwise = a.getBoolean(
                    4, false);

            // The default id is RIGHT's 1; an id with no matching constant gives null, which is
            // handled below.
            arrowOrientation = Orientation.parse(a.getInt(
                    3,
                    arrowOrientation.orientation));

            // Radius and center are kept in pixels, unlike lineWidth.
            originRadius = a.getDimensionPixelSize(
                    9,
                    Utils.dpToPx(originRadius));

            currentAngle = a.getInt(
                    5,
                    currentAngle);

            originX = a.getDimensionPixelSize(
                    10,
                    Utils.dpToPx(originX));

            originY = a.getDimensionPixelSize(
                    11,
                    Utils.dpToPx(originY));

            if (arrowOrientation == null) {
                arrowOrientation = Orientation.RIGHT;
            }

            a.recycle();
        }

        // Paints are created once, and only their style and width are set here; colors are applied
        // on every draw by resetPaintParams.
        initPaint();
    }

    private void initPaint() {
        arrowBgPaint = new Paint();
        arrowBgPaint.setStyle(Paint.Style.STROKE);
        arrowBgPaint.setStrokeWidth(Utils.dpToPx(lineWidth));

        arrowRangePaint = new Paint();
        arrowRangePaint.setStyle(Paint.Style.STROKE);
        arrowRangePaint.setStrokeWidth(Utils.dpToPx(lineWidth));


        arrowCurrentAnglePaint = new Paint();
        arrowCurrentAnglePaint.setStyle(Paint.Style.STROKE);
        arrowCurrentAnglePaint.setStrokeWidth(Utils.dpToPx(lineWidth));
    }

    /**
     * Runs at the start of each onDraw, so color or width changes made through setters take effect
     * on the next invalidate without rebuilding the paints.
     */
    private void resetPaintParams() {

        arrowBgPaint.setColor(arrowBgColor);

        arrowRangePaint.setColor(arrowRangeColor);

        // Only the current-angle paint changes color; the flag is read here, not recomputed.
        if (largeMaxTargetAngleFlag) {
            arrowCurrentAnglePaint.setColor(arrowBeyondColor);
        } else {
            arrowCurrentAnglePaint.setColor(arrowNormalColor);
        }

        arrowBgPaint.setStrokeWidth(Utils.dpToPx(lineWidth));

        arrowRangePaint.setStrokeWidth(Utils.dpToPx(lineWidth));

        arrowCurrentAnglePaint.setStrokeWidth(Utils.dpToPx(lineWidth));


    }

    /**
     * config must not be null. Any orientation string other than LEFT, RIGHT, UP or DOWN, including null,
     * falls back to LEFT. The angles go through the setters, so exact multiples of 90 are bumped
     * by one.
     */
    public void initParamWithActionConfig(ActionTemplateConfig config) {

        if ("LEFT".equals(config.getArrowOrientation())) {
            setArrowOrientation(Orientation.LEFT);
        } else if ("UP".equals(config.getArrowOrientation())) {
            setArrowOrientation(Orientation.UP);
        } else if ("DOWN".equals(config.getArrowOrientation())) {
            setArrowOrientation(Orientation.DOWN);
        } else if ("RIGHT".equals(config.getArrowOrientation())) {
            setArrowOrientation(Orientation.RIGHT);
        } else {
            setArrowOrientation(Orientation.LEFT);
        }

        // setMaxAngle recomputes the beyond flag against the currentAngle already stored, and each
        // setter redraws only when its value changes.
        setClockwise(config.isArrowClockwise());
        setMinAngle(config.getTargetMinAngle());
        setMaxAngle(config.getTargetMaxAngle());

    }

    /**
     * Every pass rebuilds all geometry from the fields; nothing computed here is kept between
     * draws.
     */
    @Override
    protected void onDraw(Canvas canvas) {


        final int canvasWidth = getWidth();
        final int canvasHeight = getHeight();

        resetPaintParams();
        float start = originX, top = originY;
        // The background arc and the arrow reach whichever angle is larger. Current 30 with max 45
        // puts the arrow at 45, while current 60 puts it at 60.
        int angle = Math.max(currentAngle, maxAngle);

        // Converts degrees to radians for the sin/cos offsets of the arrow point; for example, 45
        // gives PI/4.
        double radian = (angle / (double) 180) * Math.PI;
        float bottom = 0, right = 0, marginLeft = 0, marginTop = 0;

        // The four branches follow one pattern and differ only in the start angle, the quadrant
        // formula, and whether sin or cos gives the horizontal offset.
        switch (arrowOrientation) {
            case LEFT: {
                int quadrant = 0;
                if (clockwise) {
                    // Quadrant q is the 90-degree sector that holds canvas angle start - angle: 1
                    // is right-below the center, 2 left-below, 3 left-above and 4 right-above,
                    // since canvas y grows downward. Angle 100 gives -1 + 2 = 1, and 180 - 100 =
                    // 80 lies in sector 1.
                    quadrant = angle / 90 * -1 + 2;
                    // Results of zero or less wrap once by adding 4, and results above 4 are
                    // reduced modulo 4. Angle 200 gives 0, which wraps to 4, matching 180 - 200 =
                    // -20.
                    if (quadrant <= 0) {
                        // 调整象限
                        quadrant += 4;
                    } else if (quadrant > 4) {
                        // 调整象限
                        quadrant = quadrant % 4;
                    }
                } else {
                    // Counterclockwise from 180, the end lands at 180 + angle. Angle 45 gives 3,
                    // and 200 gives 5, reduced to 1 (380 is 20 degrees).
                    quadrant = angle / 90 + 3;
                    if (quadrant <= 0) {
                        // 调整象限
                        quadrant += 4;
                    } else if (quadrant > 4) {
                        // 调整象限
                        quadrant = quadrant % 4;
                    }
                }

                // Offsets from the center to the arrow point, at radius originRadius minus half of
                // lineWidth; their signs are chosen by quadrant below.
                marginTop = (float) Math.abs((originRadius - 0.5 * lineWidth)
                        * Math.sin(radian));
                marginLeft = (float) Math.abs((originRadius - 0.5 * lineWidth)
                        * Math.cos(radian));
                // LEFT starts at canvas angle 180, the left side of the circle.
                start = 180;

                // Quadrants 1 and 4 place the point right of center and 2 and 3 left of it; 1 and
                // 2 place it below and 3 and 4 above. Angle 45 in quadrant 3 with a radius offset
                // of 100 gives about (originX - 71, originY - 71).
                if (quadrant == 1 || quadrant == 4) {
                    right = Math.round(originX + marginLeft);
                }
                if (quadrant == 1 || quadrant == 2) {
                    bottom = Math.round(originY + marginTop);
                }
                if (quadrant == 2 || quadrant == 3) {
                    right = Math.round(originX - marginLeft);
                }
                if (quadrant == 3 || quadrant == 4) {
                    bottom = Math.round(originY - marginTop);
                }
                Point arrowPoint = new Point((int) right, (int) bottom);
                // Takes the tangent angle at the arrow point, then shifts it by a per-quadrant,
                // per-direction offset of -45 or 135, with a sign flip in some cases. This table
                // repeats unchanged in all four branches.
                int rotate = tangentAngleForOrigin(new Point(originX, originY),
                        arrowPoint);
                if (quadrant == 1) {
                    if (clockwise) {
                        rotate = 135 - rotate;
                    } else {
                        rotate = 0 - rotate;
                        rotate += -45;
                    }
                } else if (quadrant == 2) {
                    if (!clockwise) {
                        rotate += -45;
                    } else {
                        rotate += 135;
                    }

                } else if (quadrant == 3) {

                    if (clockwise) {
                        rotate = 0 - rotate;
                        rotate += -45;
                    } else {
                        rotate = 135 - rotate;
                    }
                } else {
                    if (clockwise) {
                        rotate += -45;
                    } else {
                        rotate += 135;
                    }
                }

                // angle becomes the canvas end angle, so angle - start is a sweep of minus or plus
                // the original angle.
                if (clockwise) {
                    angle = (int) (start - angle);
                } else {
                    angle = (int) (start + angle);
                }
                // The background arc sweeps max(currentAngle, maxAngle), negative when clockwise.
                canvas.drawArc(originX - originRadius,
                        originY - originRadius, originX + originRadius,
                        originY + originRadius, start, angle - start, false,
                        arrowBgPaint); // 小弧形

                // Range arc ends: min 15 and max 45 counterclockwise give 195 and 225, a 30-degree
                // sweep starting at 195.
                int min = clockwise ? (int) (start - minAngle)
                        : (int) (start + minAngle);
                int max = clockwise ? (int) (start - maxAngle)
                        : (int) (start + maxAngle);

                canvas.drawArc(originX - originRadius,
                        originY - originRadius, originX + originRadius,
                        originY + originRadius, min, max - min, false,
                        arrowRangePaint); // 小弧形

                // End of the current arc, whose sweep is plus or minus currentAngle from start.
                int currentAngle2 = clockwise ? (int) (start - currentAngle)
                        : (int) (start + currentAngle);

                canvas.drawArc(originX - originRadius,
                        originY - originRadius, originX + originRadius,
                        originY + originRadius, start, currentAngle2 - start,
                        false, arrowCurrentAnglePaint); // 小弧形

                // The rotation about the arrow point is not undone with save/restore, but the
                // bitmap is the last thing drawn, and its top-left corner sits at the arrow point.
                canvas.rotate(rotate, arrowPoint.x, arrowPoint.y);
                // The icon is red above maxAngle, blue from minAngle through maxAngle and white
                // below minAngle; the resource is decoded on every draw.
                if (currentAngle > maxAngle) {
                    canvas.drawBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.arrow_rect_red_icon), arrowPoint.x,
                            arrowPoint.y, arrowCurrentAnglePaint);
                } else if (currentAngle >= minAngle) {
                    canvas.drawBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.arrow_rect_blue_icon), arrowPoint.x,
                            arrowPoint.y, arrowCurrentAnglePaint);
                } else {
                    canvas.drawBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.arrow_rect_white_icon), arrowPoint.x,
                            arrowPoint.y, arrowCurrentAnglePaint);
                }

            }

            break;
            case RIGHT: {
                int quadrant = 0;

                if (clockwise) {
                    // RIGHT starts at 0, so clockwise ends at 360 - angle: angle 30 gives 4, and
                    // angle 100 gives 3 (260 degrees).
                    quadrant = angle / 90 * -1 + 4;
                    if (quadrant <= 0) {
                        // 调整象限
                        quadrant += 4;
                    } else if (quadrant > 4) {
                        // 调整象限
                        quadrant = quadrant % 4;
                    }
                } else {
                    // Counterclockwise, the end is the angle itself: 30 gives 1, 120 gives 2 and
                    // 300 gives 4.
                    quadrant = angle / 90 + 1;
                    if (quadrant <= 0) {
                        // 调整象限
                        quadrant += 4;
                    } else if (quadrant > 4) {
                        // 调整象限
                        quadrant = quadrant % 4;
                    }
                }
                // The angle is measured from the horizontal axis, so cos gives the horizontal
                // offset and sin the vertical one. Angle 30 with an offset of 100 gives 87 across
                // and 50 down or up.
                marginTop = (float) Math.abs((originRadius - 0.5 * lineWidth)
                        * Math.sin(radian));
                marginLeft = (float) Math.abs((originRadius - 0.5 * lineWidth)
                        * Math.cos(radian));
                // RIGHT starts at canvas angle 0, the right side of the circle.
                start = 0;

                if (quadrant == 1 || quadrant == 4) {
                    right = Math.round(originX + marginLeft);
                }
                if (quadrant == 1 || quadrant == 2) {
                    bottom = Math.round(originY + marginTop);
                }
                if (quadrant == 2 || quadrant == 3) {
                    right = Math.round(originX - marginLeft);
                }
                if (quadrant == 3 || quadrant == 4) {
                    bottom = Math.round(originY - marginTop);
                }
                Point arrowPoint = new Point((int) right, (int) bottom);
                // Uses the same rotation offset table as the other branches.
                int rotate = tangentAngleForOrigin(new Point(originX, originY),
                        arrowPoint);
                if (quadrant == 1) {
                    if (clockwise) {
                        rotate = 135 - rotate;
                    } else {
                        rotate = 0 - rotate;
                        rotate += -45;
                    }
                } else if (quadrant == 2) {
                    if (!clockwise) {
                        rotate += -45;
                    } else {
                        rotate += 135;
                    }

                } else if (quadrant == 3) {
                    if (clockwise) {
                        rotate = 0 - rotate;
                        rotate += -45;
                    } else {
                        rotate = 135 - rotate;
                    }
                } else {
                    if (clockwise) {
                        rotate += -45;
                    } else {
                        rotate += 135;
                    }
                }

                // Clockwise angle 45 gives an end of -45, so the background sweep is -45.
                if (clockwise) {
                    angle = (int) (start - angle);
                } else {
                    angle = (int) (start + angle);
                }

                canvas.drawArc(originX - originRadius,
                        originY - originRadius, originX + originRadius,
                        originY + originRadius, start, angle - start, false,
                        arrowBgPaint); // 小弧形

                // Clockwise min 15 and max 45 give -15 and -45, a -30 sweep starting at -15.
                int min = clockwise ? (int) (start - minAngle)
                        : (int) (start + minAngle);
                int max = clockwise ? (int) (start - maxAngle)
                        : (int) (start + maxAngle);

                canvas.drawArc(originX - originRadius,
                        originY - originRadius, originX + originRadius,
                        originY + originRadius, min, max - min, false,
                        arrowRangePaint); // 小弧形

                int currentAngle2 = clockwise ? (int) (start - currentAngle)
                        : (int) (start + currentAngle);

                canvas.drawArc(originX - originRadius,
                        originY - originRadius, originX + originRadius,
                        originY + originRadius, start, currentAngle2 - start,
                        false, arrowCurrentAnglePaint); // 小弧形

                canvas.rotate(rotate, arrowPoint.x, arrowPoint.y);
                // Same icon thresholds as the LEFT branch.
                if (currentAngle > maxAngle) {
                    canvas.drawBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.arrow_rect_red_icon), arrowPoint.x,
                            arrowPoint.y, arrowCurrentAnglePaint);
                } else if (currentAngle >= minAngle) {
                    canvas.drawBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.arrow_rect_blue_icon), arrowPoint.x,
                            arrowPoint.y, arrowCurrentAnglePaint);
                } else {
                    canvas.drawBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.arrow_rect_white_icon), arrowPoint.x,
                            arrowPoint.y, arrowCurrentAnglePaint);
                }

            }

            break;
            case UP: {
                int quadrant = 0;
                if (clockwise) {
                    // UP starts at 270, and clockwise ends at 270 - angle: angle 30 gives 3 (240),
                    // and angle 100 gives 2 (170).
                    quadrant = angle / 90 * -1 + 3;
                    if (quadrant <= 0) {
                        // 调整象限
                        quadrant += 4;
                    } else if (quadrant > 4) {
                        // 调整象限
                        quadrant = quadrant % 4;
                    }
                } else {
                    // Counterclockwise ends at 270 + angle: 30 gives 4 (300), and 100 gives 5,
                    // reduced to 1 (370 is 10 degrees).
                    quadrant = angle / 90 + 4;
                    if (quadrant <= 0) {
                        // 调整象限
                        quadrant += 4;
                    } else if (quadrant > 4) {
                        // 调整象限
                        quadrant = quadrant % 4;
                    }
                }

                // The angle is measured from the vertical axis, so sin gives the horizontal offset
                // and cos the vertical one. Angle 30 with an offset of 100 gives 50 sideways and
                // 87 up or down.
                marginTop = (float) Math.abs((originRadius - 0.5 * lineWidth) * Math.sin(radian));
                marginLeft = (float) Math.abs((originRadius - 0.5 * lineWidth) * Math.cos(radian));
                // UP starts at canvas angle 270, the top of the circle.
                start = 270;

                if (quadrant == 1 || quadrant == 4) {
                    right = Math.round(originX + marginTop);
                }
                if (quadrant == 1 || quadrant == 2) {
                    bottom = Math.round(originY + marginLeft);
                }
                if (quadrant == 2 || quadrant == 3) {
                    right = Math.round(originX - marginTop);
                }
                if (quadrant == 3 || quadrant == 4) {
                    bottom = Math.round(originY - marginLeft);
                }
                Point arrowPoint = new Point((int) right, (int) bottom);
                int rotate = tangentAngleForOrigin(new Point(originX, originY),
                        arrowPoint);
                if (quadrant == 1) {
                    if (clockwise) {
                        rotate = 135 - rotate;
                    } else {
                        rotate = 0 - rotate;
                        rotate += -45;
                    }
                } else if (quadrant == 2) {
                    if (!clockwise) {
                        rotate += -45;
                    } else {
                        rotate += 135;
                    }

                } else if (quadrant == 3) {
                    if (clockwise) {
                        rotate = 0 - rotate;
                        rotate += -45;
                    } else {
                        rotate = 135 - rotate;
                    }
                } else {
                    if (clockwise) {
                        rotate += -45;
                    } else {
                        rotate += 135;
                    }
                }

                if (clockwise) {
                    angle = (int) (start - angle);
                } else {
                    angle = (int) (start + angle);
                }

                canvas.drawArc(originX - originRadius,
                        originY - originRadius, originX + originRadius,
                        originY + originRadius, start, angle - start, false,
                        arrowBgPaint); // 小弧形

                int min = clockwise ? (int) (start - minAngle)
                        : (int) (start + minAngle);
                int max = clockwise ? (int) (start - maxAngle)
                        : (int) (start + maxAngle);

                canvas.drawArc(originX - originRadius,
                        originY - originRadius, originX + originRadius,
                        originY + originRadius, min, max - min, false,
                        arrowRangePaint); // 小弧形

                int currentAngle2 = clockwise ? (int) (start - currentAngle)
                        : (int) (start + currentAngle);

                canvas.drawArc(originX - originRadius,
                        originY - originRadius, originX + originRadius,
                        originY + originRadius, start, currentAngle2 - start,
                        false, arrowCurrentAnglePaint); // 小弧形

                canvas.rotate(rotate, arrowPoint.x, arrowPoint.y);
                // Same three icons as the other branches; testing below minAngle before the blue
                // case gives the same result as LEFT and RIGHT.
                if (currentAngle > maxAngle) {
                    canvas.drawBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.arrow_rect_red_icon), arrowPoint.x,
                            arrowPoint.y, arrowCurrentAnglePaint);
                } else if (currentAngle < minAngle) {
                    canvas.drawBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.arrow_rect_white_icon), arrowPoint.x,
                            arrowPoint.y, arrowCurrentAnglePaint);
                } else {
                    canvas.drawBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.arrow_rect_blue_icon), arrowPoint.x,
                            arrowPoint.y, arrowCurrentAnglePaint);
                }


            }
            break;
            case DOWN: {
                int quadrant = 0;
                if (clockwise) {
                    // DOWN starts at 90, and clockwise ends at 90 - angle: angle 30 gives 1 (60),
                    // and angle 120 gives 0, wrapped to 4 (-30).
                    quadrant = angle / 90 * -1 + 1;
                    if (quadrant <= 0) {
                        // 调整象限
                        quadrant += 4;
                    } else if (quadrant > 4) {
                        // 调整象限
                        quadrant = quadrant % 4;
                    }
                } else {
                    // Counterclockwise ends at 90 + angle: 30 gives 2 (120), and 100 gives 3
                    // (190).
                    quadrant = angle / 90 + 2;
                    if (quadrant <= 0) {
                        // 调整象限
                        quadrant += 4;
                    } else if (quadrant > 4) {
                        // 调整象限
                        quadrant = quadrant % 4;
                    }
                }

                // Uses the same split as UP: sin gives the horizontal offset and cos the vertical
                // one.
                marginTop = (float) Math.abs((originRadius - 0.5 * lineWidth) * Math.sin(radian));
                marginLeft = (float) Math.abs((originRadius - 0.5 * lineWidth) * Math.cos(radian));
                // DOWN starts at canvas angle 90, the bottom of the circle.
                start = 90;

                if (quadrant == 1 || quadrant == 4) {
                    right = Math.round(originX + marginTop);
                }
                if (quadrant == 1 || quadrant == 2) {
                    bottom = Math.round(originY + marginLeft);
                }
                if (quadrant == 2 || quadrant == 3) {
                    right = Math.round(originX - marginTop);
                }
                if (quadrant == 3 || quadrant == 4) {
                    bottom = Math.round(originY - marginLeft);
                }
                Point arrowPoint = new Point((int) right, (int) bottom);
                int rotate = tangentAngleForOrigin(new Point(originX, originY),
                        arrowPoint);

                if (quadrant == 1) {
                    if (clockwise) {
                        rotate = 135 - rotate;
                    } else {
                        rotate = 0 - rotate;
                        rotate += -45;
                    }
                } else if (quadrant == 2) {
                    if (!clockwise) {
                        rotate += -45;
                    } else {
                        rotate += 135;
                    }

                } else if (quadrant == 3) {
                    if (clockwise) {
                        rotate = 0 - rotate;
                        rotate += -45;
                    } else {
                        rotate = 135 - rotate;
                    }
                } else {
                    if (clockwise) {
                        rotate += -45;
                    } else {
                        rotate += 135;
                    }
                }

                if (clockwise) {
                    angle = (int) (start - angle);
                } else {
                    angle = (int) (start + angle);
                }

                canvas.drawArc(originX - originRadius,
                        originY - originRadius, originX + originRadius,
                        originY + originRadius, start, angle - start, false,
                        arrowBgPaint); // 小弧形

                int min = clockwise ? (int) (start - minAngle)
                        : (int) (start + minAngle);
                int max = clockwise ? (int) (start - maxAngle)
                        : (int) (start + maxAngle);

                canvas.drawArc(originX - originRadius,
                        originY - originRadius, originX + originRadius,
                        originY + originRadius, min, max - min, false,
                        arrowRangePaint); // 小弧形

                int currentAngle2 = clockwise ? (int) (start - currentAngle)
                        : (int) (start + currentAngle);

                canvas.drawArc(originX - originRadius,
                        originY - originRadius, originX + originRadius,
                        originY + originRadius, start, currentAngle2 - start,
                        false, arrowCurrentAnglePaint); // 小弧形

                canvas.rotate(rotate, arrowPoint.x, arrowPoint.y);
                // Same ordering of icon tests as the UP branch.
                if (currentAngle > maxAngle) {
                    canvas.drawBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.arrow_rect_red_icon), arrowPoint.x,
                            arrowPoint.y, arrowCurrentAnglePaint);
                } else if (currentAngle < minAngle) {
                    canvas.drawBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.arrow_rect_white_icon), arrowPoint.x,
                            arrowPoint.y, arrowCurrentAnglePaint);
                } else {
                    canvas.drawBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.arrow_rect_blue_icon), arrowPoint.x,
                            arrowPoint.y, arrowCurrentAnglePaint);
                }


            }
            break;

            default:
                break;
        }

    }

    /**
     * 根据原点获取切线角度
     */
    private Integer tangentAngleForOrigin(Point origin, Point p) {

        // Works in integer pixels, because the arrow point was rounded before it reached here.
        int ox = origin.x;
        int oy = origin.y;
        int px = p.x;
        int py = p.y;

        // A point level with the origin yields 0, and a point straight above or below yields 90.
        // These early returns also keep the slope division below from dividing by zero.
        if (oy == py) {
            return 0;
        }

        if (ox == px) {
            return 90;
        }

        // 半径所在直线的斜率
        float k1 = (py - oy) * 1.0f / (px - ox);

        // 切线的斜率
        float k2 = -1.0f / k1;

        // 取点(x0, y0) = (px + 100, py)
        float x0 = px + 100;
        // Helper point 100 px to the right of p, on the horizontal line through p.
        float y0 = py;

        // 过点p的切线截距
        float b = y0 - k2 * px;
        // (x, y) = (x0, k2x0 + b)

        YYPoint po1 = new YYPoint(x0, y0, 0);
        // The three points passed on are the horizontal helper, p itself, and the point at the
        // helper's x on the tangent through p (slope -1/k1, intercept b). Origin (0,0) and p
        // (10,10) give k1 1, k2 -1, b 20, and points (110,10), (10,10), (110,-90).
        YYPoint po2 = new YYPoint(p.x, p.y, 0);
        YYPoint po3 = new YYPoint(x0, k2 * x0 + b, 0);

        // AngleUtil's result is truncated to an int number of degrees.
        int angle = (int) AngleUtil.calculationAngle(po1, po2, po3, false);
        return angle;
    }


    /**
     * 顺时针
     *
     * @param clockwise 角度绘制方式(默认false)
     */
    public void setClockwise(boolean clockwise) {
        // Redraws only when the direction actually changes.
        if (clockwise != this.clockwise) {
            this.clockwise = clockwise;
            invalidate();
        }
    }

    public int getOriginX() {
        return originX;
    }

    /**
     * Unlike most setters here, this redraws even when the value is unchanged; the same holds for
     * setOriginY.
     */
    public void setOriginX(int originX) {
        this.originX = originX;
        invalidate();
    }

    public int getOriginY() {
        return originY;
    }

    public void setOriginY(int originY) {
        this.originY = originY;
        invalidate();
    }

    /**
     * 背景圆颜色
     *
     * @return 颜色
     */
    public int getArrowBgColor() {
        return arrowBgColor;
    }

    /**
     * 设置背景圆颜色
     *
     * @param arrowBgColor 颜色
     */
    public void setArrowBgColor(int arrowBgColor) {
        if (arrowBgColor != this.arrowBgColor) {
            // The color reaches its paint through resetPaintParams on the next draw; the other
            // color setters work the same way.
            this.arrowBgColor = arrowBgColor;
            invalidate();
        }
    }

    /**
     * 普通弧度颜色，包含当前位置标识颜色
     *
     * @return 颜色
     */
    public int getArrowNormalColor() {
        return arrowNormalColor;
    }

    /**
     * 设置普通弧度颜色，包含当前位置标识颜色
     *
     * @param arrowNormalColor 颜色
     */
    public void setArrowNormalColor(int arrowNormalColor) {
        if (arrowNormalColor != this.arrowNormalColor) {
            this.arrowNormalColor = arrowNormalColor;
            invalidate();
        }
    }

    /**
     * 超出角度弧度颜色
     *
     * @return 颜色
     */
    public int getArrowBeyondColor() {
        return arrowBeyondColor;
    }

    /**
     * 设置超出角度弧度颜色
     *
     * @param arrowBeyondColor 颜色
     */
    public void setArrowBeyondColor(int arrowBeyondColor) {
        if (arrowBeyondColor != this.arrowBeyondColor) {
            this.arrowBeyondColor = arrowBeyondColor;
            invalidate();
        }
    }

    /**
     * 最小角度
     *
     * @return 角度
     */
    public int getMinAngle() {
        return minAngle;
    }

    /**
     * 设置最小角度
     *
     * @param minAngle 角度
     */
    public void setMinAngle(int minAngle) {
        if (minAngle != this.minAngle) {
            // Exact multiples of 90, including 0 and negatives, are stored plus one: 90 becomes
            // 91, 0 becomes 1 and -90 becomes -89. The comparison above uses the argument before
            // this bump.
            if (minAngle % 90 == 0) {
                minAngle++;
            }
            this.minAngle = minAngle;
            invalidate();
        }
    }

    /**
     * 最大角度
     *
     * @return 角度
     */
    public int getMaxAngle() {
        return maxAngle;
    }

    /**
     * 设置最大角度
     *
     * @param maxAngle 角度
     */
    public void setMaxAngle(int maxAngle) {
        // The beyond flag is recomputed from the argument before its 90-degree bump, and even when
        // maxAngle does not change; a zero currentAngle never sets it.
        if (currentAngle != 0 && currentAngle > maxAngle) {
            this.largeMaxTargetAngleFlag = true;
        } else {
            this.largeMaxTargetAngleFlag = false;
        }
        if (maxAngle != this.maxAngle) {
            // Same bump as setMinAngle, so 180 is stored as 181.
            if (maxAngle % 90 == 0) {
                maxAngle++;
            }
            this.maxAngle = maxAngle;
            invalidate();
        }
    }

    /**
     * 线宽
     *
     * @return 线宽(单位：dp)
     */
    public int getLineWidth() {
        return lineWidth;
    }

    /**
     * 设置线宽
     *
     * @param lineWidth 线宽(单位：dp)
     */
    public void setLineWidth(int lineWidth) {
        // The value is in dp, and resetPaintParams converts it for all three paints on the next
        // draw.
        if (lineWidth != this.lineWidth) {
            this.lineWidth = lineWidth;
            invalidate();
        }
    }

    /**
     * 方向
     *
     * @return 方向示例
     */
    public Orientation getArrowOrientation() {
        return arrowOrientation;
    }

    /**
     * 设置方向
     *
     * @param arrowOrientation 方向示例
     */
    public void setArrowOrientation(Orientation arrowOrientation) {
        // The new orientation takes effect on the next draw, which picks the start angle and
        // quadrant formula from it.
        if (arrowOrientation != this.arrowOrientation) {
            this.arrowOrientation = arrowOrientation;
            invalidate();
        }
    }

    /**
     * 原点半径
     *
     * @return 半径
     */
    public int getOriginRadius() {
        return originRadius;
    }

    /**
     * 设置原点半径
     *
     * @param originRadius 半径
     */
    public void setOriginRadius(int originRadius) {
        // The radius is in pixels; it sets the arc bounds and, less half of lineWidth, the arrow
        // point's distance from the center.
        if (originRadius != this.originRadius) {
            this.originRadius = originRadius;
            invalidate();
        }
    }

    /**
     * 当前角度
     *
     * @return 角度
     */
    public int getCurrentAngle() {
        return currentAngle;
    }

    /**
     * 设置当前角度
     *
     * @param currentAngle 角度
     */
    public void setCurrentAngle(int currentAngle) {
        // Compares the raw argument with the stored maxAngle: with max 45, an argument of 50 sets
        // the flag and turns the current arc to arrowBeyondColor. Zero never sets the flag.
        if (currentAngle != 0 && currentAngle > maxAngle) {
            this.largeMaxTargetAngleFlag = true;
        } else {
            this.largeMaxTargetAngleFlag = false;
        }

        if (currentAngle != this.currentAngle) {
            // Multiples of 90 are bumped, so setting 0 stores 1 and setting 90 stores 91. Because
            // the check above compares the raw argument, passing 90 again while 91 is stored still
            // reassigns and redraws.
            if (currentAngle % 90 == 0) {
                currentAngle++;
            }
            this.currentAngle = currentAngle;
            invalidate();
        }
    }
}
