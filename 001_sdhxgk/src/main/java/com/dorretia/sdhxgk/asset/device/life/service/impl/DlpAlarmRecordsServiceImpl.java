/*
 * Service for alarm and warning records. Most query methods pass their argument to the injected
 * mapper. exportAlarmRecords streams the queryAll result to the HTTP response as an Excel
 * workbook, and alarmStatistics folds the same query into totals per type and per issue type.
 * queryRunState reports a device as abnormal while it has any record without an end time, and
 * getWarn goes through the inherited baseMapper instead.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.excel.write.metadata.style.WriteCellStyle;
import com.alibaba.excel.write.style.HorizontalCellStyleStrategy;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmRecords;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpAlarmRecordsMapper;
import com.dorretia.sdhxgk.asset.device.life.service.DlpAlarmRecordsService;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpAlarmRecordsVo;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * 数据表(DlpAlarmRecords)表服务实现类
 *
 */
@Service
public class DlpAlarmRecordsServiceImpl extends ServiceImpl<DlpAlarmRecordsMapper, DlpAlarmRecords> implements DlpAlarmRecordsService {
    /**
     * These are the only two type values alarmStatistics counts. Matching is exact and
     * case-sensitive, so records of any other type fall into neither total.
     */
    private static final String WARN = "warn";
    private static final String ALARM = "alarm";

    @Resource
    DlpAlarmRecordsMapper dlpAlarmRecordsMapper;

    @Override
    public List<DlpAlarmRecords> queryAll(DlpAlarmRecords dlpAlarmRecords) {
        return dlpAlarmRecordsMapper.queryAll(dlpAlarmRecords);
    }

    @Override
    public List<DlpAlarmRecords> queryAlarmEndTimeIsNull(LambdaQueryWrapper<DlpAlarmRecords> queryWrapper) {
        // The filter is whatever wrapper the caller built; nothing here adds the end-time
        // condition the method name refers to.
        return dlpAlarmRecordsMapper.selectList(queryWrapper);
    }

    @Override
    public List<DlpAlarmRecords> queryAlarmRecordsList(DlpAlarmRecords dlpAlarmRecords) {
        return dlpAlarmRecordsMapper.queryAlarmRecordsList(dlpAlarmRecords);
    }

    @Override
    public List<DlpAlarmRecords> queryAlarmListGroup(DlpAlarmRecords dlpAlarmRecords) {
        return dlpAlarmRecordsMapper.queryAlarmListGroup(dlpAlarmRecords);
    }

    @Override
    public List<Long> queryAlarmList(DlpAlarmRecords dlpAlarmRecords) {
        return dlpAlarmRecordsMapper.queryAlarmList(dlpAlarmRecords);
    }

    @Override
    public List<Long> queryStartTimeList(DlpAlarmRecords dlpAlarmRecords) {
        return dlpAlarmRecordsMapper.queryStartTimeList(dlpAlarmRecords);
    }

    @Override
    public Long queryStartTimeOne(DlpAlarmRecords dlpAlarmRecords) {
        return dlpAlarmRecordsMapper.queryStartTimeOne(dlpAlarmRecords);
    }

    @Override
    public void exportAlarmRecords(HttpServletRequest request, HttpServletResponse response, DlpAlarmRecords dlpAlarmRecords) {
        // Only IOException is caught; runtime errors from the query or the Excel writer propagate
        // to the caller.
        try {
            List<DlpAlarmRecords> list = queryAll(dlpAlarmRecords);

            // Its return value is unused. The call throws IllegalStateException when no request is
            // bound to the current thread, which stops the export before any header is set.
            RequestContextHolder.currentRequestAttributes();

            //设置在文件头中: 下载文件的名字
            response.setHeader("content-Type", "application/vnd.ms-excel");
            // The file name is URL-encoded so that its non-ASCII characters can be carried in the
            // Content-Disposition header.
            String filename = URLEncoder.encode("报警记录列表.xlsx","UTF-8");
            response.setHeader("Content-Disposition", "attachment;filename=" + filename);
            response.setCharacterEncoding(String.valueOf(StandardCharsets.UTF_8));

            //内容样式策略
            WriteCellStyle contentWriteCellStyle = new WriteCellStyle();
            //水平居中
            contentWriteCellStyle.setHorizontalAlignment(HorizontalAlignment.CENTER);
            // The same centred style is used for both header and content cells.
            HorizontalCellStyleStrategy horizonContent = new HorizontalCellStyleStrategy(contentWriteCellStyle, contentWriteCellStyle);

            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            // Column headings and their order come from the DlpAlarmRecords class.
            WriteSheet sheet1 = EasyExcel.writerSheet("报警记录列表").registerWriteHandler(horizonContent).head(DlpAlarmRecords.class).build();

            writer.write(list,sheet1);
            // Completes the workbook and flushes it to the response; without this call the client
            // receives an incomplete file.
            writer.finish();

        } catch (IOException e) {
            // The method still returns normally, and the client may hold a partly written file.
            // Only the message is logged, and the stack trace goes to standard error.
            log.error(e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    public boolean updateByPrimaryKey(DlpAlarmRecords dlpAlarmRecords) {
        return dlpAlarmRecordsMapper.updateByPrimaryKey(dlpAlarmRecords);
    }

    @Override
    public List<DlpAlarmRecords> staticAlarmVal(DlpAlarmRecords dlpAlarmRecords) {
        return dlpAlarmRecordsMapper.staticAlarmVal(dlpAlarmRecords);
    }

    @Override
    public List<DlpAlarmRecords> queryDeviceInAlarm(DlpAlarmRecords queryDeviceInAlarm) {
        return dlpAlarmRecordsMapper.queryDeviceInAlarm(queryDeviceInAlarm);
    }

    @Override
    public Map<String, Object> alarmStatistics(DlpAlarmRecords dlpAlarmRecords) {
        // Holds four entries: alarmCount, warnCount, alarmCountStatistics and alarmTimeStatistics.
        Map<String, Object> result = new HashMap<>();
        List<DlpAlarmRecords> alarmRecords = dlpAlarmRecordsMapper.queryAll(dlpAlarmRecords);
        // 报警 次数
        Long alarmCount = alarmRecords.stream().filter(k -> ALARM.equals(k.getType())).map(records ->{
            // As with the warn count, a missing count is taken as one.
            return Long.valueOf(records.getCountVal() == null ? "1" : records.getCountVal());
        }).collect(Collectors.summingLong(Long::longValue));
        // For alarm rows with count values '3', null and '2' the total is 6. With no alarm rows
        // the total is 0, and a non-numeric count throws NumberFormatException.
        result.put("alarmCount",alarmCount);
        // 预警 次数
        Long warnCount = alarmRecords.stream().filter(k -> WARN.equals(k.getType())).map(k -> Long.valueOf(k.getCountVal() == null ? "1" :k.getCountVal())).collect(Collectors.summingLong(Long::longValue));
        result.put("warnCount",warnCount);
        // 根据issueType 分组 统计报警 预警之和
        Map<String, Long> alarmCountStatistics = alarmRecords.stream().collect(Collectors.groupingBy(DlpAlarmRecords::getIssueType, Collectors.summingLong(k -> Long.valueOf(k.getCountVal() == null ? "1" :k.getCountVal()))));
        // Groups rows of every type by issue type, so an issue with an alarm count of '2' and a
        // warn count of null sums to 3. groupingBy throws NullPointerException on a null issue
        // type.
        result.put("alarmCountStatistics",alarmCountStatistics);
        // 根据issueType 分组 统计报警 预警持续时间
        Map<String, Long> alarmTimeStatistics = alarmRecords.stream().collect(Collectors.groupingBy(DlpAlarmRecords::getIssueType, Collectors.summingLong(k -> Long.valueOf(k.getContinuVal()))));
        // Durations are parsed without the null-as-one default that the counts use.
        result.put("alarmTimeStatistics",alarmTimeStatistics);
        return result;
    }

    @Override
    public List<DlpAlarmRecords> alarmInfo(DlpAlarmRecords dlpAlarmRecords) {
        List<DlpAlarmRecords> alarmRecords = dlpAlarmRecordsMapper.queryAll(dlpAlarmRecords);
        // Runs the same mapper query as queryAll and returns its rows unchanged.
        return alarmRecords;
    }

    @Override
    public String queryRunState(String deviceCode) {
        LambdaQueryWrapper<DlpAlarmRecords> recordsWrapper = Wrappers.lambdaQuery();
        recordsWrapper.eq(DlpAlarmRecords::getDeviceCode, deviceCode).isNull(DlpAlarmRecords::getEndTime);
        List<DlpAlarmRecords> alarmRecords = dlpAlarmRecordsMapper.selectList(recordsWrapper);
        // Any open record for the device, meaning one with no end time, gives 异常; none gives 正常.
        return alarmRecords!=null&&!alarmRecords.isEmpty()? "异常":"正常";
    }

    @Override
    public List<Map> getWarn(DlpAlarmRecordsVo dlpAlarmRecordsVo) {
        // Uses the inherited baseMapper with the view object as the filter and returns its rows as
        // raw maps.
        return baseMapper.getWarn(dlpAlarmRecordsVo);
    }
}
