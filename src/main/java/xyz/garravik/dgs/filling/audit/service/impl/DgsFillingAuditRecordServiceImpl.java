/*
 * Implements the audit-record service as thin pass-throughs to the MyBatis DAO. It adds only id
 * generation on insert and transaction boundaries on writes. Reads run without a declared
 * transaction, while each write joins the caller's transaction or opens its own.
 */
package xyz.garravik.dgs.filling.audit.service.impl;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import xyz.garravik.common.utils.RRException;
import xyz.garravik.common.utils.UuidUtil;
import xyz.garravik.dgs.filling.audit.dao.DgsFillingAuditRecordDao;
import xyz.garravik.dgs.filling.audit.entity.DgsFillingAuditRecordEntity;
import xyz.garravik.dgs.filling.audit.service.IDgsFillingAuditRecordService;

/**
 * 数据填报-审核记录
 */
@Service("dgsFillingAuditRecordService")
public class DgsFillingAuditRecordServiceImpl implements IDgsFillingAuditRecordService {
    @Autowired
    private DgsFillingAuditRecordDao dgsFillingAuditRecordDao;

    @Override
    public DgsFillingAuditRecordEntity queryObject(String id) {
        return dgsFillingAuditRecordDao.queryObject(id);
    }
    
    @Override
    public List<DgsFillingAuditRecordEntity> queryList(Map<String, Object> map) {
        return dgsFillingAuditRecordDao.queryList(map);
    }
    
    @Override
    public int queryTotal(Map<String, Object> map) {
        return dgsFillingAuditRecordDao.queryTotal(map);
    }
    
    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
    public void save(DgsFillingAuditRecordEntity dgsFillingAuditRecord) {
        // REQUIRED joins an outer transaction if one is present. rollbackFor adds RRException to
        // Spring's default rollback on unchecked exceptions and errors. The id is assigned before
        // the insert, so callers never choose it, and the entity passed in carries the new id
        // afterwards.
        dgsFillingAuditRecord.setId(UuidUtil.get32UUID());
        dgsFillingAuditRecordDao.save(dgsFillingAuditRecord);
    }
    
    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
    public void update(DgsFillingAuditRecordEntity dgsFillingAuditRecord) {
        dgsFillingAuditRecordDao.update(dgsFillingAuditRecord);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
    public void updateDelStatusBatch(String[] ids) {
        // The String array is passed where the DAO declares Object[], which Java array covariance
        // allows without copying.
        dgsFillingAuditRecordDao.updateDelStatusBatch(ids);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = RRException.class)
    public void deleteBatch(String[] ids) {
        // Uses the same transaction settings as the other writes, so a runtime failure inside the
        // DAO call rolls back the whole batch.
        dgsFillingAuditRecordDao.deleteBatch(ids);
    }
}
