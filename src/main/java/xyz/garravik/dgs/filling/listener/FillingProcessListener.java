package xyz.garravik.dgs.filling.listener;

/**
 * 填报配置业务监听
 */
public interface FillingProcessListener {

    /**
     * 获取Bean名称
     *
     * @return Bean名称
     */
    String getBeanName();

    /**
     * 页面渲染前(获取存在任务后)
     * 根据业务实现内容触发
     *
     * @param fillingProcessDrivenManager 过程驱动参数类
     */
    default void beforePageRender(FillingProcessDrivenManager fillingProcessDrivenManager) {
    }

    /**
     * 任务提交前
     *
     * @param fillingProcessDrivenManager 过程驱动参数类
     */
    default void beforeTaskFilling(FillingProcessDrivenManager fillingProcessDrivenManager) {

    }

    /**
     * 获取季度报规则编号
     *
     * @return 季度报规则编号
     */
    default String getQuarterlyReportRuleCode() {
        // Empty string, not null, is the "no code" result; FillingEventNotification.valueTaking
        // passes it on unchanged.
        return "";
    }

    /**
     * 获取月度报规则编号
     *
     * @return 月度报规则编号
     */
    default String getMonthlyReportRuleCode() {
        // Same contract as the quarterly code: "" means no monthly rule code is configured.
        return "";
    }

    /**
     * 任务审核前触发
     *
     * @param fillingProcessDrivenManager 过程驱动参数类
     */
    default void beforeTaskAuditing(FillingProcessDrivenManager fillingProcessDrivenManager) {

    }

    /**
     * 任务审核后触发
     *
     * @param fillingProcessDrivenManager 过程驱动参数类
     */
    default void behindTaskAuditing(FillingProcessDrivenManager fillingProcessDrivenManager) {

    }

    /**
     * 任务审核驳回前触发
     *
     * @param fillingProcessDrivenManager 过程驱动参数类
     */
    default void beforeTaskReject(FillingProcessDrivenManager fillingProcessDrivenManager) {

    }

    /**
     * 任务审核驳回后触发
     *
     * @param fillingProcessDrivenManager 过程驱动参数类
     */
    default void behindTaskReject(FillingProcessDrivenManager fillingProcessDrivenManager) {

    }

}
