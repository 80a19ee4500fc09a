/*
 * Per-user counters over the work-order, ticket, inspection and repair tables, each a single
 * annotated COUNT query. A user matches either through the main owner column or when the user id
 * appears anywhere inside a text column of other people. Each state argument is either required or
 * excluded, so a caller gets a count at one state or at every other state. Inspection counts join
 * person rows to tasks and count distinct task ids, so one task with several person rows counts
 * once.
 */
package com.dorretia.sdhxgk.base.info.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseExecuteRule;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface DlpCountInfoMapper extends BaseMapper<DlpBaseExecuteRule> {

    /**
     * LIKE with % on both sides matches when userId occurs as a substring of others, e.g. userId
     * 12 against others '5,12,9'.
     */
    @Select("SELECT count(1) from dlp_main_order where (main_owner = #{userId} or others like CONCAT('%' ,#{userId} ,'%') ) and state = #{state} ")
    int selectWeixiu(@Param("userId") String userId,@Param("state")String state);

    /**
     * Uses the same user match as selectWeixiu but counts rows whose state differs from the
     * argument.
     */
    @Select("SELECT count(1) from dlp_main_order where (main_owner = #{userId} or others like CONCAT('%' ,#{userId} ,'%') ) and state <> #{state} ")
    int selectMyWeixiu(@Param("userId") String userId,@Param("state")String state);

    /**
     * Rows must also carry the given delStatus, while status picks the single status that is
     * counted.
     */
    @Select("SELECT count(1) from dlp_task_ticket where  (pro_men = #{userId} or other_pro_men like  CONCAT('%' ,#{userId} ,'%') ) and status = #{status}  and del_status = #{delStatus} ")
    int selectBaoyang(@Param("userId") String userId,@Param("status") String status,@Param("delStatus") String delStatus);

    @Select("SELECT count(1) from dlp_task_ticket where  (pro_men = #{userId} or other_pro_men like CONCAT('%' ,#{userId} ,'%')  ) and status <> #{status}  and del_status = #{delStatus} ")
    int selectMyBaoyang(@Param("userId") String userId,@Param("status") String status,@Param("delStatus") String delStatus);

    /**
     * A person row with no matching task gets a null review_status and fails the equality, so the
     * left join adds no rows here.
     */
    @Select("SELECT count( DISTINCT per.task_id ) from dlp_inspect_task_person per LEFT JOIN  dlp_inspect_task task on task.id = per.task_id where user_id = #{userId} and task.review_status = #{reviewStatus} ")
    int selectDianXun(@Param("userId") String userId,@Param("reviewStatus") String reviewStatus);

    /**
     * The IS NULL branch is needed because <> against a null review_status is unknown in SQL and
     * would drop tasks that have no review status.
     */
    @Select("SELECT count( DISTINCT per.task_id ) from dlp_inspect_task_person per LEFT JOIN  dlp_inspect_task task on task.id = per.task_id where user_id = #{userId} and task.inspect_point = #{inspectPoint} and (task.review_status <> #{reviewStatus} or task.review_status IS NULL )")
    int selectMyXunjian(@Param("userId") String userId,@Param("inspectPoint") String inspectPoint,@Param("reviewStatus") String reviewStatus);

    /**
     * Runs the same SQL as selectMyXunjian, and callers choose the inspectPoint value.
     */
    @Select("SELECT count( DISTINCT per.task_id ) from dlp_inspect_task_person per LEFT JOIN  dlp_inspect_task task on task.id = per.task_id where user_id = #{userId} and task.inspect_point = #{inspectPoint} and (task.review_status <> #{reviewStatus}  or task.review_status IS NULL )")
    int selectMyDianjian(@Param("userId") String userId,@Param("inspectPoint") String inspectPoint,@Param("reviewStatus") String reviewStatus);


    /**
     * Counts repair records with repair_user equal to userId whose state is not the given one.
     */
    @Select("SELECT count(1) from dlp_repair_info where repair_user = #{userId} and  state <> #{state} ")
    int selectMyBaoxiu(@Param("userId") String userId,@Param("state") String state);
}
