/*
 * Default listener whose hooks all defer to the FillingProcessListener defaults, so each process
 * hook does nothing and both rule-code getters return an empty string. FillingEventNotification
 * falls back to it whenever a rule's filling config names no extension bean. Its Spring bean name
 * is the decapitalized class name, which is the fallback key that lookup uses.
 */
package xyz.garravik.dgs.filling.listener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 默认填报配置业务拓展类
 */
@Component
public class DefaultFillingProcessListener implements FillingProcessListener {
    private final Logger log = LoggerFactory.getLogger(this.getClass());

    @Override
    public String getBeanName() {
        // Display label rather than the Spring bean name;
        // FillingEventNotification.getFillingProcessListenerEntrySet pairs this label with the
        // registry key.
        return "默认填报配置业务拓展Bean";
    }

    @Override
    public void beforePageRender(FillingProcessDrivenManager fillingProcessDrivenManager) {
        FillingProcessListener.super.beforePageRender(fillingProcessDrivenManager);
    }

    @Override
    public void beforeTaskFilling(FillingProcessDrivenManager fillingProcessDrivenManager) {
        FillingProcessListener.super.beforeTaskFilling(fillingProcessDrivenManager);
    }

    /**
     * The interface default yields "", so valueTaking returns "" for rules that fall back to this
     * bean.
     */
    @Override
    public String getQuarterlyReportRuleCode() {
        return FillingProcessListener.super.getQuarterlyReportRuleCode();
    }

    @Override
    public String getMonthlyReportRuleCode() {
        return FillingProcessListener.super.getMonthlyReportRuleCode();
    }

    @Override
    public void beforeTaskAuditing(FillingProcessDrivenManager fillingProcessDrivenManager) {
        FillingProcessListener.super.beforeTaskAuditing(fillingProcessDrivenManager);
    }

    @Override
    public void behindTaskAuditing(FillingProcessDrivenManager fillingProcessDrivenManager) {
        FillingProcessListener.super.behindTaskAuditing(fillingProcessDrivenManager);
    }

    @Override
    public void beforeTaskReject(FillingProcessDrivenManager fillingProcessDrivenManager) {
        FillingProcessListener.super.beforeTaskReject(fillingProcessDrivenManager);
    }

    @Override
    public void behindTaskReject(FillingProcessDrivenManager fillingProcessDrivenManager) {
        FillingProcessListener.super.behindTaskReject(fillingProcessDrivenManager);
    }
}
