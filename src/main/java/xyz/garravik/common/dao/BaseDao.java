/*
 * Generic mapper contract for one entity: insert, update, batch delete, lookup by ID, and a
 * filtered list with its count.
 */
package xyz.garravik.common.dao;

import java.util.List;
import java.util.Map;

/**
 * 基础Dao，各方法的SQL写在 mapper 目录下对应的XML中
 *
 */
public interface BaseDao<T> {

	void save(T t);

	int update(T t);

	int deleteBatch(Object[] id);

	T queryObject(Object id);

	List<T> queryList(Map<String, Object> map);

	int queryTotal(Map<String, Object> map);
}
