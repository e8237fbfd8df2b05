package xyz.garravik.dgs.filling.common.dao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 动态表操作dao
 *
 */
public interface CustomDao {

    /**
     * 执行自定义sql
     * @param customInsertSql
     */
    public void executeCustomInsert(@Param("customInsertSql") String customInsertSql);

    /**
     * 执行自定义sql
     * @param customUpdateSql
     */
    public void executeCustomUpdate(@Param("customUpdateSql") String customUpdateSql);

    /**
     * 执行自定义sql
     * @param customSelectSql
     */
    public List<Map<String, Object>> executeCustomSelect(@Param("customSelectSql") String customSelectSql);

    /**
     * 执行自定义sql
     * @param customDeleteSql
     */
    public void executeCustomDelete(@Param("customDeleteSql") String customDeleteSql);

    /**
     * 执行自定义sql
     * @param customSelectSql
     */
    public Map<String, Object> queryMap(@Param("customSelectSql") String customSelectSql);
}
