/*
 * Process-wide mutable fields that screens use to hand flags, selected ids and display names to
 * one another without intents. Nothing here is synchronized or persisted, so values last only
 * while the process lives. Any screen may overwrite them, and a reader depends on the writing
 * screen having run first. The search filter fields are reset to their defaults by
 * SearchData.JobList_back_init when the job list is left.
 */
package com.mivevio.app.controller.util.statics;

import com.mivevio.app.controller.entity.list;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信起点微才网静态变量集合
 * 
 */
public class WeicaiStatics {
//更新	
public static String weicai_Version="";//升级版本号
public static String weicai_Versionname="";//版本名称
//经纬度
public static Integer weicai_maps_id=0;//反馈经纬度状态，判断是争取还是错误的反馈回调
//热门职位
public static Integer weicai_hireinfo_id=0;//判断所属哪栏目
//发布职位
public static Integer weicai_publish_back=0;//0 回到工作圈 1 回到热门职位页 
//微聊执行更新
public static Integer weicai_main_updates=0;//1 detils
//执行注销操作
public static Integer weicai_main_ifzhuxiao=0;//0 无作用
//hi点击进来不执行popup
public static Integer weicai_register_moreact=0;//0 无作用
public static Integer weicai_register_if=0;//0 进入主页面 1进入完善页面
public static Integer weicai_perconn_ifupdate=0;//1 执行updates
public static Integer weicai_maps_profileds=0;//1进入profiled
public static Integer weicai_maps_types=0;//米地量程
//调用类型 0代表普通 1代表输入框名称搜索
public static Integer weicai_search_types=0;
//基本信息
public static String weicai_baseprofile_id="";
//基本信息输入框直接搜索
public static String weicai_search_postion_name="";
//调用logo
public static String weicai_logoResults="";
//我的求职返回
public static String weicai_codes=null;
//职位id
public static String weicai_thirdid="";
//职位 name
public static String weicai_thirdid_name="";
//搜索输入框
public static String weicai_q="";
//存储学历
public static String weicai_eduction="";
/**
 * Holds the ids matching weicai_eduction; SearchData.JobList_back_init clears both together, so
 * keep the name and id fields paired when setting them.
 */
public static String weicai_eduction_ids="";
//工作经验
public static String weicai_workingexp="";
/**
 * Paired with weicai_workingexp in the same way and cleared alongside it when the job list closes.
 */
public static String weicai_workingexp_ids="";
//适用于个人
//0 代表复选 1代表 出生年月 2代表男女 3代表学历  4代表 工作经验
//5代表婚姻  6代表现居住地 
public static Integer weicai_opptions_id=0;
//1代表inner 2代表outter
public static Integer opption_postion_id=-1;
//1代表国外2代表国外
public static Integer birthday_opptions_id=0;
//存储某个option的名称 
public static String weicai_opptions_txt="";
//存储某个option的名称 
public static String weicai_opptions_ids="";
//适用于忘记密码
public static Integer weicai_forgetregister=0;
//标记筛选 0默认  1代表month 2代表true 3代表name
//desireprofilesOn 意向条件
public static Integer weicai_shaixuantype=0;
//个人详细页 存储id 
public static Integer weicai_details_profiles_id=0;
//存期望工资
public static String  weicai_gongzishaixuan="";
/**
 * Paired with weicai_gongzishaixuan; both are reset to empty strings together when the job list
 * closes.
 */
public static String  weicai_gongzishaixuan_ids="";
//存期望行业
public static String  weicai_hnagyeshaixuan="";
/**
 * Paired with weicai_hnagyeshaixuan; both are reset to empty strings together when the job list
 * closes.
 */
public static String  weicai_hnagyeshaixuan_id="";
//存期望职位id
public static Integer  weicai_postion_id=0;
//完善行业爱好id
public static Integer weicai_update_profiles_id=0;
//一加行业id
public static Integer weicai_proeiles_id=0;
//行业
//申请行业
public static String  weicai_proeiles_hanye="";
//存期望行业
public static String  weicai_proeiles_ids="";
//申请薪资
public static String  weicai_proeiles_salary="";
//申请学历
public static String  weicai_proeiles_eduction="";
//申请工作经验
public static String  weicai_proeiles_experise="";
public static Integer weicai_personlogin_id=0;
public static Integer weicai_personal_check=-1;
//存聊天列表估计存给
public static List<list> personlistcall=new ArrayList<list>();
}
