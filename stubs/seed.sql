-- 替身数据：代替不在本仓库的系统模块（单位、用户）和数据采集模块（数据集）的数据。
-- 启动时在 schema.sql 之后载入（spring.sql.init.data-locations）。
-- 单位树：ORG_P（上级）下有 ORG_A、ORG_B 两个下级；每个单位一个用户，密码均为 123456。
-- admin 拥有 dgs:filling 全部权限；usera、userb 只能查看任务、填报、撤回。

MERGE INTO SYS_ORG KEY(ID) VALUES ('ORG_P', '总公司', 'P001', 1);
MERGE INTO SYS_ORG KEY(ID) VALUES ('ORG_A', '分公司A', 'A001', 2);
MERGE INTO SYS_ORG KEY(ID) VALUES ('ORG_B', '分公司B', 'B001', 3);

MERGE INTO SYS_USER KEY(USER_ID) VALUES ('U_ADMIN', 'admin', '123456', 'ORG_P', 'dgs:filling');
MERGE INTO SYS_USER KEY(USER_ID) VALUES ('U_A', 'usera', '123456', 'ORG_A', 'dgs:filling:taskInfo:list,dgs:filling:taskInfo:info,dgs:filling:form:info,dgs:filling:form:fillInTheReport,dgs:filling:form:formWithdraw');
MERGE INTO SYS_USER KEY(USER_ID) VALUES ('U_B', 'userb', '123456', 'ORG_B', 'dgs:filling:taskInfo:list,dgs:filling:taskInfo:info,dgs:filling:form:info,dgs:filling:form:fillInTheReport,dgs:filling:form:formWithdraw');

-- 数据集：表 DGS_T_DEMO，两个数值字段
MERGE INTO DGS_DCM_COLLECTION KEY(ID) VALUES ('COL_DEMO', '经营数据', 'DEMO');
MERGE INTO DGS_DCM_COLLECTION_FIELD KEY(ID) VALUES ('FLD_AMOUNT', 'COL_DEMO', 'AMOUNT', '金额');
MERGE INTO DGS_DCM_COLLECTION_FIELD KEY(ID) VALUES ('FLD_QTY', 'COL_DEMO', 'QTY', '数量');
CREATE TABLE IF NOT EXISTS DGS_T_DEMO (
  ID VARCHAR2(32) PRIMARY KEY,
  AMOUNT NUMBER(18,2),
  QTY NUMBER(18,2)
);
