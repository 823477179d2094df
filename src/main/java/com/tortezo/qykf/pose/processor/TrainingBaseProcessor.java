/*
 * Decides from pose landmarks whether a person is inside the camera image with enough margin, and
 * maps landmarks onto a 20 by 20 grid of that image. Poses come in through processPose on the
 * caller's thread and go into a one-slot buffer guarded by poseLock. A Timer thread moves the
 * pending pose into lastPose every 50 ms, and every geometry query reads lastPose against the
 * stored frame width and height. Construction starts the audio player and the timer at once and
 * may queue an introduction voice. clean() stops both and detaches the listener.
 */
package com.tortezo.qykf.pose.processor;

import com.tortezo.qykf.pose.model.ActionTemplateConfig;
import com.tortezo.qykf.pose.model.CurrencyConfigClass;
import com.tortezo.qykf.pose.model.YYPose;
import com.tortezo.aitrain.ai.pose.YYPoseLandmark;
import com.tortezo.aitrain.utils.AngleUtil;
import com.tortezo.qykf.pose.utils.AudioPlayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 训练基础处理器
 */
public class TrainingBaseProcessor implements PoseProcessor {

    private final String TAG = "PrepareStageProcessor";

    /**
     * 帧宽列数,指赋于每帧一个列数,将每一帧传化为网格,其中x轴一个单位称为一个列
     */
    private final int FrameGridRowCount = 20;

    /**
     * 帧高行数,指赋于每帧一个行数,将每一帧传化为网格,其中y轴一个单位称为一行
     */
    private final int FrameGridColumnCount = 20;

    /**
     * poseBuffer访问锁
     */
    protected final Object poseLock = new Object();

    /**
     * 缓存姿态数据缓冲区
     * 其中有且最多只有一个pose
     */
    protected final List<YYPose> poseBuffer = new ArrayList<>();

    /**
     * 更新于poseBuffer中,标识lastPose是否有更新
     */
    protected boolean isUpdateLastPose;

    /**
     * 最后一次获取到的pose数据
     */
    protected YYPose lastPose;

    /**
     * 处理器产生的的事件类型
     */
    protected ProcessorEvent processorEvent = ProcessorEvent.NONE;

    /**
     * 定时器,50ms定时
     */
    protected Timer timer;

    /**
     * 事件监听对象,在事件产生时调用
     */
    protected OnProcessEventListener processListener;

    /**
     * 动作数据配置
     */
    protected final ActionTemplateConfig actionConfig;

    /**
     * 图像的宽,用于判断坐标系
     */
    private int frameImageWidth;

    /**
     * 图像的高,用于判断坐标系
     */
    private int frameImageHeight;

    /**
     * 音频播放工具
     */
    protected AudioPlayUtil audioPlayUtil;

    /**
     * Construction has side effects: the audio worker and the 50 ms timer are running before the
     * constructor returns, and clean() is what stops both.
     */
    public TrainingBaseProcessor(ActionTemplateConfig actionConfig,
                                 int frameImageWidth, int frameImageHeight) {
        this.actionConfig = actionConfig;
        this.frameImageWidth = frameImageWidth;
        this.frameImageHeight = frameImageHeight;
        this.audioPlayUtil = new AudioPlayUtil();
        audioPlayUtil.start();
        // openTimer is overridable and runs from this constructor, so a subclass override executes
        // before that subclass's own field initializers.
        openTimer();
        // The introduction voice is queued only when the config supplies one; otherwise nothing
        // plays at start.
        if (actionConfig.getIntroduce() != null) {
            audioPlayUtil.addVoiceToBuffer(
                    new CurrencyConfigClass.VoiceLogicUnit(actionConfig.getIntroduce(), 0)
            );
        }
    }

    /**
     * 更新原图像尺寸,此方法必须与{@code processPose}在同一线程运行或通过{@code synchronized}保证{@code frameImageWidth},
     * {@code frameImageHeight}在更新和读取为互斥操作
     *
     * @param frameImageWidth  原图像的宽
     * @param frameImageHeight 原图像的高
     */
    public void updateFrameImageSize(int frameImageWidth, int frameImageHeight) {
        this.frameImageWidth = frameImageWidth;
        this.frameImageHeight = frameImageHeight;
    }

    /**
     * 开启定时器,50ms更新一次
     * 子类可重构
     */
    public void openTimer() {
        // The null check makes repeated calls no-ops. The task starts immediately and then repeats
        // every 50 ms on the Timer's own thread, which is a different thread from the one calling
        // processPose.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    updateTimeEvent();
                }
            }, 0, 50);
        }
    }

    /**
     * 关闭定时器
     * 子类可重构
     */
    public void closeTimer() {
        if (timer != null) {
            timer.cancel();
            // Clearing the reference lets openTimer build a new Timer, since a cancelled
            // java.util.Timer cannot accept new tasks.
            timer = null;
        }
    }

    /**
     * 通过获取骨骼点数据得到的旋转角
     *
     * @param isAntiphase 未使用
     */
    public int calculationRotationAngle(boolean isAntiphase) {
        //使用左右髋部的中点作为原点
        com.tortezo.aitrain.ai.pose.YYPoint leftHipPos = lastPose.getLeftHip().getPosition();
        // lastPose must be non-null here, because unlike the other queries this method has no null
        // guard.
        com.tortezo.aitrain.ai.pose.YYPoint rightHipPos = lastPose.getRightHip().getPosition();
        com.tortezo.aitrain.ai.pose.YYPoint Origin =
                new com.tortezo.aitrain.ai.pose.YYPoint((leftHipPos.x + rightHipPos.x) * 0.5f, (leftHipPos.y + rightHipPos.y) * 0.5f, 0);
        // lhCoordinate has the same x and y as the hip midpoint and the left hip's z, so it
        // differs from Origin only along depth.
        com.tortezo.aitrain.ai.pose.YYPoint lhCoordinate = new com.tortezo.aitrain.ai.pose.YYPoint(Origin.x, Origin.y, leftHipPos.z);
        int angle = (int) AngleUtil.calculationAngle(leftHipPos, Origin, lhCoordinate, true);
        // The remainder keeps a non-negative angle below 180, for example 200 becomes 20; a
        // negative angle keeps its sign under Java's remainder.
        return angle % 180;
    }

    /**
     * 是否全身打入摄像
     *
     * @return boolean
     */
    public boolean isShootWholeBody() {
        if (lastPose == null) {
            return false;
        }
        // Of the 33 landmark indices 0..32, indices 13 through 22 are skipped, so 23 landmarks
        // must all be inside the frame.
        for (int i = 0; i < 33; i++) {
            if ((i >= 13) && (i <= 22)) {/*不检测13-22号骨骼点*/
                continue;
            }
            if (!isBoneInScreen(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 进行关键骨骼点判别
     * 判别是否打进摄像
     *
     * @return 关键骨骼点是否都在画面内
     */
    public boolean isShootKeyBonePoints() {
        if (lastPose == null) {
            return false;
        }
        // All 33 indices are scanned, but only six affect the result: 11, 12 and 23 to 26.
        for (int i = 0; i < 33; i++) {
            //关键部位:11,12,23,24,25,26
            if (((i >= 23) && (i <= 26)) || (i == 11) || (i == 12)) {
                boolean in = isBoneInScreen(i);
                if (!in) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 判断骨骼点是否进入摄像头,即是否在当前图像尺寸包围内
     *
     * @param bonePoint 骨骼点序号
     * @return 是、否
     */
    public boolean isBoneInScreen(int bonePoint) {
        // The bounds are inclusive. With width 720, x = 720 counts as inside while x = 720.5 does
        // not; an index outside 0..32 returns false.
        if ((lastPose != null) && (bonePoint >= 0) && (bonePoint <= 32)) {
            YYPoseLandmark poseLandmark = lastPose.get(bonePoint);/*网络并不能保证检测到的一定在视图内*/
            if (poseLandmark == null) {
                return false;
            }
            com.tortezo.aitrain.ai.pose.YYPoint pos = poseLandmark.getPosition();
            if ((pos.x > frameImageWidth) || pos.x < 0/*x坐标轴*/) {
                return false;
            }
            return !((pos.y > frameImageHeight) || pos.y < 0/*y坐标轴*/);
        }
        return false;
    }

    /**
     * 获取骨骼点在网格上的位置,将图像分为{@link #FrameGridRowCount}*{@link #FrameGridColumnCount}的网格,返回图像网格编号
     * 编号为 行号*20+列号,从0开始;骨骼点不在图像内时返回-1
     *
     * @param bonePoint 骨骼点序号
     * @return 网格序号
     */
    public int getBonePosition(int bonePoint) {
        if ((lastPose != null) && (bonePoint >= 0) && (bonePoint <= 32)) {
            YYPoseLandmark poseLandmark = lastPose.get(bonePoint);/*网络并不能保证检测到的一定在视图内*/
            if (poseLandmark == null) {
                return -1;
            }
            com.tortezo.aitrain.ai.pose.YYPoint pos = poseLandmark.getPosition();
            if ((pos.y > frameImageHeight) || pos.y < 0/*y坐标轴*/) {
                return -1;
            }
            if ((pos.x > frameImageWidth) || pos.x < 0/*x坐标轴*/) {
                return -1;
            }
            // Cell size is integer division, so each dimension must be at least 20 pixels. Example
            // for a 640x480 frame: cells are 32 wide and 24 high, and a point at (100, 250) gives
            // row 250/24 = 10 and column 100/32 = 3, so the result is 10*20+3 = 203.
            return (int) pos.y / (frameImageHeight / FrameGridColumnCount) * FrameGridColumnCount
                    + (int) pos.x / (frameImageWidth / FrameGridRowCount);
        }
        return -1;
    }

    /**
     * 获取摄像调整建议。根据骨骼点的包围范围判断,若超出预计准许范围则返回建议信息
     *
     * @param suggestivePrompt 未使用
     * @return 结果和提示信息
     */
    public ProcessResult getBodyMoveSuggest(String suggestivePrompt) {
        // The result starts as a failure with the whole-body prompt and is returned unchanged when
        // there is no pose or any landmark lies outside the frame.
        ProcessResult result = new ProcessResult(false, "请调整位置,使相机能够拍摄到全身");
        if (lastPose == null) {
            return result;
        }
        float maxX = 0, minX = 0, maxY = 0, minY = 0;
        boolean seeded = false;
        for (int i = 0; i < 33; i++) {
            if ((i >= 13) && (i <= 22)) {/*不检测13-22号骨骼点*/
                continue;
            }
            YYPoseLandmark poseLandmark = lastPose.get(i);
            if (poseLandmark != null) {
                // The bounds start at 0 and are seeded from the first non-null checked landmark.
                // Every later landmark can only widen them. Null landmarks are skipped.
                if (!seeded) {
                    seeded = true;
                    maxX = minX = poseLandmark.getPosition().x;
                    maxY = minY = poseLandmark.getPosition().y;
                } else {
                    if (poseLandmark.getPosition().x < minX) {
                        minX = poseLandmark.getPosition().x;
                    }
                    if (poseLandmark.getPosition().y < minY) {
                        minY = poseLandmark.getPosition().y;
                    }
                    if (poseLandmark.getPosition().x > maxX) {
                        maxX = poseLandmark.getPosition().x;
                    }
                    if (poseLandmark.getPosition().y > maxY) {
                        maxY = poseLandmark.getPosition().y;
                    }
                }
            }
        }
        //不能超过整个摄像头部分
        if ((minX < 0) || (maxX > frameImageWidth) || (minY < 0) || (maxY > frameImageHeight)) {
            return result;
        }
        /*预留20px空间*/
        int reserveSpace = 20;
        //上下方向空间不足时,只能提示调整距离
        if (((minY - reserveSpace) < 0) || ((maxY + reserveSpace) > frameImageHeight)) {
            result.setPrompt("您的位置有点靠前,请距离手机再远一些");
            return result;
        }
        // Example: width 720 and minX 15 gives 15 - 20 < 0, so the low-x prompt is returned before
        // maxX is considered.
        if ((minX - reserveSpace) < 0) {
            result.setPrompt("您的位置有点靠右,请向手机左侧移动一些");
            return result;
        }
        if ((maxX + reserveSpace) > frameImageWidth) {
            result.setPrompt("您的位置有点靠左,请往手机右侧移动一些");
            return result;
        }
        // Success requires a margin of at least 20 px between the landmark box and all four image
        // edges.
        result.setResult(true);
        return result;
    }

    /**
     * 定时调用此方法,从缓冲区取出pose作为lastPose
     */
    protected void updateTimeEvent() {
        // This is the consumer side. It takes the single pending pose and empties the buffer, so
        // each pose becomes lastPose at most once. If no new pose arrived since the last 50 ms
        // tick, lastPose turns null, and the queries then return false, -1 or the failing result.
        synchronized (poseLock) {
            if (poseBuffer.isEmpty()) {
                lastPose = null;
            } else {
                lastPose = poseBuffer.get(0);
                poseBuffer.remove(0);
            }
            // The flag is reset on every tick, whether or not a pose was taken.
            isUpdateLastPose = false;
        }
    }

    /**
     * 实现接口{@link PoseProcessor#processPose(YYPose)}
     *
     * @param pose 姿态数据
     */
    @Override
    public void processPose(YYPose pose) {
        // This is the producer side. Clearing first keeps the buffer at a single element, so an
        // unconsumed older pose is replaced by the newest one.
        synchronized (poseLock) {
            if (poseBuffer.size() > 0) {
                poseBuffer.clear();
            }
            poseBuffer.add(pose);
            isUpdateLastPose = true;
            if (processListener != null) {
                // The listener runs on the caller's thread while poseLock is held, so a slow
                // listener delays the timer's next buffer read.
                processListener.onEvent(ProcessorEvent.UPDATE_LAST_POST, pose/*不能使用lastPose,在另一个线程中有更迭*/);
            }
        }
    }

    /**
     * 实现接口{@link PoseProcessor#clean()}
     */
    @Override
    public void clean() {
        // The timer is stopped first so no further ticks swap lastPose. A tick already running is
        // allowed to finish by Timer.cancel.
        closeTimer();
        processListener = null;
        if (audioPlayUtil != null) {
            audioPlayUtil.stop();
        }
    }

    /**
     * 设置事件监听对象
     *
     * @param processListener 事件监听对象{@link OnProcessEventListener}
     */
    public void setProcessListener(OnProcessEventListener processListener) {
        this.processListener = processListener;
    }

    /**
     * 处理器处理结果和提示消息存储工具类
     */
    public static class ProcessResult {

        private boolean result;

        private String prompt;

        private String level;

        /**
         * This constructor leaves level null and both ignore flags false.
         */
        public ProcessResult(boolean result, String prompt) {
            this.result = result;
            this.prompt = prompt;
        }

        public ProcessResult(boolean result, String prompt, String level) {
            this.result = result;
            this.prompt = prompt;
            this.level = level;
        }

        /**
         * Both ignore flags default to false unless the three-argument constructor or a setter
         * changes them.
         */
        private boolean ignoreVoice = false;

        private boolean ignorePrompt = false;

        /**
         * This overload is told apart from the level constructor by its boolean second parameter;
         * level stays null here.
         */
        public ProcessResult(boolean result, boolean ignoreVoice, String prompt) {
            this.result = result;
            this.prompt = prompt;
            this.ignoreVoice = ignoreVoice;
        }

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public String getPrompt() {
            return prompt;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public boolean isIgnoreVoice() {
            return ignoreVoice;
        }

        public void setIgnoreVoice(boolean ignoreVoice) {
            this.ignoreVoice = ignoreVoice;
        }
    }

    /**
     * 处理器事件递进状态,带参数
     */
    public enum ProcessorEvent {
        /**
         * 空
         */
        NONE(0),

        /**
         * 更新角度
         */
        UPDATE_ANGLE(1),

        /**
         * 更新个数
         */
        UPDATE_COUNT(2),

        /**
         * 更新提示
         */
        UPDATE_PROMPT(3),

        /**
         * 更新一步
         */
        UPDATE_STEP(4),

        /**
         * 更新时间
         */
        UPDATE_TIME(5),

        /**
         * 改变进度,每个阶段完成,表示进入下一阶段
         */
        CHANGE_PROCESS(6),

        /**
         * 更新坚持时间
         */
        UPDATE_KEEP_TIME(7),

        /**
         * 更新最后一次的Pose数据
         */
        UPDATE_LAST_POST(8),

        /**
         * 超时
         */
        TIMEOUT(9),

        /**
         * 完成
         */
        COMPLETED(10);

        /**
         * The codes run 0 to 10 in declaration order, and each constant has a different code.
         */
        private final int state;

        ProcessorEvent(int state) {
            this.state = state;
        }


        /**
         * 解析
         *
         * @param state 关联状态
         * @return 枚举值
         */
        public static ProcessorEvent parse(int state) {
            // Because codes are unique, at most one constant matches; an unknown code returns null
            // rather than throwing.
            return Arrays.stream(ProcessorEvent.values()).filter(point -> point.state == state).findAny().orElse(null);
        }
    }

    /**
     * 事件处理回掉接口
     */
    public interface OnProcessEventListener {
        /**
         * 事件处理回调
         *
         * @param event 事件类型
         * @param data  数据
         */
        void onEvent(ProcessorEvent event, Object data);
    }
}
