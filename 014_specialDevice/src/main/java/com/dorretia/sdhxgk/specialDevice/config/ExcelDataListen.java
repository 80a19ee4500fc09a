/*
 * Receives spreadsheet rows from EasyExcel one at a time and buffers them. Every 2000 rows, and
 * again at the end of the file, it writes the buffer to the device table. Rows whose device number
 * already exists there are updated by that number; the rest are de-duplicated by device number and
 * batch-inserted. On a read error both buffers are emptied before the exception is passed on, so
 * the next import starts empty.
 */
package com.dorretia.sdhxgk.specialDevice.config;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDevice;
import com.dorretia.sdhxgk.specialDevice.mapper.DlpSpecialDeviceMapper;
import com.dorretia.sdhxgk.specialDevice.service.DlpSpecialDeviceService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * One singleton listener is shared by every import, so the lists below hold state across calls;
 * concurrent imports would mix their rows, and the import endpoint runs one file at a time.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ExcelDataListen extends AnalysisEventListener<DlpSpecialDevice> {

    private  static final Logger log = LoggerFactory.getLogger(ExcelDataListen.class);

    /**
     * 注入service
     */
    @Resource
    private DlpSpecialDeviceService dlpSpecialDeviceService;

    /**
     * 每隔2000条存储一次数据库，然后清理list，方便内存回收
     */
    private static final int BATCH_NUM = 2000;
    /**
     * Holds the rows read since the last flush; dealData also trims it down to the rows that go to
     * the update pass.
     */
    private final List<DlpSpecialDevice> list = new ArrayList<>();
    List<DlpSpecialDevice> updateList = new ArrayList<>();
    @Autowired
    DlpSpecialDeviceMapper mapper;


    @Override
    public void invoke(DlpSpecialDevice dlpSpecialDevice, AnalysisContext analysisContext) {
        log.info("解析到一条数据：{}", dlpSpecialDevice);
        // Set here for new rows; dealData nulls it again on rows it updates, so the update, which
        // skips null fields under MyBatis-Plus's default strategy, keeps the stored creation time.
        dlpSpecialDevice.setCreatTime(new Date());
        list.add(dlpSpecialDevice);
        // Any id read from the sheet is dropped, so the sheet never supplies a primary key and
        // matching goes by device number.
        dlpSpecialDevice.setId(null);
        if (list.size() >= BATCH_NUM) {
            dealData();
            list.clear();
        }

    }

    /**
     * 所有数据解析完成后执行(将数据入库/持久化)
     *
     * @param analysisContext
     */
    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        // Flushes the final partial batch; for example, 4500 rows give flushes at 2000 and 4000,
        // and the last 500 are flushed here.
        dealData();
        list.clear();
        updateList.clear();
        log.info("本次文件所有数据解析完成");
    }


    @Override
    public void onException(Exception exception, AnalysisContext context) throws Exception {
        // Clearing before rethrowing leaves this listener's buffers empty for the next import, and
        // rethrowing stops the read.
        list.clear();
        updateList.clear();
        throw exception;
    }

    /*
    * 存在的数据更新  不存在的数据 去重后保存
    * */
    private void dealData() {


        // Reads the whole table on every flush to learn which device numbers already exist.
        List<DlpSpecialDevice> list1 = dlpSpecialDeviceService.list();
        // 数据库中已有的设备编号
        Set<String> ids = list1.stream().map(k -> k.getDeviceId()).collect(Collectors.toSet());
        // 数据库中不存在的数据 按设备编号去重
        List<DlpSpecialDevice> collect1 = list.stream().filter(k -> !ids.contains(k.getDeviceId())).distinct().
                collect(Collectors.toMap(DlpSpecialDevice::getDeviceId, k -> k, (k1, k2) -> k1)).values().
                stream().collect(Collectors.toList());
        // 与list求差集
        list.removeAll(collect1);
        // Example: with A already in the table and a buffer of A, B, C, B, collect1 keeps the
        // first B and C for insert, and A is among the rows left here for updating.
        updateList.addAll(list);
        LambdaUpdateWrapper<DlpSpecialDevice> wrapper = new LambdaUpdateWrapper<>();
        updateList.forEach(k->{
            // Matches the row by device number, not by id.
            wrapper.eq(DlpSpecialDevice::getDeviceId,k.getDeviceId());
            k.setCreatTime(null);
            dlpSpecialDeviceService.update(k,wrapper);
            // Clearing the wrapper stops each row's condition from being ANDed onto the next row's
            // update.
            wrapper.clear();
        });
        updateList.clear();
        // Inserts run after all updates, in batches of up to 2000.
        dlpSpecialDeviceService.saveBatch(collect1,BATCH_NUM);

    }
}
