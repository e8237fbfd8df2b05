/*
 * Read-only mapper for data collections: lookup by ID, plus a filtered list and its total count
 * for paging.
 */
package xyz.garravik.dgs.dcm.collection.dao;

import java.util.List;
import java.util.Map;

import xyz.garravik.dgs.dcm.collection.entity.DgsDcmCollectionEntity;

/**
 * 数据集（数据采集模块不在本仓库，只保留本模块用到的查询）
 *
 */
public interface DgsDcmCollectionDao {

	DgsDcmCollectionEntity queryObject(Object id);

	List<DgsDcmCollectionEntity> queryList(Map<String, Object> map);

	int queryTotal(Map<String, Object> map);
}
