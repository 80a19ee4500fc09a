/*
 * Serves device records (BusDeviceCopy) by combining MyBatis-Plus CRUD with custom mapper queries,
 * EasyExcel import and export, walks over the parent-id tree, and dashboard statistics. The tree
 * helpers come in two forms. One form queries the mapper once per level. The other scans a list
 * already loaded into memory, and deviceTypeStatistics uses it to gather a workshop's descendants
 * before asking the mapper for counts per type. syncDeviceModel copies the state-1 model into a
 * fresh state-2 row, upserts every existing device in concurrent batches of 500, and only then
 * deletes the ids the mapper reports as deleted. getDeviceCount adds ticket hours and
 * maintenance-order hours into one fault total to derive its fault and good rates.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.read.builder.ExcelReaderBuilder;
import com.alibaba.excel.write.builder.ExcelWriterBuilder;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.excel.write.metadata.style.WriteCellStyle;
import com.alibaba.excel.write.style.HorizontalCellStyleStrategy;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.mmbdf.service.commons.utils.StringUtil;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceModel;
import com.dorretia.sdhxgk.asset.device.life.domain.DeviceStopNum;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmRecords;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainOrder;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpTaskTickets;
import com.dorretia.sdhxgk.asset.device.life.dto.devicestop.DeviceStopDto;
import com.dorretia.sdhxgk.asset.device.life.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.asset.device.life.mapper.BusDeviceModelMapper;
import com.dorretia.sdhxgk.asset.device.life.mapper.DeviceStopNumMapper;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpAlarmRecordsMapper;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpMainOrderMapper;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpTaskTicketMapper;
import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceCopyService;
import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceModelService;
import com.dorretia.sdhxgk.asset.device.life.util.DeviceTree;
import com.dorretia.sdhxgk.asset.device.life.util.ThreadPoolUtils;
import com.dorretia.sdhxgk.asset.device.life.vo.DeviceRunStateVo;
import com.dorretia.sdhxgk.ds.base.RespObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.annotation.Resource;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.multipart.MultipartFile;

/**
 * 设备信息Service业务层处理
 */
@Service("busDeviceCopyService")
public class BusDeviceCopyServiceImpl extends ServiceImpl<BusDeviceCopyMapper, BusDeviceCopy> implements BusDeviceCopyService
{
    /**
     * Injected under this name for the simple CRUD pass-throughs. busDeviceCopyMapper below is a
     * second field of the same mapper type, used by the tree and statistics methods.
     */
    @Resource
    private BusDeviceCopyMapper busDeviceCopyDao;

    @Resource
    DeviceTree deviceTree;
    @Resource
    private BusDeviceModelService busDeviceModelService;
    /**
     * The service's own bean. syncDeviceModel calls saveOrUpdateBatch through it rather than
     * through this, so any Spring proxy wrapping that method still applies inside the worker
     * threads.
     */
    @Resource
    private BusDeviceCopyService busDeviceCopyService;
    /**
     * A single listener bean receives every imported row, so its state is shared across all import
     * calls.
     */
    @Resource
    private ExcelDeviceListener listener;
    @Resource
    private BusDeviceModelMapper busDeviceModelMapper;
    @Resource
    private BusDeviceCopyMapper busDeviceCopyMapper;
    @Resource
    private DeviceStopNumMapper deviceStopNumMapper;
    @Resource
    private DlpAlarmRecordsMapper dlpAlarmRecordsMapper;
    @Resource
    private DlpTaskTicketMapper dlpTaskTicketMapper;
    @Resource
    private DlpMainOrderMapper dlpMainOrderMapper;

    /**
     * 查询设备信息
     *
     * @param id 设备信息主键
     * @return 设备信息
     */
    @Override
    public BusDeviceCopy queryById(String id) {
        return busDeviceCopyDao.queryById(id);
    }

    /**
     * 分页查询列表
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    @Override
    public List<BusDeviceCopy> queryAllByLimit(int offset, int limit) {
        return busDeviceCopyDao.queryAllByLimit(offset, limit);
    }

    /**
     * 查询列表
     *
     * @param busDeviceInformation 实例对象
     * @return 对象列表
     */
    @Override
    public List<BusDeviceCopy> queryAll(BusDeviceCopy busDeviceInformation) {
        return busDeviceCopyDao.queryAll(busDeviceInformation);
    }

    /**
     * 新增数据
     *
     * @param busDeviceInformation 实例对象
     * @return 实例对象
     */
    @Override
    public BusDeviceCopy insert(BusDeviceCopy busDeviceInformation) {
        // Returns the same instance it was given, so any key the insert fills in is visible to the
        // caller.
        busDeviceCopyDao.insert(busDeviceInformation);
        return busDeviceInformation;
    }

    /**
     * 批量插入
     *
     * @param busDeviceInformation
     */
    @Override
    public void saveBatchs(List<BusDeviceCopy> busDeviceInformation) {
        busDeviceCopyDao.saveBatchs(busDeviceInformation);
    }

    /**
     * 修改数据
     *
     * @param busDeviceInformation 实例对象
     * @return 实例对象
     */
    @Override
    public BusDeviceCopy update(BusDeviceCopy busDeviceInformation) {
        busDeviceCopyDao.update(busDeviceInformation);
        // Re-reads the row after updating, so the caller gets the stored values rather than only
        // the fields it sent.
        return this.queryById(busDeviceInformation.getId());
    }

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 是否成功
     */

    @Override
    public boolean deleteById(String id) {
        // A row count above zero means at least one record was removed. An id that matches nothing
        // yields false instead of an exception.
        return busDeviceCopyDao.deleteById(id) > 0;
    }

    /**
     * 清空全部数据
     */
    @Override
    public void clear() {
        busDeviceCopyDao.clear();
    }

    /**
     * 批量删除
     */
    @Override
    public boolean deleteByIds(BusDeviceCopy busDeviceInformation) {
        return busDeviceCopyDao.deleteByIds(busDeviceInformation);
    }

    @Override
    public boolean syncDeviceModel() {
        // Picks the model whose state is 1. selectOne expects at most one such row.
        LambdaQueryWrapper<BusDeviceModel> queryWrapper = new LambdaQueryWrapper<BusDeviceModel>();
        queryWrapper.eq(BusDeviceModel::getState, 1);
        BusDeviceModel busDeviceModel = busDeviceModelMapper.selectOne(queryWrapper);
        boolean save = false;
        if (busDeviceModel != null){
            //1将状态为1的移动到模型同步库中
            //模型树
            String tree = busDeviceModel.getTree();
            String id = busDeviceModel.getId();

            BusDeviceModel model = new BusDeviceModel();
            LambdaUpdateWrapper<BusDeviceModel> updateWrapper = new LambdaUpdateWrapper<>();
            // Removes every existing state-2 row first, so only one synced copy remains after the
            // save below.
            updateWrapper.eq(BusDeviceModel::getState,2);
            busDeviceModelMapper.delete(updateWrapper);
            // Builds the synced id by replacing the last character of the source id with "2". For
            // example, "M1" becomes "M2".
            model.setId(id.substring(0,id.length()-1)+"2").setCode("sync").setName("已同步数据").setTree(tree).setState(2).setUpdateTime(new Date());
            save =  busDeviceModelService.save(model);
        }

        //查出全部现存设备
        List<BusDeviceCopy> allExistBusDeviceCopies = busDeviceCopyMapper.allExist();

        //每500条为一批，交给线程池并发处理
        ExecutorService executor = ThreadPoolUtils.getExecutor();
        // 将数据分成多个线程要处理的数据
        List<List<BusDeviceCopy>> batches = splitDataByBatchSize(allExistBusDeviceCopies, 500);
        // Each batch of up to 500 devices becomes its own async upsert task on the shared pool.
        List<CompletableFuture<Void>> futureList = batches.stream()
                .map(batch -> CompletableFuture.runAsync(() -> busDeviceCopyService.saveOrUpdateBatch(batch), executor))
                .collect(Collectors.toList());
        // 等待所有线程完成
        CompletableFuture.allOf(futureList.toArray(new CompletableFuture[0])).join();

        //清除已删除的设备
        List<String> allDeleteDeviceIds = busDeviceCopyMapper.alreadyDelete();
        // Runs only after join has returned. If any batch fails, join throws a
        // CompletionException, and this deletion step is skipped.
        if (CollectionUtil.isNotEmpty(allDeleteDeviceIds)){
            busDeviceCopyMapper.deleteBatchIds(allDeleteDeviceIds);
        }
        // Reports only whether the synced model row was saved. It is false when no state-1 model
        // exists, even though the device upsert still ran.
        return save;
    }

    private List<List<BusDeviceCopy>> splitDataByBatchSize(List<BusDeviceCopy> datas, int batchSize) {
        int totalSize = datas.size();
        // Ceiling division. With 1201 rows and a batch size of 500, (1201+499)/500 gives 3 batches
        // covering 0–500, 500–1000 and 1000–1201. An empty list gives 0 batches.
        int batchCount = (totalSize + batchSize - 1) / batchSize;
        // Each batch is a subList view backed by datas, not a separate copy.
        return IntStream.range(0, batchCount)
                .mapToObj(i -> datas.subList(i * batchSize, Math.min((i + 1) * batchSize, totalSize)))
                .collect(Collectors.toList());
    }

    /**
     * 上传文件-设备信息
     */
    @Override
    public synchronized RespObject importDevice(MultipartFile file) {
        try{
            InputStream inputStream = file.getInputStream();
            // The rows are handled by the shared listener bean, so imports run one at a time. Any
            // failure is rethrown as a generic RuntimeException, which hides the original cause.
            ExcelReaderBuilder read = EasyExcel.read(inputStream, BusDeviceCopy.class, listener);
            // Treats row 1 as the header, so data rows start at row 2. Only the first sheet is
            // read.
            read.headRowNumber(1).sheet().doRead();
            return RespObject.of();
        }catch(Exception e) {
            e.printStackTrace();
            throw new RuntimeException("文件导入失败，请检查文件数量及格式");
        }
    }

    /**
     * 模板下载-设备信息
     * @param response
     */
    @Override
    public void downloadTemplate(HttpServletRequest request, HttpServletResponse response) {
        // Loads the template workbook from the classpath and streams it back unchanged as a
        // download.
        ClassPathResource classPathResource=new ClassPathResource("/template/设备导入模板.xlsx");
        //定义对象
        ExcelWriter excelWriter = null;
        try(InputStream inputStream = classPathResource.getInputStream();
            ServletOutputStream outputStream = response.getOutputStream()) {
            //写出流
            OutputStream os = outputStream;
            //定义编码格式
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            //设置头信息
            String fileName = URLEncoder.encode("设备导入模板", "UTF-8");
            // The name is URL-encoded so that non-ASCII characters survive in the header. Headers
            // are set before anything is written to the output stream.
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            ExcelWriterBuilder excelWriterBuilder = EasyExcel.write(os).withTemplate(inputStream);
            excelWriter = excelWriterBuilder.build();
            // finish writes the template workbook out to the response. The try-with-resources
            // block then closes both streams.
            excelWriter.finish();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 导出表格excel-设备信息
     */
    @Override
    public void exportDevice(HttpServletRequest request, HttpServletResponse response, BusDeviceCopy busDeviceInformation) {
        try {
            // Uses the same filter as queryAll, so the export matches the list the caller would
            // see.
            List<BusDeviceCopy> list = queryAll(busDeviceInformation);
            RequestContextHolder.currentRequestAttributes();
            response.setHeader("content-Type", "application/vnd.ms-excel");
            String filename = URLEncoder.encode("设备列表.xlsx", "UTF-8");

            response.setHeader("Content-Disposition", "attachment;filename=" + filename);
            response.setCharacterEncoding(StandardCharsets.UTF_8.toString());
            //内容样式策略
            WriteCellStyle contentWriteCellStyle = new WriteCellStyle();
            //水平居中
            contentWriteCellStyle.setHorizontalAlignment(HorizontalAlignment.CENTER);
            // The same style is passed for both the header and the content, so every cell is
            // centered horizontally.
            HorizontalCellStyleStrategy horizonContent = new HorizontalCellStyleStrategy(contentWriteCellStyle, contentWriteCellStyle);
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            WriteSheet deviceSheet = EasyExcel.writerSheet("设备列表")
                    .registerWriteHandler(horizonContent)
                    .head(BusDeviceCopy.class)
                    .build();
            writer.write(list, deviceSheet);
            // finish flushes the workbook to the response. Without it the client receives an
            // incomplete file. Only IOException is caught here, so other failures propagate to the
            // caller.
            writer.finish();
        } catch (IOException e) {
            log.error(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public BusDeviceCopy queryDeviceById(BusDeviceCopy busDeviceInformation) {
        return  busDeviceCopyDao.queryById(busDeviceInformation.getId());
    }

    /**
     * @param idx 逗号分隔的设备id(ids)及目标状态(state)
     * @return 更新的条数
     */
    @Override
    public Integer changeDeviceStatus(Map<String, String> idx) {
        String ids = idx.get("ids");
        String state1 = idx.get("state");
        // AtomicInteger lets the lambda accumulate the count, because a plain local int cannot be
        // reassigned inside it.
        AtomicInteger i = new AtomicInteger();
        List<String> split = StrUtil.split(ids, ",");
        split.forEach(k -> {
            BusDeviceCopy busDeviceInformation = new BusDeviceCopy();
            busDeviceInformation.setId(k);
            busDeviceInformation.setState(state1);
            busDeviceInformation.setUpdateDate(new Date());
            // Updates each id separately and adds up the affected rows. For "a,b,c" where b does
            // not exist, the method returns 2.
            int rows = busDeviceCopyDao.updateById(busDeviceInformation);
            i.addAndGet(rows);
        });
        return i.get();
    }

    @Override
    public void getChildrenId(String id, List<String> ids) {
        // Does a depth-first walk using one mapper query per node. The start id itself is never
        // added to ids.
        List<String> children = busDeviceCopyMapper.getChildren(id);
        // A cycle in parent links recurses without end.
        ids.addAll(children);
        if (children.size() > 0) {
            for (String idz : children) {
                getChildrenId(idz, ids);
            }
        }
    }

    @Override
    public String selectFactory(String id) {
        BusDeviceCopy busDeviceCopy = null ;
        boolean flag = true ;
        busDeviceCopy = busDeviceCopyMapper.selectById(id);
        while (flag){
            if("HXGK".equals(busDeviceCopy.getParentId())){
                flag = false;
            }else{
               LambdaQueryWrapper<BusDeviceCopy> eq = new LambdaQueryWrapper<>();
               BusDeviceCopy busDeviceCopyIn = busDeviceCopyMapper.selectById(busDeviceCopy.getId());
                busDeviceCopy = busDeviceCopyMapper.selectById(busDeviceCopyIn.getParentId());
            }
        }
        return busDeviceCopy.getLabel();
    }

    @Override
    public Integer RunTime(BusDeviceCopy busDeviceCopy, DeviceStopDto deviceStopDto) {
        Date deteStart = deviceStopDto.getDeviceStartTime();
        Date dateEnd = deviceStopDto.getDeviceEndTime();
        //起止时间都存在时，开始不早于optDate，结束不晚于当前时间
        if (null!= deviceStopDto.getDeviceEndTime() && null!=deviceStopDto.getDeviceStartTime()){
            // Clamping applies only when both the start and the end are present. The start is
            // pulled forward to optDate, and the end is pulled back to now.
            if (DateUtil.compare(deteStart,busDeviceCopy.getOptDate())<0){
                deteStart=busDeviceCopy.getOptDate();
            }
            if (DateUtil.compare(dateEnd,new Date())>0){
                dateEnd=new Date();
            }

        }
        // Counts whole minutes between the two times. For example, 08:00 to 10:30 gives 150.
        // Math.toIntExact throws if the total exceeds the int range.
        long time = DateUtil.between(deteStart, dateEnd, DateUnit.MINUTE);
        return Math.toIntExact(time);
    }

    @Override
    public Integer rePairTime(List<DlpMainOrder> list) {
        Long time =0L;
        for (DlpMainOrder dlpMainOrder : list) {
            // An order without an end time is still open, so it is counted up to the current
            // moment.
            if (null==dlpMainOrder.getMainEndTime()){
                time +=DateUtil.between(dlpMainOrder.getMainBeginTime(),new Date(), DateUnit.MINUTE);
            }else {
                time +=DateUtil.between(dlpMainOrder.getMainBeginTime(),dlpMainOrder.getMainEndTime(), DateUnit.MINUTE);
            }
        }
        // Returns the sum of minutes across all orders. An empty list returns 0.
        return Math.toIntExact(time);
    }

    /**
     * 递归获取子设备id
     * @param id
     * @param ids
     */
    @Override
    public void getChildrenIds(String id, List<String> ids, List<BusDeviceCopy> list) {
        // Works like getChildrenId but scans the preloaded list instead of querying. Rows that are
        // not children map to null.
        List<String> children = list.stream().map(k -> {
            if (id.equals(k.getParentId())) {
                return k.getId();
            }
            return null;
        }).collect(Collectors.toList());
        // Drops the null placeholders along with any blank ids, so only real children are added
        // and recursed into.
        children.removeIf(k -> StrUtil.isBlank(k));
        ids.addAll(children);
        if (children.size() > 0) {
            for (String idz : children) {
                getChildrenIds(idz, ids, list);
            }
        }
    }

    /**
     * 获取大屏中的关于设备的数量
     */
    @Override
    public Map<String, Object> getDeviceCount(String start,String end) {
        // Counts all devices, with no filter, as the base for runningNum.
        Long total = busDeviceCopyMapper.selectCount(new LambdaQueryWrapper<BusDeviceCopy>());
        LambdaQueryWrapper<DeviceStopNum> shutDownWrapper = new LambdaQueryWrapper();
        // Stop records with countStop "1" and stop records with countStop "2" are counted
        // separately. Both counts are limited to the created-time range from start to end.
        shutDownWrapper.eq(DeviceStopNum::getCountStop,"1").between(DeviceStopNum::getCreateTime,start,end);
        Long shutDownNum = deviceStopNumMapper.selectCount(shutDownWrapper);
        LambdaQueryWrapper<DeviceStopNum> illnessWrapper = new LambdaQueryWrapper();
        illnessWrapper.in(DeviceStopNum::getCountStop,"2").between(DeviceStopNum::getCreateTime,start,end);
        Long illnessNum = deviceStopNumMapper.selectCount(illnessWrapper);
        Map<String, Object> result = new HashMap<>();
        result.put("total",total);
        result.put("shutDownNum",shutDownNum);
        result.put("illnessNum",illnessNum);
        // Devices that are neither shut down nor faulty count as running. For example, with 100
        // total, 5 shut down and 3 faulty, runningNum is 92.
        result.put("runningNum",total-shutDownNum-illnessNum);
        //异常设备数量
        LambdaQueryWrapper<DlpAlarmRecords> alarmRecordsWrapper = new LambdaQueryWrapper();
        alarmRecordsWrapper.between(DlpAlarmRecords::getStartTime,start,end);
        Long alarmDeviceNum = dlpAlarmRecordsMapper.selectCount(alarmRecordsWrapper);
        result.put("alarmDeviceNum",alarmDeviceNum);
        //所有设备总运行时长
        Long deviceRunTime = busDeviceCopyMapper.allDeviceRunTime(start);
        List<DlpTaskTickets> dlpTaskTickets = dlpTaskTicketMapper.selectList(new LambdaQueryWrapper<>());
        long issueTime = 0L;
        if (dlpTaskTickets!=null && !dlpTaskTickets.isEmpty()){
            for (DlpTaskTickets ticket : dlpTaskTickets  ){
                Date startTime = ticket.getTaskStartTime();
                Date endTime= ticket.getTaskEndTime();
                // A ticket without a start time adds nothing. A ticket without an end time is
                // counted up to now.
                if (startTime==null || BeanUtil.isEmpty(startTime)) continue;
                if (endTime==null || BeanUtil.isEmpty(endTime)){
                   long l =  DateUtil.between(startTime, DateTime.now(), DateUnit.HOUR);
                   issueTime+=l;
                   continue;
                }
                // DateUnit.HOUR counts only whole hours, so a 90-minute ticket adds 1.
                long l = DateUtil.between(startTime, endTime, DateUnit.HOUR);
                issueTime+=l;
            }
        }
        // Maintenance orders add to the same issueTime total as tickets, using the same start and
        // end rules.
        List<DlpMainOrder> dlpMainOrders = dlpMainOrderMapper.selectList(new LambdaQueryWrapper<>());
        if (dlpMainOrders!=null && !dlpMainOrders.isEmpty()){
            for (DlpMainOrder order : dlpMainOrders){
                Date startTime = order.getMainBeginTime();
                Date endTime = order.getMainEndTime();
                if (startTime==null || BeanUtil.isEmpty(startTime)) continue;
                if (endTime==null || BeanUtil.isEmpty(endTime)){
                    long l =  DateUtil.between(startTime, DateTime.now(), DateUnit.HOUR);
                    issueTime+=l;
                    continue;
                }
                long l = DateUtil.between(startTime, endTime, DateUnit.HOUR);
                issueTime+=l;
            }
        }

        //完好率 完好时长/总运行时长 issueTime是故障时间，总运行时间是所有的设备非故障的时间总和
        BigDecimal  bigDecimal = deviceRunTime+issueTime<=0 ? new BigDecimal(0) : new BigDecimal(issueTime).divide(new BigDecimal(deviceRunTime+issueTime), 5, 4);
        double deviceIllnessRate = bigDecimal.doubleValue();
        result.put("deviceIllnessRate",deviceIllnessRate);
        result.put("deviceGoodRate",1-deviceIllnessRate);

        return result;
    }

    @Override
    public List<Map<String, Object>> queryGoodRateTrend(DeviceRunStateVo deviceRunStateVo) {
        String dateType = deviceRunStateVo.getDateType();
        String deviceType = deviceRunStateVo.getDeviceType();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        List<Map<String, Object>> res = new ArrayList<>();
        if ("year".equals(dateType)){
            // For the year view, the reference date is moved two months ahead of today. The month
            // and week views use today's date.
            String date = dateFormat.format(DateUtil.offsetMonth(DateUtil.date(), 2));
            // Each branch passes a different empty String array length (11, 3 or 6). How those
            // slots are used is decided by the mapper's query.
            res = busDeviceCopyMapper.queryYearGoodRateTrend(date, deviceType, new String[11]);
        }else if ("month".equals(dateType)){
            String date = dateFormat.format(DateUtil.date());
            res = busDeviceCopyMapper.queryMonthGoodRateTrend(date, deviceType, new String[3]);
        }else {
            String date = dateFormat.format(DateUtil.date());
            res = busDeviceCopyMapper.queryWeekGoodRateTrend(date, deviceType, new String[6]);
        }
        return res;
    }

    /**
     * 车间下所有设备类型（饼状图）
     * @param deviceRunStateVo
     * @return
     */
    @Override
    public Map<String, Object> deviceTypeStatistics(DeviceRunStateVo deviceRunStateVo) {
        Map<String, Object> result = new HashMap<>();
        LambdaQueryWrapper<BusDeviceCopy> queryAll = Wrappers.lambdaQuery(BusDeviceCopy.class);
        // Loads every device once, so each workshop's subtree is built in memory rather than with
        // a query per level.
        List<BusDeviceCopy> busDeviceCopies = busDeviceCopyMapper.selectList(queryAll);
        String workshopCodes = deviceRunStateVo.getWorkshopCodes();
        if (StringUtil.isEmpty(workshopCodes)){
            // Returns null rather than an empty map when no workshop codes are given.
            return null;
        }
        List<String> codes = Arrays.stream(workshopCodes.split(",")).collect(Collectors.toList());
        codes.forEach(parentId -> {
            List<String> deviceCodes = new ArrayList<>();
            getDeviceCodeRec(parentId,busDeviceCopies,deviceCodes);
            // Counts the devices under this workshop grouped by type. The result is a map from
            // deviceType to count, keyed by the workshop code. A repeated code overwrites the
            // earlier entry for that key.
            List<Map<String,Object>> lists =  busDeviceCopyMapper.deviceTypeStatistics(deviceCodes);
            Map<String,Integer> res = new HashMap<>();
            for (Map<String, Object> map : lists){
                String deviceType = String.valueOf(map.get("deviceType"));
                Integer count = Integer.valueOf(String.valueOf(map.get("count")));
                res.put(deviceType, count);
            }
            result.put(parentId,res);
        });
        return result;
    }

    /**
     * 获取设备下所有的子设备(设备编码)
     * @param workshopCode
     * @param busDeviceDtos
     * @param deviceCodes
     * @return
     */
    public List<String> getDeviceCodeRec(String workshopCode, List<BusDeviceCopy> busDeviceDtos, List<String> deviceCodes){
        // Depth-first in pre-order: each direct child is added, then its whole subtree, before
        // moving to the next child. The list passed in is filled and returned as is, and the
        // starting code itself is not included.
        busDeviceDtos.forEach(obj -> {
            if (workshopCode.equals(obj.getParentId())){
                deviceCodes.add(obj.getId());
                getDeviceCodeRec(obj.getId(),busDeviceDtos,deviceCodes);
            }
        });
        return deviceCodes;
    }

}
