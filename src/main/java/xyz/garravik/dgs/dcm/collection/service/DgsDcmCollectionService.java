/*
 * Spring service that exposes the collection mapper's filtered list and count queries unchanged.
 * Both take the same filter map, so a caller can fetch one page's rows and the matching total for
 * a PageUtils. No checks or defaults are added here.
 */
package xyz.garravik.dgs.dcm.collection.service;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import xyz.garravik.dgs.dcm.collection.dao.DgsDcmCollectionDao;
import xyz.garravik.dgs.dcm.collection.entity.DgsDcmCollectionEntity;

/**
 * 数据集（数据采集模块不在本仓库，只保留本模块用到的方法）
 *
 */
@Service("dgsDcmCollectionService")
public class DgsDcmCollectionService {
	@Autowired
	private DgsDcmCollectionDao dgsDcmCollectionDao;

	public List<DgsDcmCollectionEntity> queryList(Map<String, Object> map) {
		return dgsDcmCollectionDao.queryList(map);
	}

	public int queryTotal(Map<String, Object> map) {
		return dgsDcmCollectionDao.queryTotal(map);
	}
}
