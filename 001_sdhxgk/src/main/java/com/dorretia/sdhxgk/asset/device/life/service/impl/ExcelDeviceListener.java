/*
 * Receives rows from an EasyExcel read, stamps each with the current operator and time, and saves
 * them in batches on a thread pool. invoke buffers rows and hands every full batch of 500 to the
 * pool. doAfterAllAnalysed submits the remainder, shuts the pool down and replaces it, then waits
 * on every submitted batch, so a failed save is rethrown to the caller. The buffer, the pool and
 * the future list live on the bean and are reset at the end of each import.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceCopyService;
import com.dorretia.sdhxgk.asset.device.life.util.ThreadLocalContext;
import com.dorretia.sdhxgk.asset.device.life.util.ThreadPoolUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import javax.annotation.Resource;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ExcelDeviceListener extends AnalysisEventListener<BusDeviceCopy> {

    private static final Logger log = LoggerFactory.getLogger(ExcelDeviceListener.class);

    @Resource
    private BusDeviceCopyService busDeviceCopyService;

    /**
     * 批量size
     */
    private static final int BATCH_NUM = 500;

    /**
     * 自定义缓存对象
     */
    private final List<BusDeviceCopy> list = new ArrayList<>();

    /**
     * 线程池初始化
     */
    private ExecutorService executorService = ThreadPoolUtils.getExecutor();

    /**
     * 已提交的批量任务
     */
    private final List<Future<?>> futures = new ArrayList<>();

    /**
     * 读取到数据后会触发 把它放入缓存 达到一定的数量就提交线程池 清空缓存
     *
     * @param data            one row value. Is is same as {@link AnalysisContext#readRowHolder()}
     * @param analysisContext analysis context
     */
    @SneakyThrows
    @Override
    public void invoke(BusDeviceCopy data, AnalysisContext analysisContext) {
        log.info("解析到一条数据：{}", data);
        // The operator is read here from a thread-local on the parsing thread, so the pool threads
        // that later save the rows never need it.
        String loginno = ThreadLocalContext.getContext();
        data.setOptUser(loginno);
        data.setOptDate(new Date());
        list.add(data);
        // Example: a 1,234-row file submits a batch at row 500 and another at row 1,000, leaving
        // 234 rows for doAfterAllAnalysed, three batches in all.
        if (list.size() >= BATCH_NUM) {
            // 线程池提交任务
            submitDataToThreadPool(new ArrayList<>(list));
            // The task was given a copy of the buffer, so clearing the buffer here cannot empty a
            // batch still waiting in the pool.
            list.clear();
        }
    }


    /**
     * 所有数据解析完成后执行
     *
     * @param analysisContext analysis context
     */
    @SneakyThrows
    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        //保存最后数据
        if (CollectionUtil.isNotEmpty(list)) {
            submitDataToThreadPool(new ArrayList<>(list));
            list.clear();
        }
        //关闭线程池
        executorService.shutdown();
        // the listener is one bean: the next import gets a pool of its own
        executorService = ThreadPoolUtils.getExecutor();
        //清除缓存
        ThreadLocalContext.clear();
        // shutdown does not stop batches already submitted, so waiting on their futures here still
        // sees each save finish.
        try {
            for (Future<?> future : futures) {
                // get rethrows a failed save as ExecutionException, which @SneakyThrows lets
                // escape unchecked; the loop stops at the first failure.
                future.get();
            }
        } finally {
            // The list is cleared even when a batch fails, so the next import does not wait on
            // this import's futures.
            futures.clear();
        }
        log.info("本次文件所有数据解析完成");
    }


    @Override
    public void onException(Exception exception, AnalysisContext context) {
        // Dropping the buffer and the future list keeps rows from a broken file out of the next
        // import; the RuntimeException ends the read with a message for the user.
        list.clear();
        futures.clear();
        throw new RuntimeException("文件格式有误, 请检查格式后重新导入!");
    }


    /**
     * 数据批量插入任务
     *
     * @param dataList 设备数据列表
     */
    private void submitDataToThreadPool(List<BusDeviceCopy> dataList) {
        // Each batch's Future is kept so doAfterAllAnalysed can wait for it and surface its
        // errors.
        futures.add(executorService.submit(() -> dealData(dataList)));
    }

    /**
     * 数据落库
     * @param dataList 设备数据列表
     */
    private synchronized void dealData(List<BusDeviceCopy> dataList) {
        // synchronized locks on the listener, so even with several pool threads only one batch is
        // saved at a time. The saveOrUpdateBatch result is printed, not checked.
        boolean b = busDeviceCopyService.saveOrUpdateBatch(dataList);
        System.out.println("执行插入" + b);
    }


}
