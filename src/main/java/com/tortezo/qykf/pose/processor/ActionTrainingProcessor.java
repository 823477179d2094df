/*
 * Drives a pose-based exercise through configured guide processes, each a graph of guide nodes
 * checked against the newest pose. The timer callback updateTimeEvent is the entry point: it
 * counts ticks, broadcasts a time event every 20th tick while a pose is held, announces process
 * changes, and then calls actionGuideProcess. That method takes the head of poseBuffer, computes
 * the configured joint angle, and finds the current node. It evaluates the node's logical unit and
 * AND/OR children through processGuideNode and processLogicalUnit, then moves currentNodeId along
 * the success or failure link. Reaching an END node or a missing node switches to the next or
 * rollback process, and when none exists the processor completes. Timing units are registered as
 * broadcast receivers on first use, and TimerUnit receivers are unregistered on process change and
 * in clean.
 */
package com.tortezo.qykf.pose.processor;

import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.google.gson.Gson;
import com.tortezo.qykf.App;
import com.tortezo.qykf.pose.model.ActionTemplateConfig;
import com.tortezo.qykf.pose.model.CurrencyConfigClass;
import com.tortezo.aitrain.ai.pose.YYPoint;
import com.tortezo.qykf.pose.model.YYPose;
import com.tortezo.aitrain.utils.AngleUtil;

import java.util.List;

/**
 * 动作训练处理器
 */
public class ActionTrainingProcessor extends TrainingBaseProcessor {

    private static final String TAG = "ActionTraining";

    /**
     * ID of the node to evaluate next in currentGuideProcess; null or empty means starting again
     * from the process's START node.
     */
    private String currentNodeId;

    /**
     * Counts calls to updateTimeEvent and is reset on reaching 20, so the time work below runs on
     * every 20th call.
     */
    private int playAudioIdleTime = 0;
    /**
     * Number of 20-call periods seen while a pose was held, reported to the listener as
     * UPDATE_TIME; it is not reset when the process changes.
     */
    private int currentGuideUseTime = 0;

    /**
     * Last angle from calculationAngle, already turned into its complement when the config asks
     * for it.
     */
    private int detectAngle = 0;

    /**
     * Starts true so the first tick announces the initial process; set again whenever
     * actionGuideProcess switches process.
     */
    private boolean isChangeGuideProcess = true;

    /**
     * Stays null when the config has no processes, in which case the first actionGuideProcess call
     * reports completion at once.
     */
    private CurrencyConfigClass.GuideProcess currentGuideProcess;

    /**
     * Matches the action of the broadcast sent in updateTimeEvent, so each unit registered with it
     * receives one event per 20 ticks.
     */
    private IntentFilter intentFilter;

    /**
     * Starts at the first configured guide process and builds the filter later used to register
     * timing units.
     */
    public ActionTrainingProcessor(ActionTemplateConfig actionConfig, int defaultComplete, int defaultTimeOut) {
        super(actionConfig, defaultComplete, defaultTimeOut);
        if (!actionConfig.getGuideProcesses().isEmpty()) {
            currentGuideProcess = actionConfig.getGuideProcesses().get(0);
        }
        intentFilter = new IntentFilter("PROCESS_UPDATE_TIME_EVENT_ID");
    }


    /**
     * Null when the config had no guide processes.
     */
    public CurrencyConfigClass.GuideProcess getCurrentGuideProcess() {
        return currentGuideProcess;
    }

    /**
     * 触发计时器的更新
     */
    @Override
    protected void updateTimeEvent() {
        Log.i(TAG, "updateTimeEvent: " + System.currentTimeMillis());
        // Ticks 1 to 19 only count; on tick 20 the counter goes back to 0 and, if a pose is held,
        // one time period is recorded.
        playAudioIdleTime++;
        if (playAudioIdleTime >= 20) {
            playAudioIdleTime = 0;
            // Time advances only while lastPose is set, so periods before the first pose is taken
            // are not counted.
            if (lastPose != null) {
                currentGuideUseTime++;
                Log.i(TAG, "updateTimeEvent 1S: " + System.currentTimeMillis());

                // 发送广播
                Intent intent = new Intent();
                intent.setAction("PROCESS_UPDATE_TIME_EVENT_ID");
                intent.putExtra("PROCESS_UPDATE_TIME_EVENT_ID", CurrencyConfigClass.PROCESS_UPDATE_TIME_EVENT);
                // Sent through the application context so the TimerUnit, PauseUnit and TimeOutUnit
                // receivers registered with intentFilter can advance their own clocks.
                App.app.sendBroadcast(intent);

                if (processListener != null) {
                    processListener.onEvent(ProcessorEvent.UPDATE_TIME, String.valueOf(currentGuideUseTime));

                    // Processes flagged to update training progress add one unit of keep time per
                    // period.
                    if (currentGuideProcess.isUpdateTrainingProgress()) {
                        processListener.onEvent(ProcessorEvent.UPDATE_KEEP_TIME, String.valueOf(1));
                    }
                }
            }
        }

        // The process is announced once, before it is evaluated on this tick.
        if (isChangeGuideProcess) {
            isChangeGuideProcess = false;
            if (processListener != null) {
                processListener.onEvent(ProcessorEvent.CHANGE_PROCESS, currentGuideProcess);
            }
        }

        // Runs on every tick, but does real work only when a new pose has been flagged.
        actionGuideProcess();

    }


    /**
     * 计算当前的检测角度
     * @param pose 姿态数据
     */
    void calculationAngle(YYPose pose) {
        // Selects which three-point group of the configured detection points this process
        // measures.
        int angleDetectionPos = currentGuideProcess.getDetectionAnglePointsPos();
        List<CurrencyConfigClass.BonesPoint> bonesPoints = actionConfig.getDetectionPoints().get(angleDetectionPos);
        // Copies are used so the offsets below never alter the pose's own landmarks.
        YYPoint point0 = pose.get(bonesPoints.get(0).getPosition()).getPosition().copy();
        YYPoint point1 = pose.get(bonesPoints.get(1).getPosition()).getPosition().copy();
        YYPoint point2 = pose.get(bonesPoints.get(2).getPosition()).getPosition().copy();
        float distanceX = 0;
        float distanceY = 0;
        float distanceZ = 0;
        YYPoint bonesPoint = null;
        CurrencyConfigClass.BonesPoint basePoint = null;

        // 类型为 1 的端点替换为中间点的副本，之后只沿配置的坐标轴偏移
        if (bonesPoints.get(0).getType() == 1) {
            basePoint = bonesPoints.get(0);
            distanceX = point0.x - point1.x;
            distanceY = point0.y - point1.y;
            distanceZ = point0.z - point1.z;
            bonesPoint = point1.copy();
            point0 = bonesPoint;
        } else if (bonesPoints.get(2).getType() == 1) {
            basePoint = bonesPoints.get(2);
            distanceX = point2.x - point1.x;
            distanceY = point2.y - point1.y;
            distanceZ = point2.z - point1.z;
            bonesPoint = point1.copy();
            point2 = bonesPoint;
        }

        // For example, with point0 at (3,5,0), point1 at (1,1,0) and axis "x", distanceX is 2 and
        // point0 becomes (3,1,0), so the angle uses only the horizontal part of that limb. If the
        // axis is none of x, y or z, the end stays equal to point1.
        if (basePoint != null) {
            if ("x".equals(basePoint.getCoordinateAxis())) {
                bonesPoint.setX(bonesPoint.x + distanceX);
            }
            if ("y".equals(basePoint.getCoordinateAxis())) {
                bonesPoint.setY(bonesPoint.y + distanceY);
            }
            if ("z".equals(basePoint.getCoordinateAxis())) {
                bonesPoint.setZ(bonesPoint.z + distanceZ);
            }
        }

        // AngleUtil receives the three points in order; the int cast drops the fraction.
        detectAngle = (int) AngleUtil.calculationAngle(point0, point1, point2, false);

        // For example, a measured 150 becomes 30.
        if (actionConfig.isComplementaryAngle()) {
            detectAngle = 180 - detectAngle;
        }

        if (processListener != null) {
            processListener.onEvent(ProcessorEvent.UPDATE_ANGLE, String.valueOf(detectAngle));
        }
    }

    /**
     * 引导流程指引
     */
    void actionGuideProcess() {
        // Terminal states are checked before anything else, so once one is set no further nodes
        // are evaluated and closeTimer is called.
        if (processorEvent == ProcessorEvent.COMPLETED) {
            if (processListener != null && currentGuideProcess != null) {
                processListener.onEvent(ProcessorEvent.COMPLETED, String.valueOf(currentGuideProcess.isLastResult()));
            }

            // 关闭计时器
            closeTimer();

            return;
        } else if (processorEvent == ProcessorEvent.TIMEOUT) {
            if (processListener != null) {
                processListener.onEvent(processorEvent, "Time Out!");
            }

            // 关闭计时器
            closeTimer();
            return;
        }

        // With no process to run there is nothing left, so the session is marked complete with a
        // true result.
        if (currentGuideProcess == null) {
            processorEvent = ProcessorEvent.COMPLETED;
            if (processListener != null) {
                processListener.onEvent(ProcessorEvent.COMPLETED, String.valueOf(true));
            }
            return;
        }

        // The flag is cleared here so each pose update is evaluated once, even though this method
        // runs on every tick.
        if (!isUpdateLastPose) {
            return;
        }

        isUpdateLastPose = false;

        if (poseBuffer.isEmpty()) {
            lastPose = null;
        } else {
            // Only the first buffered pose is used.
            lastPose = poseBuffer.get(0);
        }

        if (lastPose == null) {
            return;
        }

        // Runs before the node is evaluated so listeners get the angle for this same pose.
        calculationAngle(lastPose);

        CurrencyConfigClass.GuideNode currentNode = findCurrentGuideNode();

        // A missing node also ends the process; this happens when a success or failure link names
        // an ID that no node in the process has.
        if (currentNode == null || "END".equals(currentNode.getCategory())) {
            // 切换流程
            CurrencyConfigClass.GuideProcess newGuideProcess = changeGuideProcess();
            if (newGuideProcess != null) {
                // The new process is reset before it becomes current, and a null currentNodeId
                // makes its evaluation begin at its START node; the switch takes effect with the
                // next pose.
                newGuideProcess.reset();
                isChangeGuideProcess = true;
                currentGuideProcess = newGuideProcess;
                currentNodeId = null;
            }
            return;
        }

        // Nodes can opt out of these orientation checks; when one fails, a spoken hint is queued
        // and the node is not evaluated, so currentNodeId stays put and the same node is tried
        // with the next pose.
        if (!currentNode.isIgnoreGlobalConditions()) {
            if (!isSupportDeviceCurrentOrientation()) {
                CurrencyConfigClass.VoiceLogicUnit voiceLogicUnit = new CurrencyConfigClass.VoiceLogicUnit();
                if (actionConfig.getSupportDeviceOrientation().contains("HORIZONTAL")
                        && actionConfig.getSupportDeviceOrientation().contains("VERTICAL")) {
                    voiceLogicUnit.setText("请保持手机竖直或使其横着拍摄");
                } else if (actionConfig.getSupportDeviceOrientation().contains("HORIZONTAL")){
                    voiceLogicUnit.setText("请保持手机横着拍摄");
                } else {
                    voiceLogicUnit.setText("请保持手机竖直拍摄");
                }
                voiceLogicUnit.setDelay(5);
                audioPlayUtil.addVoiceToBuffer(voiceLogicUnit);
                return;
            }

            if (!isSupportShootingOrientation()) {
                CurrencyConfigClass.VoiceLogicUnit voiceLogicUnit = new CurrencyConfigClass.VoiceLogicUnit();
                if ("LATERAL".equals(actionConfig.getSupportShootingOrientation())) {
                    voiceLogicUnit.setText("请对着人体侧面拍摄");
                } else {
                    voiceLogicUnit.setText("请对着人体正面拍摄");
                }
                voiceLogicUnit.setDelay(5);
                audioPlayUtil.addVoiceToBuffer(voiceLogicUnit);
                return;
            }
        }

        // 开始计算
        boolean processResult = processGuideNode(currentNode);

        // Stored so changeGuideProcess can choose between the next and the rollback process when
        // this process ends, and so COMPLETED can report it.
        currentGuideProcess.setLastResult(processResult);

        if (processResult) {
            currentNodeId = currentNode.getSuccessNextNodeId();
        } else {
            currentNodeId = currentNode.getFailureNextNodeId();
        }

    }

    /**
     * 切换流程
     * @return 需要切换的流程
     */
    private CurrencyConfigClass.GuideProcess changeGuideProcess() {
        // Uses the result of the last evaluated node: true follows nextProcessId, false follows
        // rollbackProcessId; a null ID or an ID with no matching process gives null.
        CurrencyConfigClass.GuideProcess newGuideProcess = null;
        if (currentGuideProcess.isLastResult()) {
            if (currentGuideProcess.getNextProcessId() != null) {
                newGuideProcess = findGuideProcessById(currentGuideProcess.getNextProcessId());
            }
        } else {
            if (currentGuideProcess.getRollbackProcessId() != null) {
                newGuideProcess = findGuideProcessById(currentGuideProcess.getRollbackProcessId());
            }
        }

        // 如果无法获取新的引导，提示完成
        if (newGuideProcess == null) {
            // Setting COMPLETED here makes the next actionGuideProcess call report completion and
            // close the timer.
            processorEvent = ProcessorEvent.COMPLETED;
        }

        if (currentGuideProcess != null) {
            // TimerUnit receivers of the process being left are unregistered so they stop getting
            // time broadcasts; Android throws IllegalArgumentException when a receiver is not
            // registered, hence the catch.
            for (CurrencyConfigClass.GuideNode guideNode : currentGuideProcess.getGuideNodes()) {
                if (guideNode.getLogicalUnit() != null && guideNode.getLogicalUnit().getSingleConfigObj() instanceof CurrencyConfigClass.TimerUnit) {
                    CurrencyConfigClass.TimerUnit timerUnit = (CurrencyConfigClass.TimerUnit) guideNode.getLogicalUnit().getSingleConfigObj();
                    try {
                        App.app.unregisterReceiver(timerUnit);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // 返回获取的流程
        return newGuideProcess;
    }

    /**
     * 根据ID获取流程
     * @param id ID
     * @return 流程
     */
    private CurrencyConfigClass.GuideProcess findGuideProcessById(String id) {
        // Returns the first process whose ID matches, or null; each processId must be non-null or
        // equals throws.
        for (CurrencyConfigClass.GuideProcess guideProcess : actionConfig.getGuideProcesses()) {
            if (guideProcess.getProcessId().equals(id)) {
                return guideProcess;
            }
        }
        return null;
    }

    /**
     * 当前节点
     * @return 节点
     */
    private CurrencyConfigClass.GuideNode findCurrentGuideNode() {
        // With no current ID the first START node in list order is returned; otherwise the node
        // with the matching ID, or null when none matches.
        for (CurrencyConfigClass.GuideNode guideNode : currentGuideProcess.getGuideNodes()) {
            if (currentNodeId == null || currentNodeId.length() == 0) {
                // 获取开始节点
                if ("START".equals(guideNode.getCategory())) {
                    return guideNode;
                }
            } else {
                // 获取当前节点
                if (currentNodeId.equals(guideNode.getNodeId())) {
                    return guideNode;
                }
            }
        }
        return null;
    }

    /**
     * 根据ID获取节点
     * @param id ID
     * @return 节点
     */
    private CurrencyConfigClass.GuideNode findGuideNodeById(String id) {
        // Resolves child IDs of AND/OR nodes; null when no node in the current process has that
        // ID.
        for (CurrencyConfigClass.GuideNode guideNode : currentGuideProcess.getGuideNodes()) {
            if (guideNode.getNodeId().equals(id)) {
                return guideNode;
            }
        }
        return null;
    }

    /**
     * 处理引导节点
     * @param currentNode 需要处理的节点
     * @return 是否通过
     */
    private boolean processGuideNode(CurrencyConfigClass.GuideNode currentNode) {
        // A node's own logical unit is checked first and a failure stops there; a node with no
        // unit counts as passed before its children are considered.
        boolean result = true;

        if (currentNode.getLogicalUnit() != null) {
            result = processLogicalUnit(currentNode.getLogicalUnit());
        }

        if (!result) {
            return result;
        }

        // 处理逻辑与节点
        if ("LOGICAL_AND".equals(currentNode.getCategory())) {
            // Every child must pass and the first failure is returned; children whose ID is not
            // found are skipped, so an empty or all-missing list leaves the result true.
            for (String calculationNodeId : currentNode.getCalculationNodeIds()) {
                // 根据 ID 获取节点
                CurrencyConfigClass.GuideNode childOfNode = findGuideNodeById(calculationNodeId);
                if (childOfNode == null) {
                    continue;
                }
                result = processGuideNode(childOfNode);
                if (!result) {
                    return result;
                }
            }
        }

        // 处理逻辑或节点
        if ("LOGICAL_OR".equals(currentNode.getCategory())) {
            // At least one child must pass and the first success is returned, so failing, passing,
            // failing children give true after the second; with no usable child the result stays
            // false.
            result = false;
            for (String calculationNodeId : currentNode.getCalculationNodeIds()) {
                // 根据 ID 获取节点
                CurrencyConfigClass.GuideNode childOfNode = findGuideNodeById(calculationNodeId);
                if (childOfNode == null) {
                    continue;
                }
                result = processGuideNode(childOfNode);
                if (result) {
                    return result;
                }
            }
        }

        return result;
    }

    /**
     * 解析逻辑单元
     * @param logicalUnit 需要解析的逻辑单元
     * @return 是否通过
     */
    private boolean processLogicalUnit(CurrencyConfigClass.LogicalUnit logicalUnit) {
        // Returns true when the unit or its JSON is missing, for BGM, and for VOICE after the
        // voice is queued, since VOICE falls through to the end.
        boolean fitness = true;

        if (logicalUnit != null && logicalUnit.getConfigJsonObj() != null) {
            Gson gson = new Gson();

            // 处理背景音乐
            if ("BGM".equals(logicalUnit.getCategory())) {
                return fitness;
            }

            // 处理语音
            if ("VOICE".equals(logicalUnit.getCategory())) {
                CurrencyConfigClass.VoiceLogicUnit voiceLogicUnit = gson.fromJson(logicalUnit.getConfigJsonObj(), CurrencyConfigClass.VoiceLogicUnit.class);
                audioPlayUtil.addVoiceToBuffer(voiceLogicUnit);
            }

            // 处理检测
            if ("DETECTION".equals(logicalUnit.getCategory())) {
                // The detection config is parsed afresh on each call, so it keeps no state between
                // poses.
                CurrencyConfigClass.DetectionLogic detectionLogic = gson.fromJson(logicalUnit.getConfigJsonObj(), CurrencyConfigClass.DetectionLogic.class);
                if (detectionLogic != null) {
                    fitness = detectionLogic.detectPose(lastPose);
                    return fitness;
                }
            }

            // 处理触发器
            if ("TIMER".equals(logicalUnit.getCategory())) {
                // Timing units are parsed once and cached in singleConfigObj so their state
                // carries across poses, and registered for the time broadcast so they can count
                // time between calls.
                if (logicalUnit.getSingleConfigObj() == null) {
                    CurrencyConfigClass.TimerUnit timerUnit = gson.fromJson(logicalUnit.getConfigJsonObj(), CurrencyConfigClass.TimerUnit.class);
                    logicalUnit.setSingleConfigObj(timerUnit);
                    App.app.registerReceiver(timerUnit, intentFilter);
                }

                CurrencyConfigClass.TimerUnit timerUnit = (CurrencyConfigClass.TimerUnit) logicalUnit.getSingleConfigObj();
                if (timerUnit != null) {
                    fitness = timerUnit.run();
                    return fitness;
                }
            }

            // 处理保持计时
            if ("PAUSE".equals(logicalUnit.getCategory())) {
                if (logicalUnit.getSingleConfigObj() == null) {
                    CurrencyConfigClass.PauseUnit pauseUnit = gson.fromJson(logicalUnit.getConfigJsonObj(), CurrencyConfigClass.PauseUnit.class);
                    logicalUnit.setSingleConfigObj(pauseUnit);
                    App.app.registerReceiver(pauseUnit, intentFilter);
                }

                CurrencyConfigClass.PauseUnit pauseUnit = (CurrencyConfigClass.PauseUnit) logicalUnit.getSingleConfigObj();
                if (pauseUnit != null) {
                    fitness = pauseUnit.run();
                    return fitness;
                }
            }

            // 处理在限定时间内完成
            if ("TIMEOUT".equals(logicalUnit.getCategory())) {
                if (logicalUnit.getSingleConfigObj() == null) {
                    CurrencyConfigClass.TimeOutUnit timerUnit = gson.fromJson(logicalUnit.getConfigJsonObj(), CurrencyConfigClass.TimeOutUnit.class);
                    logicalUnit.setSingleConfigObj(timerUnit);
                    App.app.registerReceiver(timerUnit, intentFilter);
                }

                CurrencyConfigClass.TimeOutUnit timeOutUnit = (CurrencyConfigClass.TimeOutUnit) logicalUnit.getSingleConfigObj();
                if (timeOutUnit != null) {
                    fitness = timeOutUnit.run();
                    return fitness;
                }
            }

            // 处理计数
            if (CurrencyConfigClass.LogicalUnit.LOGICAL_COUNTING.equals(logicalUnit.getCategory())) {
                if (logicalUnit.getSingleConfigObj() == null) {
                    CurrencyConfigClass.CountingUnit countingUnit = gson.fromJson(logicalUnit.getConfigJsonObj(), CurrencyConfigClass.CountingUnit.class);
                    // Counting units are cached but not registered, as they are driven only by
                    // run.
                    logicalUnit.setSingleConfigObj(countingUnit);
                }

                CurrencyConfigClass.CountingUnit countingUnit = (CurrencyConfigClass.CountingUnit) logicalUnit.getSingleConfigObj();
                if (countingUnit != null) {
                    fitness = countingUnit.run();

                    // The training count grows by one on each call of this branch while a listener
                    // is set, whatever run returned.
                    if (processListener != null) {
                        actionConfig.setAlreadyTrainingCount(actionConfig.getAlreadyTrainingCount() + 1);
                        processListener.onEvent(ProcessorEvent.UPDATE_COUNT, String.valueOf(actionConfig.getAlreadyTrainingCount()));
                    }
                    return fitness;
                }
            }

        }

        return fitness;
    }

    private boolean isSupportShootingOrientation() {
        "LATERAL".equals(actionConfig.getSupportShootingOrientation());
        return true;
    }

    private boolean isSupportDeviceCurrentOrientation() {
        return true;
    }

    @Override
    public void clean() {
        super.clean();
        // After the base cleanup, each process is cleaned and its TimerUnit receivers are
        // unregistered, with the same catch as changeGuideProcess for receivers that are not
        // registered.
        for (CurrencyConfigClass.GuideProcess guideProcess : actionConfig.getGuideProcesses()) {
            guideProcess.clean();
            for (CurrencyConfigClass.GuideNode guideNode : guideProcess.getGuideNodes()) {
                if (guideNode.getLogicalUnit() != null && guideNode.getLogicalUnit().getSingleConfigObj() instanceof CurrencyConfigClass.TimerUnit) {
                    CurrencyConfigClass.TimerUnit timerUnit = (CurrencyConfigClass.TimerUnit) guideNode.getLogicalUnit().getSingleConfigObj();
                    try {
                        App.app.unregisterReceiver(timerUnit);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }


}
