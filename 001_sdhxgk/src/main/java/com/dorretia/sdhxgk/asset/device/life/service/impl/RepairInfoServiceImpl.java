/*
 * Inserts, deletes and filtered lists of repair records go through RepairInfoMapper, and the
 * filtered list can be streamed to the HTTP response as an xlsx sheet. The analysis methods take a
 * start date from repairTime and an end date from issueTime. They size a placeholder array to the
 * days, months or years in that window and pass the start date, the array and deviceId to mapper
 * queries. The daily and yearly rates join host-fault and part-fault rows on equal "date" values
 * and turn each summed count into a percentage. The yearly one also computes e to the minus rate
 * through the double-based log and exp helpers.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.style.WriteCellStyle;
import com.alibaba.excel.write.style.HorizontalCellStyleStrategy;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.RepairInfo;
import com.dorretia.sdhxgk.asset.device.life.mapper.RepairInfoMapper;
import com.dorretia.sdhxgk.asset.device.life.service.RepairInfoService;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * 维修记录(BusRepairInfo)表服务实现类
 *
 */
@Service("RepairInfoService")
public class RepairInfoServiceImpl extends ServiceImpl<RepairInfoMapper, RepairInfo> implements RepairInfoService {
    @Resource
    private RepairInfoMapper repairInfoDao;

    /**
     * 通过ID查询单条数据
     *
     * @param campusId 主键
     * @return 实例对象
     */
    @Override
    public RepairInfo queryById(String campusId) {
        return null;
    }

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    @Override
    public List<RepairInfo> queryAllByLimit(int offset, int limit) {
        return null;
    }

    /**
     * 新增数据
     *
     * @param repairInfo 实例对象
     * @return 实例对象
     */
    @Override
    public RepairInfo insert(RepairInfo repairInfo) {
        // Returns the argument itself, so any key the mapper sets on it during the insert reaches
        // the caller.
        repairInfoDao.insert(repairInfo);
        return repairInfo;
    }

    /**
     * 修改数据
     *
     * @param repairInfo 实例对象
     * @return 实例对象
     */
    @Override
    public int update(RepairInfo repairInfo) {
        return 0;
    }

    /**
     * 通过主键删除数据
     *
     * @param campusId 主键
     * @return 是否成功
     */
    @Override
    public boolean deleteById(String campusId) {
        // An unknown id deletes no rows and gives false rather than an error.
        return repairInfoDao.deleteById(campusId) > 0;
    }
    /**
     * 查询所有报修单
     *
     * @param repairInfo 实体对象
     * @return 所有数据
     */
    @Override
    public List<RepairInfo> queryAll(RepairInfo repairInfo) {
        return repairInfoDao.queryAll(repairInfo);
    }
    /**
     * 修改数据
     *
     * @param repairInfo 实例对象
     * @return 实例对象
     */
    @Override
    public int updateByState(RepairInfo repairInfo) {
        return 0;
    }

    @Override
    public boolean deleteByIds(RepairInfo repairInfo) {
        return repairInfoDao.deleteByIds(repairInfo);
    }

    @Override
    public void exportRepairOrder(HttpServletRequest request, HttpServletResponse response, RepairInfo repairInfo) {
        try {
            List<RepairInfo> list = this.queryAll(repairInfo);
            // The attributes are discarded; the call only throws IllegalStateException when no
            // request is bound to this thread.
            RequestContextHolder.currentRequestAttributes();
            response.setHeader("content-Type", "application/vnd.ms-excel");
            String filename = URLEncoder.encode("报修单列表.xlsx", "UTF-8");
            response.setHeader("Content-Disposition", "attachment;filename=" + filename);
            response.setCharacterEncoding(String.valueOf(StandardCharsets.UTF_8));
            WriteCellStyle contentWriteCellStyle = new WriteCellStyle();
            contentWriteCellStyle.setHorizontalAlignment(HorizontalAlignment.CENTER);
            HorizontalCellStyleStrategy horizonContent = new HorizontalCellStyleStrategy(contentWriteCellStyle, contentWriteCellStyle);
            // Headers must be set before this point, since the workbook is written straight into
            // the response body.
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            writer.write(list, EasyExcel.writerSheet("报修单列表").registerWriteHandler(horizonContent).head(RepairInfo.class).build());
            // finish writes the remaining workbook parts; without it the download is not a
            // complete xlsx file.
            writer.finish();
        } catch (IOException e) {
            // The IOException is logged and swallowed, so the caller returns normally with a
            // possibly partial response.
            log.error(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public List<Map<String, String>> issueTypeAnaly(RepairInfo repairInfo) {
        return repairInfoDao.issueTypeAnaly(repairInfo);
    }

    @Override
    public List<Map<String, String>> issueRateAnaly(RepairInfo repairInfo) {
        Date repairTime = repairInfo.getRepairTime();
        Date issueTime = repairInfo.getIssueTime();
        String format = DateUtil.format(repairTime, "yyyy-MM-dd");
        // Whole days, truncated: a 36-hour span gives 129,600,000 / 86,400,000 = 1. A null date
        // throws NullPointerException, and an issueTime before repairTime makes days negative, so
        // the array allocation throws.
        int days = (int)((issueTime.getTime() - repairTime.getTime()) / (24 * 60 * 60 * 1000));
        // Every element stays null; only the length, the day count, is set here.
        String[] placeholders = new String[days];
        String deviceId = repairInfo.getDeviceId();
        //主机故障时间(按天)
        List<Map<String, BigDecimal>> orders = repairInfoDao.mainOderIssueCount(format, placeholders, deviceId);
        //零部件故障时间(按天)
        List<Map<String, BigDecimal>> tickets = repairInfoDao.ticketsIssueCount(format, placeholders, deviceId);
        List<Map<String, String>> resultList = new ArrayList<>();
        // Each host row is paired with every part row of the same date string, so a date found in
        // only one list is left out and a repeated date yields one entry per matching pair.
        orders.forEach(o -> {
            String dateO = String.valueOf(o.get("date"));
            tickets.forEach(t -> {
                String dateT = String.valueOf(t.get("date"));
                if (dateO.equals(dateT)) {
                    // A missing count becomes zero.
                    BigDecimal countO = o.get("count") == null ? new BigDecimal(0) : new BigDecimal(String.valueOf(o.get("count")));
                    BigDecimal countT = t.get("count") == null ? new BigDecimal(0) : new BigDecimal(String.valueOf(t.get("count")));
                    BigDecimal count = countO.add(countT);
                    // Divided by 24 to four places, times 100, rounded to two: counts 6 and 3 give
                    // 9 / 24 = 0.3750, then 37.50.
                    count = count.divide(new BigDecimal(24), 4, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP);
                    Map<String, String> resultMap = new HashMap<>();
                    resultMap.put("date", dateO);
                    // Values above 100 become the bare string "100"; others keep two places, such
                    // as "37.50".
                    resultMap.put("count", String.valueOf(count.compareTo(new BigDecimal(100)) > 0 ? 100 : count));
                    resultList.add(resultMap);
                }
            });
        });
        return resultList;
    }

    @Override
    public List<Map<String, String>> deviceDepFactor(RepairInfo repairInfo) {
        // The window spans from the first day of the year four years back to the first day of this
        // year, so years below is 4.
        String start = DateUtil.format(DateUtil.beginOfYear(DateUtil.date().offsetNew(DateField.YEAR, -4)), "yyyy-MM-dd");
        String end = DateUtil.format(DateUtil.beginOfYear(DateUtil.date()), "yyyy-MM-dd");
        int years = Integer.valueOf(end.substring(0, 4)) - Integer.valueOf(start.substring(0, 4));
        String[] placeholders = new String[years];
        String deviceId = repairInfo.getDeviceId();
        //故障时间(按年)
        List<Map<String, BigDecimal>> orders = repairInfoDao.mainOderIssueYearNum(start, placeholders, deviceId);
        List<Map<String, BigDecimal>> tickets = repairInfoDao.ticketsIssueYearNum(start, placeholders, deviceId);
        List<Map<String, String>> resultList = new ArrayList<>();
        orders.forEach(o -> {
            String dateO = String.valueOf(o.get("date"));
            tickets.forEach(t -> {
                String dateT = String.valueOf(t.get("date"));
                if (dateO.equals(dateT)) {
                    BigDecimal countO = o.get("count");
                    countO = countO == null ? new BigDecimal(0) : countO;
                    BigDecimal countT = t.get("count");
                    countT = countT == null ? new BigDecimal(0) : countT;
                    BigDecimal count = countO.add(countT);
                    // Divided by the fixed constant to six places, then times 100: a sum equal to
                    // the constant gives 100.000000, a sum of 0 gives 0.
                    count = count.divide(new BigDecimal(1471228928), 6, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).setScale(6, RoundingMode.HALF_UP);
                    Map<String, String> resultMap = new HashMap<>();
                    resultMap.put("date", dateO);
                    // Clamped to at most 1 before the exponential.
                    BigDecimal failureRate = count.compareTo(new BigDecimal(1)) > 0 ? new BigDecimal(1) : count;
                    // e to the minus rate in double precision: a rate of 1 gives about 0.3679, a
                    // rate of 0 gives 1.
                    BigDecimal bigDecimal = bigDecimalPower(new BigDecimal(Math.E), failureRate.multiply(new BigDecimal(-1)));
                    // Rounded to four places then times 100, so rates 1 and 0 store "36.7900" and
                    // "100.0000"; failureRate below stores a rate of 1 as "100.0000".
                    resultMap.put("count", String.valueOf(bigDecimal.setScale(4, RoundingMode.HALF_UP).multiply(new BigDecimal(100))));
                    resultMap.put("failureRate", String.valueOf(failureRate.setScale(4, RoundingMode.HALF_UP).multiply(new BigDecimal(100))));
                    resultList.add(resultMap);
                }
            });
        });
        return resultList;
    }

    /**
     * a的b次幂，等于e的（b*ln(a)）次幂
     * 另:e约等于2.718281828459045
     *
     * @param a 底数a
     * @param b 指数b
     * @return a的b次幂
     */

    public BigDecimal bigDecimalPower(BigDecimal a, BigDecimal b) {
        BigDecimal lna = log(a);
        BigDecimal result = exp(lna.multiply(b));
        return result;
    }

    /**
     * 以double精度求自然对数
     *
     * @param x 真数
     * @return ln(x)
     */

    public BigDecimal log(BigDecimal x) {
        // new BigDecimal(double) keeps the double's full binary expansion, so callers must round;
        // x at or below zero gives NaN or negative infinity, which the constructor rejects with
        // NumberFormatException.
        return new BigDecimal(Math.log(x.doubleValue()));
    }

    /**
     * 以double精度求e的x次幂
     *
     * @param x 指数
     * @return e的x次幂
     */
    public BigDecimal exp(BigDecimal x) {
        // Math.exp overflows to infinity once x passes about 709.78, which new BigDecimal rejects
        // with NumberFormatException.
        return new BigDecimal(Math.exp(x.doubleValue()));
    }

    @Override
    public List<Map<String, String>> issueSituAnaly(RepairInfo repairInfo) {
        Date repairTime = repairInfo.getRepairTime();
        Date issueTime = repairInfo.getIssueTime();
        // Calendar months with the reset flag true, so day and time do not lower the count: the
        // 28th of one month to the 2nd of the next gives 1.
        long months = DateUtil.betweenMonth(repairTime, issueTime, true);

        String[] placeholders = new String[(int) months];
        // Only the start date is passed on; the end date reaches the mapper solely through the
        // array length.
        String format = DateUtil.format(repairTime, "yyyy-MM-dd");
        String deviceId = repairInfo.getDeviceId();
        return repairInfoDao.issueSituAnaly(format, placeholders, deviceId);
    }

    @Override
    public List<Map<String, String>> issueRepaired(RepairInfo repairInfo) {
        // Builds the same three arguments as issueSituAnaly and differs only in the mapper query.
        Date repairTime = repairInfo.getRepairTime();
        Date issueTime = repairInfo.getIssueTime();
        long months = DateUtil.betweenMonth(repairTime, issueTime, true);

        String[] placeholders = new String[(int) months];
        String format = DateUtil.format(repairTime, "yyyy-MM-dd");
        String deviceId = repairInfo.getDeviceId();
        return repairInfoDao.issueRepaired(format, placeholders, deviceId);
    }
}
