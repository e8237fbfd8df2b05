/*
 * Carries the rule info id, batch date and filling org that IDgsFillingTaskInfoService.addTask
 * takes to create a filling task; all three are plain strings, stored without checking.
 */
package xyz.garravik.dgs.filling.task.entity.vo;

public class AddTaskVo {

    private String ruleInfoId;
    private String batchDate;
    private String fillingOrg;


    public String getRuleInfoId() {
        return ruleInfoId;
    }

    public void setRuleInfoId(String ruleInfoId) {
        this.ruleInfoId = ruleInfoId;
    }

    public String getBatchDate() {
        return batchDate;
    }

    public void setBatchDate(String batchDate) {
        this.batchDate = batchDate;
    }

    public String getFillingOrg() {
        return fillingOrg;
    }

    public void setFillingOrg(String fillingOrg) {
        this.fillingOrg = fillingOrg;
    }
}
