/*
 * At startup this registers a nightly cache job and, when the planAutoStart flags allow, schedules
 * each valid, approved inspection plan as a cron job. Both listeners do the same steps: select
 * plans with status "1", review status "11" and startTime < now < endTime; set each plan's
 * executeStatus to "1"; load its execution rule by ruleId; try to read a starting hour from the
 * rule's cron; then register the service-built Runnable under the plan id. The first listener
 * handles inspectPoint "0" through DlpInspectPlanService, and the second handles "1" through
 * DlpPointPlanService.
 */
package com.dorretia.sdhxgk.point.inspect.event;

import cn.hutool.core.lang.UUID;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseExecuteRule;
import com.dorretia.sdhxgk.base.info.mapper.DlpBaseExecuteRuleMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlan;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPlanMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPlanService;
import com.dorretia.sdhxgk.point.inspect.service.DlpPointPlanService;
import com.dorretia.sdhxgk.point.inspect.utils.DynamicScheduledTaskRegistrar;
import com.dorretia.sdhxgk.point.inspect.utils.TeamRemoteCallConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

/**
 * <p>description : 工作任务启动监听 </p>
 * <p>className   : TaskJobEventListener </p>
 *
 */
@Component
public class TaskJobEventListener {

	@Autowired
	private DynamicScheduledTaskRegistrar taskRegistrar;

	@Autowired
	private DlpInspectPlanService dlpInspectPlanService;

	@Autowired
	private DlpPointPlanService dlpPointPlanService;

	@Autowired
	private DlpInspectPlanMapper dlpInspectPlanMapper;

	@Autowired
	private DlpBaseExecuteRuleMapper dlpBaseExecuteRuleMapper;

	@Autowired
	private TeamRemoteCallConfig teamRemoteCallConfig;

	@Value("${planAutoStart.inspectStart}")
	private boolean inspectStart;

	@Value("${planAutoStart.pointStart}")
	private boolean pointStart;

	/**
	 * Serves both as the active-status filter value and as the executeStatus written to each
	 * started plan.
	 */
	private static final String STATUS = "1";


	/**
	 * 扫描走表巡检工作任务开修改状态及启动定时任务
	 */
	@EventListener(ApplicationReadyEvent.class)
	public void listenerInspectTaskJob() {
		// 每天23:30执行的缓存数据任务
		Runnable runnable = teamRemoteCallConfig.setRedisData();
		// Six-field cron: second 0, minute 30, hour 23, every day. The key is a fresh random UUID,
		// and the task is registered before the inspectStart check, so it is added on every
		// startup.
		taskRegistrar.addCronTask(UUID.fastUUID().toString(),"0 30 23 * * ?",runnable);

		//yml配置，为true时自动启动定时任务
		if(!inspectStart) {
			return;
		}



		LambdaQueryWrapper<DlpInspectPlan> wrapper = new LambdaQueryWrapper<>();
		// Now is formatted as yyyy-MM-dd HH:mm:ss for the window filter, and both bounds are
		// strict, so a plan starting at exactly this second is not picked up.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		String format1 = format.format(date);
		wrapper.lt(DlpInspectPlan::getStartTime,format1);
		wrapper.gt(DlpInspectPlan::getEndTime,format1);
		//状态生效
		wrapper.eq(DlpInspectPlan::getStatus, STATUS);
		//通过
		wrapper.eq(DlpInspectPlan::getReviewStatus, "11");
		//不是点巡检
		wrapper.eq(DlpInspectPlan::getInspectPoint,"0");
		List<DlpInspectPlan> dlpTaskPlans = dlpInspectPlanMapper.selectList(wrapper);
		//能选中要生成的计划
		dlpTaskPlans.forEach(v -> {
			String id = v.getId();
			DlpInspectPlan dlpInspectPlan = new DlpInspectPlan();
			// Writes a fresh entity that holds only the id and executeStatus, instead of the
			// loaded row v.
			dlpInspectPlan.setId(id).setExecuteStatus(STATUS);;
			dlpInspectPlanService.updateById(dlpInspectPlan);
			//查询要执行的规则表达式
			LambdaQueryWrapper<DlpBaseExecuteRule> dlpBaseExecuteRuleWrapper = new LambdaQueryWrapper<>();
			dlpBaseExecuteRuleWrapper.eq(DlpBaseExecuteRule::getId,v.getRuleId());
			DlpBaseExecuteRule dlpBaseExecuteRule = dlpBaseExecuteRuleMapper.selectOne(dlpBaseExecuteRuleWrapper);
			if (null != dlpBaseExecuteRule){
				String cron = dlpBaseExecuteRule.getCron();
				try {
					int end = 0;
					// For cron "0 0 8-18 * * ?" the second space is at index 3, the scan stops at
					// '-' at index 5, and substring(4, 5) gives hour 8. If no '-' or ',' follows,
					// end stays 0 and substring throws. "0 0 8 * * MON-FRI" yields "8 * * MON" and
					// a NumberFormatException. Every such failure lands in the catch.
					int offsetStart = getIndexOf(cron," ",2);
					for (int i = offsetStart; i < cron.length(); i++) {
						if (cron.charAt(i) == '-' || cron.charAt(i) == ','){
							end = i;
							break;
						}
					}
					//第二个空格直到第一个‘-’或‘,’之间就是开始时间
					Integer integer = Integer.valueOf(cron.substring(offsetStart + 1, end));
					// Hours 0 to 24 are kept, and any other parsed number sets startTimeInteger to
					// null.
					if (integer >=0 && integer <= 24){
						v.setStartTimeInteger(integer);
					}else{
						v.setStartTimeInteger(null);
					}
				}catch (RuntimeException e){
					// After a parse failure, startTimeInteger keeps its loaded value and the plan
					// is still scheduled with its cron.
					System.out.println("执行规则cron表达式非小时巡检, 按照cron表达式继续执行!");
				}
				//根据cron表达式创建定时器实例
				Runnable job = dlpInspectPlanService.job(v);
				// The plan id is the task key, so each plan has one registered cron task.
				taskRegistrar.addCronTask(id,cron,job);
			}
		});

	}

	/**
	 * 扫描点巡检工作任务开修改状态及启动定时任务
	 */
	@EventListener(ApplicationReadyEvent.class)
	public void listenerPointTaskJob() {
		//yml配置，为true时自动启动定时任务
		if(!pointStart) {
			return;
		}

		LambdaQueryWrapper<DlpInspectPlan> wrapper = new LambdaQueryWrapper<>();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		String format1 = format.format(date);
		wrapper.lt(DlpInspectPlan::getStartTime,format1);
		wrapper.gt(DlpInspectPlan::getEndTime,format1);
		//状态生效
		wrapper.eq(DlpInspectPlan::getStatus, STATUS);
		//通过
		wrapper.eq(DlpInspectPlan::getReviewStatus, "11");
		//是点巡检
		wrapper.eq(DlpInspectPlan::getInspectPoint,"1");
		List<DlpInspectPlan> dlpPointPlans = dlpInspectPlanMapper.selectList(wrapper);
		//能选中要生成的计划
		dlpPointPlans.forEach(v -> {
			String id = v.getId();
			DlpInspectPlan dlpPointPlan = new DlpInspectPlan();
			dlpPointPlan.setId(id).setExecuteStatus(STATUS);;
			dlpPointPlanService.updateById(dlpPointPlan);
			//查询要执行的规则表达式
			LambdaQueryWrapper<DlpBaseExecuteRule> dlpBaseExecuteRuleWrapper = new LambdaQueryWrapper<>();
			dlpBaseExecuteRuleWrapper.eq(DlpBaseExecuteRule::getId,v.getRuleId());
			DlpBaseExecuteRule dlpBaseExecuteRule = dlpBaseExecuteRuleMapper.selectOne(dlpBaseExecuteRuleWrapper);
			// A plan without a matching rule gets no cron task, although its executeStatus was
			// already set above.
			if (null == dlpBaseExecuteRule){
				return;
			}
			String cron = dlpBaseExecuteRule.getCron();
			try {
				int end = 0;
				int offsetStart = getIndexOf(cron," ",2);
				for (int i = offsetStart; i < cron.length(); i++) {
					if (cron.charAt(i) == '-' || cron.charAt(i) == ','){
						end = i;
						break;
					}
				}
				//第二个空格直到第一个‘-’或‘,’之间就是开始时间
				Integer integer = Integer.valueOf(cron.substring(offsetStart + 1, end));
				if (integer >=0 && integer <= 24){
					v.setStartTimeInteger(integer);
				}else{
					v.setStartTimeInteger(null);
				}
			}catch (RuntimeException e){
				System.out.println("执行规则cron表达式非小时巡检, 按照cron表达式继续执行!");
			}
			//根据cron表达式创建定时器实例
			Runnable job = dlpPointPlanService.job(v);
			taskRegistrar.addCronTask(id,cron,job);
		});

	}

	/**
	 *  找到字符串第TIMES次出现str的位置
	 *
	 * @param data
	 * @param str
	 * @param times 第 TIMES 次
	 * @return int
	 *
	 */
	public int getIndexOf(String data, String str, int times) {
		// str is compiled as a regex, so a space matches itself. The method returns the start
		// index of the times-th match. If there are fewer matches, the last find fails and
		// m.start() throws IllegalStateException.
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(data);
		int counter = 0;
		while (m.find()) {
			counter++;
			if (counter == times) {
				break;
			}
		}

		return m.start();
	}


}
