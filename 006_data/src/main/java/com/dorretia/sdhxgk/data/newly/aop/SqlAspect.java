/*
 * Records an audit history row after each method marked with InterceperSql returns normally. The
 * around advice runs the target first. It then uses the second-to-last segment of the request's
 * servlet path to pick one of three history tables, and the annotation's SqlType to pick where the
 * record comes from. For non-delete types the record comes from the first method argument; for
 * deletes it comes from the request parameter id. The record is copied into a new history entity,
 * labelled with the SqlType description and inserted with its id cleared. If the target throws, no
 * history is written and the after-throwing advice throws LoggerEx in its place.
 */
package com.dorretia.sdhxgk.data.newly.aop;

import com.dorretia.sdhxgk.data.newly.domain.DlpChangeDevStatus;
import com.dorretia.sdhxgk.data.newly.domain.DlpChangeDevStatusHistory;
import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceInventory;
import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceInventoryHsitory;
import com.dorretia.sdhxgk.data.newly.domain.DlpPurchaseManagement;
import com.dorretia.sdhxgk.data.newly.domain.DlpPurchaseManagementHistory;
import com.dorretia.sdhxgk.data.newly.domain.dto.DlpChangeDevStatusSaveDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.DlpDeviceInventorySaveDto;
import com.dorretia.sdhxgk.data.newly.mapper.DlpChangeDevStatusHistoryMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpChangeDevStatusMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpDeviceInventoryHsitoryMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpDeviceInventoryMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpPurchaseManagementMapper;
import com.dorretia.sdhxgk.data.newly.service.DlpPurchaseManagementHistoryService;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * <p> sql拦截器 </p>
 * 增加某一个方法的变迁历史
 * */

@Aspect
@Component
public class SqlAspect {


     /**
      * Captures the segment before the last one, e.g. /dlpDeviceInventory/update gives
      * dlpDeviceInventory; the last segment must be non-empty, so a trailing slash means no match.
      */
     private static final String REGX="/([^/]+)/[^/]+$";

     @Autowired
    DlpPurchaseManagementHistoryService  service;

     @Autowired
    DlpPurchaseManagementMapper dlpPurchaseManagementMapper;

     @Autowired
    DlpDeviceInventoryHsitoryMapper dlpDeviceInventoryHsitoryMapper;

    @Autowired
    DlpDeviceInventoryMapper dlpDeviceInventoryMapper;


    @Autowired
    DlpChangeDevStatusMapper dlpChangeDevStatusMapper;

     @Autowired
     DlpChangeDevStatusHistoryMapper dlpChangeDevStatusHistoryMapper;


    @Around(value = "@annotation(InterceperSql)")
    public Object aroundAdvice(ProceedingJoinPoint point) throws Throwable {

        System.out.println("yes");

        // The history is built only after proceed returns, so it reflects the state left by the
        // target, and nothing is recorded when the target throws.
        Object proceed = point.proceed();

        //获取注解上面的参数


        MethodSignature signature = (MethodSignature) point.getSignature();
        Method method = signature.getMethod();
        InterceperSql annotation = method.getAnnotation(InterceperSql.class);
        // A type of "del" selects the delete branch in each table below; every other type takes
        // the record from the method arguments.
        SqlType value = annotation.value();

        String desc = value.getDesc();

        //获取请求的参数
        ServletRequestAttributes attributes=(ServletRequestAttributes) RequestContextHolder.getRequestAttributes();

        // The advised call must run on a thread bound to an HTTP request, because
        // RequestContextHolder holds no attributes anywhere else.
        HttpServletRequest request =attributes.getRequest();

        //切割路径
        String  servletPath = request.getServletPath();
        // The comparisons below are exact and case-sensitive: dlpPurchaseManagement and
        // dlpDeviceInventory start lowercase while DlpChangeDevStatus starts uppercase. A path
        // that matches none of them writes no history.
        String path = split(servletPath);
        if(path.equals("dlpPurchaseManagement")){
             //获取保存记录历史对象
            DlpPurchaseManagementHistory dlpPurchaseManagementHistory = new DlpPurchaseManagementHistory();
            //操作描述
            dlpPurchaseManagementHistory.setDesction(desc);

            if(!value.getType().equals("del")) {
                // The first argument must be a DlpPurchaseManagement, otherwise the cast below
                // fails.
                Object[] args = point.getArgs();

                List<Object> collect = Arrays.stream(args).collect(Collectors.toList());

                //获取第一个对象的id
                DlpPurchaseManagement o =(DlpPurchaseManagement) collect.get(0);

                // Only the id is taken from the argument; the snapshot is re-read from the table,
                // so it holds what the target stored rather than the raw input.
                Long id = o.getId();

                //信息赋值
                DlpPurchaseManagement dlpPurchaseManagement = dlpPurchaseManagementMapper.selectById(id);

                // copyProperties fills every same-named property with a compatible type, so it can
                // carry over the live row's id and overwrite the description set earlier. That is
                // why both are set again below.
                BeanUtils.copyProperties(dlpPurchaseManagement,dlpPurchaseManagementHistory);

                //操作描述


                dlpPurchaseManagementHistory.setDesction(desc);


                //history表需要主键自增
                dlpPurchaseManagementHistory.setId(null);


                // Purchase history goes through the service, while the other two tables insert
                // through their mappers.
                service.save(dlpPurchaseManagementHistory);
            }else{
                //删除的情况
                String id = request.getParameter("id");
                //信息赋值
                DlpPurchaseManagement dlpPurchaseManagement = dlpPurchaseManagementMapper.selectById(id);

                // In the delete branch the id comes from the request parameter named id, not from
                // the method arguments, and the row is read after the target has run.
                BeanUtils.copyProperties(dlpPurchaseManagement,dlpPurchaseManagementHistory);
                //操作描述


                dlpPurchaseManagementHistory.setDesction(desc);
                //history表需要主键自增
                dlpPurchaseManagementHistory.setId(null);
                service.save(dlpPurchaseManagementHistory);

            }
        }
        // A separate if rather than else-if, but at most one of the three path strings can match.
        if(path.equals("dlpDeviceInventory")){
            //库存表
            DlpDeviceInventoryHsitory dlpPurchaseManagementHistory = new DlpDeviceInventoryHsitory();
            //操作描述
            dlpPurchaseManagementHistory.setOprtion(desc);

            if(!value.getType().equals("del")) {
                Object[] args = point.getArgs();

                List<Object> collect = Arrays.stream(args).collect(Collectors.toList());

                //获取第一个对象的id
                DlpDeviceInventorySaveDto o =(DlpDeviceInventorySaveDto) collect.get(0);

                // The first argument must be a DlpDeviceInventorySaveDto. The id is taken from the
                // inventory object it wraps, and the snapshot is re-read from the inventory table.
                Long id = o.getDlpDeviceInventory().getId();
                //信息赋值
                DlpDeviceInventory dlpDeviceInventory = dlpDeviceInventoryMapper.selectById(id);

                // The inventory history stores the description in oprtion rather than desction, so
                // it is reapplied after the copy for the same reason as above.
                BeanUtils.copyProperties(dlpDeviceInventory,dlpPurchaseManagementHistory);
                //操作描述

                dlpPurchaseManagementHistory.setOprtion(desc);

                //history表需要主键自增
                dlpPurchaseManagementHistory.setId(null);


                dlpDeviceInventoryHsitoryMapper.insert(dlpPurchaseManagementHistory);
            }else{
                //删除的情况
                String id = request.getParameter("id");
                //信息赋值
                DlpDeviceInventory dlpDeviceInventory = dlpDeviceInventoryMapper.selectById(id);

                BeanUtils.copyProperties(dlpDeviceInventory,dlpPurchaseManagementHistory);

                //操作描述
                dlpPurchaseManagementHistory.setOprtion(desc);
                //history表需要主键自增
                dlpPurchaseManagementHistory.setId(null);
                dlpDeviceInventoryHsitoryMapper.insert(dlpPurchaseManagementHistory);

            }
        }

        // Both branches here stamp the current time and the user id shown below.
        if(path.equals("DlpChangeDevStatus")){
            //设备状态变更历史
            DlpChangeDevStatusHistory dlpPurchaseManagementHistory = new DlpChangeDevStatusHistory();
            //操作描述
            dlpPurchaseManagementHistory.setDescOnperson(desc);
            dlpPurchaseManagementHistory.setCreateTime(new Date());



            if(!value.getType().equals("del")) {
                Object[] args = point.getArgs();

                List<Object> collect = Arrays.stream(args).collect(Collectors.toList());


                //获取第一个参数中的变更对象
                DlpChangeDevStatusSaveDto o =(DlpChangeDevStatusSaveDto) collect.get(0);

                // Unlike the other two tables, this branch copies the change object straight out
                // of the DTO without reading the table, so the history holds the submitted data.
                DlpChangeDevStatus dlpDeviceInventory = o.getDlpChangeDevStatus();

                BeanUtils.copyProperties(dlpDeviceInventory,dlpPurchaseManagementHistory);
                //操作描述
                dlpPurchaseManagementHistory.setOprationPerson(desc);
                //用户的id


                dlpPurchaseManagementHistory.setUserId(112);

                //history表需要主键自增
                dlpPurchaseManagementHistory.setId(null);


                dlpChangeDevStatusHistoryMapper.insert(dlpPurchaseManagementHistory);
            }else{
                //删除的情况
                String id = request.getParameter("id");
                //信息赋值
                DlpChangeDevStatus dlpChangeDevStatus = dlpChangeDevStatusMapper.selectById(id);

                // As in the other tables, the delete branch reads the row by the request parameter
                // id after the target has run.
                BeanUtils.copyProperties(dlpChangeDevStatus,dlpPurchaseManagementHistory);

                //用户的id
                dlpPurchaseManagementHistory.setUserId(112);
                //history表需要主键自增
                dlpPurchaseManagementHistory.setId(null);
                dlpChangeDevStatusHistoryMapper.insert(dlpPurchaseManagementHistory);

            }
        }



        // The target's own result is returned unchanged, so writing history does not alter what
        // the caller receives.
        return proceed;
    }
    /**
     * 异常管理
     *
     *
     * */
    @AfterThrowing(value = "@annotation(InterceperSql)")
    public void haveError(){

        // Runs when an annotated method throws and replaces that exception with LoggerEx.
        // LoggerEx's own highest-precedence handler answers it with 406 instead of
        // ExceptionConfig's 500.
        throw new LoggerEx();

    }



    /**
     * Returns the segment captured by REGX, or null when there is no match. For example,
     * /dlpPurchaseManagement/del gives dlpPurchaseManagement, while /save gives null.
     */
    public String split(String path){

        Pattern compile = Pattern.compile(REGX);

        Matcher matcher = compile.matcher(path);

        // The pattern is anchored at the end and its segments exclude slashes, so only the last
        // two segments can match; /a/b/c yields b.
        if(matcher.find()){

            String group = matcher.group(1);

            return group;
        }

        return null;
    }





}
