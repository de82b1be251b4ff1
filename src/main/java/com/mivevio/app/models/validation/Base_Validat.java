/*
 * Validates form input before a login, a password step, a phone-and-password sign-in and a job
 * posting. Each method checks its fields in a fixed order, shows a warning tip through
 * MainData.showTips for the first one that fails, and returns true only when every check passes,
 * so at most one tip appears per call.
 */
package com.mivevio.app.models.validation;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mivevio.app.R;
import com.mivevio.app.models.netdata.MainData;

public class Base_Validat {
	//登陆正确性验证
		public boolean BolUserNameIsNull(CheckBox checkfuture,TextView Username,TextView pwd,Context context) {
			boolean istrue=false;

			if (Username.getText().length() == 0) {
				MainData.showTips(R.drawable.tips_warning, "账号不能是空的",
						context);
			 
			} else if (pwd.getText().length() == 0) {
				MainData.showTips(R.drawable.tips_warning, "密码不能是空的",
						context);
			} else {
				if(checkfuture.isChecked()){
				    istrue=true;
				}else{
					MainData.showTips(R.drawable.tips_warning, "请同意相关的隐私条款!!", context);
				}
			 
				 
			}

			return istrue;
		}
		//密码非空验证
				public boolean BolUserPassIsNull(TextView Username, Context context) {
					boolean istrue=false;

					if (Username.getText().length() == 0) {
						MainData.showTips(R.drawable.tips_warning, "密码不能是空的",
								context);
						istrue=false;
					}else{
						 istrue=true;
					     }
			 
					return istrue;
				}
		///系统登录
		public boolean BolLogoIsNull(TextView Username,TextView pwd,Context context) {
			 Boolean istrue=false;
			boolean isphone=MainData.isMobileNum(Username.getText().toString());

			if (Username.getText().length() == 0) {
				MainData.showTips(R.drawable.tips_warning, "手机号码不能是空的",context);
				istrue=false;
			} else {
				if (isphone==false) {
					MainData.showTips(R.drawable.tips_warning, "手机号码格式错误",context);
					istrue=false;
				} else {
					if (pwd.getText().length() == 0) {
						MainData.showTips(R.drawable.tips_warning, "密码不能是空的",context);
						istrue=false;
					} else {
						if (pwd.getText().length() <= 5) {
							MainData.showTips(R.drawable.tips_warning, "密码长度必须是6位及6位以上",context);
							istrue=false;
						}else{
							if(pwd.getText().length()>=6&& Username.getText().length()==11){
								istrue=true;
							}
						}
					}
				}
			}
			return istrue;
		}
		
		/**
		 * Fields here are trimmed before the length test, so whitespace-only input counts as
		 * empty. The phone format is computed up front but only consulted after the emptiness
		 * check, so an empty phone shows the empty tip rather than the format tip.
		 */
		public boolean  BolHireInfoParam(EditText et_hireinfo_name,EditText et_hireinfo_compname,TextView tv_hireinfo_salary,EditText et_hireinfo_phone,EditText et_hireinfo_content,Context context) {
			boolean isphones=MainData.isMobileNum(et_hireinfo_phone
					.getText().toString());
			 Boolean istrue= false;
			if (et_hireinfo_name.getText().toString()
					.trim().length() == 0) {
				MainData.showTips(R.drawable.tips_warning,
						"岗位名称不能是空的", context);
			} else if (et_hireinfo_compname.getText()
					.toString().trim().length() == 0) {
				MainData.showTips(R.drawable.tips_warning,
						"公司名称不能是空的", context);
			} else if (tv_hireinfo_salary.getText()
					.toString().trim().length() == 0) {
				MainData.showTips(R.drawable.tips_warning,
						"请选择薪资", context);
			} else if (et_hireinfo_phone.getText()
					.toString().trim().length() == 0) {
				MainData.showTips(R.drawable.tips_warning,
						"手机号码不能是空的",
						context);
			} else if (isphones == false) {
				MainData.showTips(R.drawable.tips_warning,
						"手机号码格式错误", context);
			} else if (et_hireinfo_content.getText()
					.toString().trim().length() == 0) {
				MainData.showTips(R.drawable.tips_warning,
						"岗位信息不能是空的", context);
			} else {
 					istrue = true;

			}
			return istrue;
		}

}
