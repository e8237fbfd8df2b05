/*
 * Routes filling-process events and value lookups to the listener bean a filling rule selects.
 * Spring injects a map from bean name to every FillingProcessListener bean into a static field, so
 * the static methods work only after this component has been initialised. notice and valueTaking
 * both read the rule's filling config JSON from a FillingProcessDrivenManager to find an extension
 * bean name, fall back to the default listener when none is set, and fail if the name is not
 * registered. notice then calls the matching void hook, valueTaking returns the matching rule
 * code, and getFillingProcessListenerEntrySet exposes each bean's label.
 */
package xyz.garravik.dgs.filling.listener;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

import xyz.garravik.dgs.filling.common.entity.FillingConfigBo;
import xyz.garravik.dgs.filling.rule.entity.DgsFillingRuleInfoEntity;
import xyz.garravik.dgs.filling.task.entity.DgsFillingTaskInfoEntity;

/**
 * 填报事件通知
 *
 * 通过在业务流程的各个节点调用通知函数
 * 让DefaultFillingProcessListener或单独注册的Bean实现流程建议或更改
 */
@Component
public class FillingEventNotification {

    private static final Logger log = LoggerFactory.getLogger(FillingEventNotification.class);

    /**
     * 默认填报配置业务拓展
     */
    private static final String DEFAULT_PROCESS_LISTENER = "defaultFillingProcessListener";

    /**
     * 监听集合 v:业务监听Bean
     */
    private static  Map<String, FillingProcessListener> fillingProcessListenerList;

    /**
     * An instance setter is needed because Spring will not inject into a static field directly;
     * each new injection replaces the map shared by all callers of the static methods.
     */
    @Resource
    public void setProcessListenerList(Map<String, FillingProcessListener> processListenerList) {
        FillingEventNotification.fillingProcessListenerList = processListenerList;
    }


    /**
     *
     * @param fillingProcessDrivenManager 驱动数据
     * @param listenerType
     */
    public static void notice(FillingProcessDrivenManager fillingProcessDrivenManager, ListenerType listenerType) {
        //[1] 提取常规需要使用的参数（若为空异常提示只会为空）
        DgsFillingTaskInfoEntity taskInfoEntity = fillingProcessDrivenManager.getTaskInfoEntity();
        // A missing task gives an empty code here, so a later failure message still builds instead
        // of throwing on null.
        String info = String.format("填报任务编号【%s】", ObjectUtil.isNull(taskInfoEntity) ? "" : taskInfoEntity.getTaskCode());
        String listenerBean = "";
        DgsFillingRuleInfoEntity ruleInfo = fillingProcessDrivenManager.getRuleInfoEntity();
        // The extension bean is chosen per rule: when the rule or its config is absent or blank,
        // or the parsed config has no extend config, listenerBean stays "" and the default is
        // used.
        if (ObjectUtil.isNotNull(ruleInfo) && StrUtil.isNotBlank(ruleInfo.getFillingConfig())) {
            FillingConfigBo fillingConfigBo = JSON.parseObject(ruleInfo.getFillingConfig(), FillingConfigBo.class);
            listenerBean = ObjectUtil.isNotNull(fillingConfigBo.getExtendConfig()) ? fillingConfigBo.getExtendConfig().getExtendBean() : "";
        }

        //[2] 判断是否使用默认Bean
        if (StrUtil.isBlank(listenerBean)) {
            // For example, a rule whose extend bean is blank or not set ends up looked up as
            // "defaultFillingProcessListener".
            listenerBean = DEFAULT_PROCESS_LISTENER;
        }

        FillingProcessListener listener = fillingProcessListenerList.get(listenerBean);
        // An unknown bean name throws IllegalArgumentException with the task code and the
        // requested name, for example "xBean", rather than silently skipping the hook.
        Assert.notNull(listener, String.format("%s,无法找到对应类型的bean,参数[%s]", info, listenerBean));

        // The two rule-code types have no case here, so notice does nothing for them; they are
        // served by valueTaking instead.
        switch (listenerType) {
            case beforePageRender:
                listener.beforePageRender(fillingProcessDrivenManager);
                break;
            case beforeTaskFilling:
                listener.beforeTaskFilling(fillingProcessDrivenManager);
                break;
            case beforeTaskAuditing:
                listener.beforeTaskAuditing(fillingProcessDrivenManager);
                break;
            case behindTaskAuditing:
                listener.behindTaskAuditing(fillingProcessDrivenManager);
                break;
            case beforeTaskReject:
                listener.beforeTaskReject(fillingProcessDrivenManager);
                break;
            case behindTaskReject:
                listener.behindTaskReject(fillingProcessDrivenManager);
                break;

        }
    }

    /**
     * 取值
     *
     * @param listenerType 取值类型枚举
     * @return 默认返回空 字符串
     */
    public static String valueTaking(FillingProcessDrivenManager fillingProcessDrivenManager, ListenerType listenerType) {
        //[1] 提取常规需要使用的参数（若为空异常提示只会为空）
        DgsFillingTaskInfoEntity taskInfoEntity = fillingProcessDrivenManager.getTaskInfoEntity();
        String info = String.format("填报任务编号【%s】", ObjectUtil.isNull(taskInfoEntity) ? "" : taskInfoEntity.getTaskCode());
        String listenerBean = "";
        DgsFillingRuleInfoEntity ruleInfo = fillingProcessDrivenManager.getRuleInfoEntity();
        if (ObjectUtil.isNotNull(ruleInfo) && StrUtil.isNotBlank(ruleInfo.getFillingConfig())) {
            FillingConfigBo fillingConfigBo = JSON.parseObject(ruleInfo.getFillingConfig(), FillingConfigBo.class);
            listenerBean = ObjectUtil.isNotNull(fillingConfigBo.getExtendConfig()) ? fillingConfigBo.getExtendConfig().getExtendBean() : "";
        }

        //[2] 判断是否使用默认Bean
        if (StrUtil.isBlank(listenerBean)) {
            listenerBean = DEFAULT_PROCESS_LISTENER;
        }

        FillingProcessListener listener = fillingProcessListenerList.get(listenerBean);
        Assert.notNull(listener, String.format("%s,无法找到对应类型的bean,参数[%s]", info, listenerBean));

        // Only the two rule-code types return a listener value; every other type falls out of the
        // switch.
        switch (listenerType) {
            case getQuarterlyReportRuleCode:
                return listener.getQuarterlyReportRuleCode();
            case getMonthlyReportRuleCode:
                return listener.getMonthlyReportRuleCode();
        }

        // Reached for any hook type, so callers get "" rather than null.
        return "";
    }

    /**
     * 监听类型
     *
     */
    public enum ListenerType {
        /**
         * 页面渲染前(获取存在任务后)
         */
        beforePageRender,
        /**
         * 任务提交前
         */
        beforeTaskFilling,
        /**
         * 季度报获取规则编号
         */
        getQuarterlyReportRuleCode,
        /**
         * 月度报获取规则编号
         */
        getMonthlyReportRuleCode,
        /**
         * 任务审核前
         */
        beforeTaskAuditing,
        /**
         * 任务审核结束后
         */
        behindTaskAuditing,
        /**
         * 任务审核驳回前
         */
        beforeTaskReject,
        /**
         * 任务审核驳回后
         */
        behindTaskReject
    }

    /**
     * Maps each registry key to its listener's display label; the keys come from a map and cannot
     * collide, but a listener returning a null label makes Collectors.toMap throw.
     */
    public static Map<String, String> getFillingProcessListenerEntrySet() {
        return fillingProcessListenerList.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, entry -> entry.getValue().getBeanName()));
    }
}
