/*
 * Refreshes special device statuses and keeps one reminder job, registered under the fixed name
 * "taskName", in step with the devices' next check dates. addRedis rewrites statuses through
 * checkStatus, then drops the job. It registers the job again with the global cron only if
 * checkMsg finds a device inside its warning window. Each firing saves one unread system message
 * for the site administrator.
 */
package com.dorretia.sdhxgk.specialDevice.task;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

import com.dorretia.sdhxgk.specialDevice.config.DynamicScheduledTaskRegistrar;
import com.dorretia.sdhxgk.specialDevice.domain.DlpDeviceGloableCron;
import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDevice;
import com.dorretia.sdhxgk.specialDevice.domain.DlpWorkflowInfo;
import com.dorretia.sdhxgk.specialDevice.domain.dto.CronNowDto;
import com.dorretia.sdhxgk.specialDevice.mapper.DlpSpecialDeviceMapper;
import com.dorretia.sdhxgk.specialDevice.service.DlpDeviceGloableCronService;
import com.dorretia.sdhxgk.specialDevice.service.DlpSpecialDeviceService;
import com.dorretia.sdhxgk.specialDevice.service.DlpWorkflowInfoService;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CronService {

    private static final Logger log = LoggerFactory.getLogger(CronService.class);

    @Autowired
    RedisTemplate<String, Object> redisTemplate;

    @Autowired
    DynamicScheduledTaskRegistrar registrar;

    @Autowired
    DlpWorkflowInfoService dlpWorkflowInfoService;

    @Autowired
    DlpDeviceGloableCronService dlpDeviceGloableCronService;

    @Autowired
    DlpSpecialDeviceService dlpSpecialDeviceService;

    @Autowired
    DlpSpecialDeviceMapper dlpSpecialDeviceMapper;




    //查询设备检验时间，更新设备状态，并按需重新注册提醒定时任务
    @Transactional(rollbackFor = RuntimeException.class)
    public void addRedis() {
        List<CronNowDto> nowCron = dlpSpecialDeviceService.getNowCron();
        List<DlpDeviceGloableCron> all = dlpDeviceGloableCronService.getAll();
        // Only the first global settings row is used; an empty settings list makes get(0) throw,
        // so no status is changed and no job is touched.
        DlpDeviceGloableCron dlpDeviceGloableCron = all.get(0);
        //修改设备状态
        checkStatus();
        //先删除
        registrar.removeCronTask("taskName");
        //存在进入预警天数内的设备时才生成定时任务
        Boolean aBoolean = checkMsg(nowCron,dlpDeviceGloableCron);
        // The cron string is read once, at registration, so a later change to the global cron only
        // applies after addRedis runs again.
        if(aBoolean){
            //生成定时任务，按全局cron定时发送站内消息提醒处理
            registrar.addCronTask("taskName", dlpDeviceGloableCron.getCron(), new Runnable() {
                @Override
                public void run() {
                    DlpWorkflowInfo dlpWorkflowInfo = new DlpWorkflowInfo();
                    dlpWorkflowInfo.setContent("请及时处理特种设备");
                    dlpWorkflowInfo.setState("未读");
                    dlpWorkflowInfo.setType("系统消息");
                    dlpWorkflowInfo.setCreateUser("站内管理员");
                    // Runs on each cron firing, long after the addRedis transaction has ended, so
                    // it is not part of that rollback.
                    dlpWorkflowInfoService.save(dlpWorkflowInfo);
                    log.info("taskName  定时任务被触发了 "+"通知"+" 站内管理员");
                }
            });
        }

    }

    /**
     * Returns true at the first device where now is after nextCheckTime minus warnDay days.
     * Example: warnDay "15" with a check 10 days away puts the threshold 5 days in the past, so
     * true; a check 20 days away gives false. An empty list gives false, and a non-integer warnDay
     * throws NumberFormatException.
     */
    private Boolean checkMsg(List<CronNowDto> nowCron,DlpDeviceGloableCron dlpDeviceGloableCron) {
        Boolean flag = false;
        String warnDay = dlpDeviceGloableCron.getWarnDay();
        for(int i=0;i<nowCron.size();i++){
            Date nextCheckTime = nowCron.get(i).getNextCheckTime();
            DateTime dateTime = DateUtil.offsetDay(nextCheckTime, -Integer.valueOf(warnDay));
            DateTime now = DateUtil.date();
            if(now.after(dateTime)){
                flag = true;
                return flag;
            }
        }
        return flag;
    }

    /**
     * Sets status "1" for each device from getNowCron and "2" for each from getAllDead, updating
     * only rows whose status differs, by id alone.
     */
    private void checkStatus() {
        List<CronNowDto> nowCron = dlpSpecialDeviceService.getNowCron();
        nowCron.forEach(k->{
            if(!"1".equals(k.getStatus())){
                DlpSpecialDevice device = new DlpSpecialDevice();
                device.setId(k.getId());
                device.setStatus("1");
                dlpSpecialDeviceMapper.updateById(device);
            }
        });
        List<CronNowDto> allDead = dlpSpecialDeviceService.getAllDead();
        for(CronNowDto cronNowDto: allDead){
            if(!"2".equals(cronNowDto.getStatus())){
                DlpSpecialDevice device = new DlpSpecialDevice();
                device.setId(cronNowDto.getId());
                device.setStatus("2");
                dlpSpecialDeviceMapper.updateById(device);
            }
        }
    }




}
