/*
 * Groups the settings of a reporting rule into four nested beans: process settings, cycle
 * settings, summary settings naming a collection and its fields, and an extension setting holding
 * a bean name. The outer object holds only one reference to each part, and a part stays null until
 * its setter is called, so readers must check it before going a level down, as in
 * getCycleConfig().getCycleType(). Every leaf value except numberTime is a String, so codes arrive
 * as text and must be compared as text.
 */
package xyz.garravik.dgs.filling.common.entity;

import java.util.List;

/**
 * 报送规则配置
 *
 */
public class FillingConfigBo {

    private ProcessConfig processConfig;

    private CycleConfig cycleConfig;

    private SummaryConfig summaryConfig;

    private ExtendConfig extendConfig;

    /**
     * Identifies a collection by id and display name and carries the chosen fields in
     * CollectFieldData; id and name are set separately and nothing keeps them matched.
     */
    public static class SummaryConfig {
        private String collectionId;
        private String collectionName;
        /**
         * The inner class below is non-static and package-private. Code outside this package
         * therefore cannot name the type, and a new instance needs an enclosing SummaryConfig, as
         * in summaryConfig.new CollectFieldData().
         */
        private CollectFieldData collectFieldData;

        public String getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public String getCollectionName() {
            return collectionName;
        }

        public void setCollectionName(String collectionName) {
            this.collectionName = collectionName;
        }

        public CollectFieldData getCollectFieldData() {
            return collectFieldData;
        }

        public void setCollectFieldData(CollectFieldData collectFieldData) {
            this.collectFieldData = collectFieldData;
        }

        /**
         * Holds field names and ids as two separate Strings; nothing here splits them or checks
         * that both hold the same number of entries, so keeping them aligned is up to the writer.
         */
        class CollectFieldData {
            private String names;
            private String ids;

            public String getNames() {
                return names;
            }

            public void setNames(String names) {
                this.names = names;
            }

            public String getIds() {
                return ids;
            }

            public void setIds(String ids) {
                this.ids = ids;
            }
        }

    }

    public static class ProcessConfig {
        private String taskMode;

        private String reportingEntity;

        /**
         * FillingConstant's completion-mode codes, RULE_COMPLETIONMODE_TJWC "1" and
         * RULE_COMPLETIONMODE_TJSH "2", are Strings like this field, so compare them with equals.
         */
        private String completionMode;

        /**
         * Kept as raw text; FillingOrgUtil's methods take such an orgTree String and parse it on
         * each call as a JSON array of nodes with nested child lists.
         */
        private String orgTree;

        public String getTaskMode() {
            return taskMode;
        }

        public void setTaskMode(String taskMode) {
            this.taskMode = taskMode;
        }

        public String getReportingEntity() {
            return reportingEntity;
        }

        public void setReportingEntity(String reportingEntity) {
            this.reportingEntity = reportingEntity;
        }

        public String getCompletionMode() {
            return completionMode;
        }

        public void setCompletionMode(String completionMode) {
            this.completionMode = completionMode;
        }

        public String getOrgTree() {
            return orgTree;
        }

        public void setOrgTree(String orgTree) {
            this.orgTree = orgTree;
        }

    }

    /**
     * Carries only a bean name as a String; this class does not look the bean up, so an unknown
     * name passes through unchecked.
     */
    public static class ExtendConfig {
        private String extendBean;

        public String getExtendBean() {
            return extendBean;
        }

        public void setExtendBean(String extendBean) {
            this.extendBean = extendBean;
        }
    }

    /**
     * Holds the timing settings as independent fields. No setter clears or checks the others, so
     * fields belonging to a cycle type other than cycleType can stay filled, and readers must pick
     * the ones that fit the type.
     */
    public static class CycleConfig {
        /**
         * FillingConstant's RULE_CYCLETYPE_DAY to RULE_CYCLETYPE_DATE are the Strings "1" to "6",
         * the same type as this field, so a cycleType of "3" equals RULE_CYCLETYPE_MONTH under
         * String.equals.
         */
        private String cycleType;
        private String numberType;
        private String dateTimeWeek;
        private String dateTimeMonth;
        private String dateTimeQuarter;
        private String dateTimeYearMonth;
        /**
         * FillingConstant defines RULE_STARTSTOPDATE_UNLIMITED "1" and RULE_STARTSTOPDATE_RESTRICT
         * "2" as Strings of the same kind as this field.
         */
        private String startStopDate;
        private String fillingTimeStart;
        private String fillingTimeEnd;
        private String lotType;
        private String lotDayNum;
        private String specifyTime;

        /**
         * A raw List and the only non-String leaf here, so its element type is not checked when
         * set and every read needs a cast. The getter returns the stored list itself, so changes
         * made through it change this config.
         */
        private List numberTime;
        private String weekTime;
        private String monthTime;
        private String quarterDayTime;
        private String quarterTime;
        private String yearDayTime;
        private String yearTime;
        private String dateTimeSpecify;

        public String getCycleType() {
            return cycleType;
        }

        public void setCycleType(String cycleType) {
            this.cycleType = cycleType;
        }

        public String getNumberType() {
            return numberType;
        }

        public void setNumberType(String numberType) {
            this.numberType = numberType;
        }

        public String getDateTimeWeek() {
            return dateTimeWeek;
        }

        public void setDateTimeWeek(String dateTimeWeek) {
            this.dateTimeWeek = dateTimeWeek;
        }

        public String getDateTimeMonth() {
            return dateTimeMonth;
        }

        public void setDateTimeMonth(String dateTimeMonth) {
            this.dateTimeMonth = dateTimeMonth;
        }

        public String getDateTimeQuarter() {
            return dateTimeQuarter;
        }

        public void setDateTimeQuarter(String dateTimeQuarter) {
            this.dateTimeQuarter = dateTimeQuarter;
        }

        public String getDateTimeYearMonth() {
            return dateTimeYearMonth;
        }

        public void setDateTimeYearMonth(String dateTimeYearMonth) {
            this.dateTimeYearMonth = dateTimeYearMonth;
        }

        public String getStartStopDate() {
            return startStopDate;
        }

        public void setStartStopDate(String startStopDate) {
            this.startStopDate = startStopDate;
        }

        public String getFillingTimeStart() {
            return fillingTimeStart;
        }

        public void setFillingTimeStart(String fillingTimeStart) {
            this.fillingTimeStart = fillingTimeStart;
        }

        public String getFillingTimeEnd() {
            return fillingTimeEnd;
        }

        public void setFillingTimeEnd(String fillingTimeEnd) {
            this.fillingTimeEnd = fillingTimeEnd;
        }

        public String getLotType() {
            return lotType;
        }

        public void setLotType(String lotType) {
            this.lotType = lotType;
        }

        public String getLotDayNum() {
            return lotDayNum;
        }

        public void setLotDayNum(String lotDayNum) {
            this.lotDayNum = lotDayNum;
        }

        public String getSpecifyTime() {
            return specifyTime;
        }

        public void setSpecifyTime(String specifyTime) {
            this.specifyTime = specifyTime;
        }

        public List getNumberTime() {
            return numberTime;
        }

        public void setNumberTime(List numberTime) {
            this.numberTime = numberTime;
        }

        public String getWeekTime() {
            return weekTime;
        }

        public void setWeekTime(String weekTime) {
            this.weekTime = weekTime;
        }

        public String getMonthTime() {
            return monthTime;
        }

        public void setMonthTime(String monthTime) {
            this.monthTime = monthTime;
        }

        public String getQuarterDayTime() {
            return quarterDayTime;
        }

        public void setQuarterDayTime(String quarterDayTime) {
            this.quarterDayTime = quarterDayTime;
        }

        public String getQuarterTime() {
            return quarterTime;
        }

        public void setQuarterTime(String quarterTime) {
            this.quarterTime = quarterTime;
        }

        public String getYearDayTime() {
            return yearDayTime;
        }

        public void setYearDayTime(String yearDayTime) {
            this.yearDayTime = yearDayTime;
        }

        public String getYearTime() {
            return yearTime;
        }

        public void setYearTime(String yearTime) {
            this.yearTime = yearTime;
        }

        public String getDateTimeSpecify() {
            return dateTimeSpecify;
        }

        public void setDateTimeSpecify(String dateTimeSpecify) {
            this.dateTimeSpecify = dateTimeSpecify;
        }
    }

    public ProcessConfig getProcessConfig() {
        return processConfig;
    }

    public void setProcessConfig(ProcessConfig processConfig) {
        this.processConfig = processConfig;
    }

    public CycleConfig getCycleConfig() {
        return cycleConfig;
    }

    public void setCycleConfig(CycleConfig cycleConfig) {
        this.cycleConfig = cycleConfig;
    }

    public SummaryConfig getSummaryConfig() {
        return summaryConfig;
    }

    public void setSummaryConfig(SummaryConfig summaryConfig) {
        this.summaryConfig = summaryConfig;
    }

    public ExtendConfig getExtendConfig() {
        return extendConfig;
    }

    public void setExtendConfig(ExtendConfig extendConfig) {
        this.extendConfig = extendConfig;
    }



}
